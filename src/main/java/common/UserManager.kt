/*
 * Stores the user as Gson JSON under one preferences key. Every read parses the stored string
 * again, and a missing or empty value means no user.
 */
package common

import app.common.AppPreferences
import com.blankj.utilcode.util.GsonUtils
import com.daltatra.android.tv.activity.model.UserInfoModel

/**
 * The logged-in user, kept as JSON in the preferences.
 */
object UserManager {

    private const val KEY_USER = "userInfo"

    /**
     * Logged in only when the stored user has a non-null inner token.
     */
    fun isLogin(): Boolean = getUserInfo()?.token?.token != null

    fun getUserInfo(): UserInfoModel? {
        val json = AppPreferences.getStorage().getString(KEY_USER)
        return if (json.isNullOrEmpty()) null else GsonUtils.fromJson(json, UserInfoModel::class.java)
    }

    fun saveUserInfo(userInfo: UserInfoModel) {
        AppPreferences.getStorage().put(KEY_USER, GsonUtils.toJson(userInfo))
    }

    fun clearUserInfo() {
        AppPreferences.getStorage().remove(KEY_USER)
    }
}
