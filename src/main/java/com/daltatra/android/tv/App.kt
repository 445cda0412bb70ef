/*
 * At application start, initializes the utilcode helpers, then has ActiveReceiver hear minute
 * ticks for the life of the process.
 */
package com.daltatra.android.tv

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import com.blankj.utilcode.util.Utils
import com.daltatra.android.tv.broadcast.ActiveReceiver

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // This must run before any code here uses the utilcode helpers.
        Utils.init(this)
        // TIME_TICK reaches only receivers registered in code.
        registerReceiver(ActiveReceiver(), IntentFilter(Intent.ACTION_TIME_TICK))
    }
}
