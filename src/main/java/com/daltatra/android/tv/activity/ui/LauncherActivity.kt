/*
 * Launch screen that shows the app version, records the first launch time once, and asks the
 * BackupServer view model for server addresses keyed by the version name. A JSON result sets the
 * API and socket URLs, and an all-failed result removes the two stored URL keys; both then
 * schedule navigation. initDataObserver also schedules navigation by itself, so MainActivity opens
 * about two seconds after start even without a result. navigateToMain ignores every later call
 * once the activity is finishing.
 */
package com.daltatra.android.tv.activity.ui

import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.api.ApiManager
import app.common.AppPreferences
import com.base.library.base.activity.BaseActivity
import com.blankj.utilcode.util.AppUtils
import com.daltatra.android.tv.activity.viewmodel.BackupServer
import com.daltatra.android.tv.databinding.ActivityLauncherBinding
import java.util.Calendar
import org.json.JSONObject

class LauncherActivity : BaseActivity<BackupServer, ActivityLauncherBinding>() {

    override fun setUpPage() {
        mViewBinding.version.text = "V ${AppUtils.getAppVersionName()}"
        // A missing key reads as 0, so the time is written only on the first launch.
        if (AppPreferences.getStorage().getLong("firstLauncherTime", 0L) == 0L) {
            saveFirstLaunchTime()
        }
        // Setting the version name triggers the observer in initDataObserver, which passes it to
        // requestServer.
        mViewModel.getBackupUrl().value = AppUtils.getAppVersionName()
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.getJsonData().observe(this) { t ->
            saveServerUrls(t as JSONObject)
        }
        mViewModel.getAllFailed().observe(this) { t ->
            if (t!!) {
                AppPreferences.getStorage().remove("keyReleaseSocketUrl")
                AppPreferences.getStorage().remove("keyReleaseBaseUrl")
                navigateAfterDelay()
            }
        }
        mViewModel.getBackupUrl().observe(this) { t ->
            mViewModel.requestServer(t as String?)
        }
        navigateAfterDelay()
    }

    private fun saveServerUrls(json: JSONObject) {
        val baseUrl = json.optString("api")
        val socketUrl = json.optString("socket")
        ApiManager.setBaseUrl(baseUrl)
        ApiManager.setSocketUrl(socketUrl)
        navigateAfterDelay()
    }

    private fun saveFirstLaunchTime() {
        // The calendar's time is already counted from the UTC epoch, whatever the time zone, so it
        // is stored as it is, in seconds.
        val cal = Calendar.getInstance()
        // Integer division drops the fraction, so 12,345 ms becomes 12 s.
        val firstLauncherTime = cal.timeInMillis / 1000
        AppPreferences.getStorage().put("firstLauncherTime", firstLauncherTime)
    }

    fun navigateAfterDelay() {
        Handler(Looper.getMainLooper()).postDelayed({
            // 跳转到主页面
            navigateToMain()
        }, 2000)
    }

    private fun navigateToMain() {
        // Success and failure schedule navigation again; only the first one opens main.
        if (isFinishing) return
        startActivity(
            Intent(this, MainActivity::class.java)
        )
        finish()
    }

    /**
     * Left empty so the back key cannot leave this screen while it waits.
     */
    override fun onBackPressed() {

    }
}
