package app.common

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.daltatra.android.tv.activity.model.AreaModel
import com.google.gson.reflect.TypeToken

/**
 * Reads what the app stores about areas: the chosen ad area (keyArea), the country list and its time.
 */
object AreaCache {

    fun isLogEnabled(): Boolean = AppUtils.isAppDebug()

    fun currentArea(): String = AppPreferences.getStorage().getString("keyArea")

    fun hasCachedAreas(): Boolean = AppPreferences.getStorage().getLong("saveAreaTime", 0L) > 0L

    fun cachedAreas(): List<AreaModel>? = try {
        GsonUtils.fromJson(
            AppPreferences.getStorage().getString("countryAreaList"),
            object : TypeToken<List<AreaModel>>() {}.type
        )
    } catch (e: Exception) {
        null
    }
}
