package app.common

import com.blankj.utilcode.util.SPUtils

/**
 * The app's one preference store.
 */
object AppPreferences {

    fun getStorage(): SPUtils = SPUtils.getInstance()
}
