/*
 * Shared base for the core tests. It gives short access to the app's SPUtils storage and to
 * today's yyyy-MM-dd string, and resets the ApiManager service before every test. It also offers a
 * token-only login and a wall-clock pause built on waitFor.
 */
package com.daltatra.android.tv.core

import app.api.ApiManager
import app.common.AppPreferences
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.model.UserInfoModel
import common.UserManager
import org.junit.Before
import java.util.Date

/** Base of the launch, main, area and API client tests: a fresh API service each test. */
abstract class CoreTest : AppTest() {
    val sp: SPUtils get() = AppPreferences.getStorage()
    val today: String get() = TimeUtils.date2String(Date(), "yyyy-MM-dd")

    @Before fun freshService() = ApiManager.resetService()

    fun login(t: String) = UserManager.saveUserInfo(UserInfoModel().apply { token = UserInfoModel.Token().also { it.token = t } })

    fun pause(ms: Long) = System.currentTimeMillis().let { t -> waitFor { System.currentTimeMillis() - t > ms } }
}
