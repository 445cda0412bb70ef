package com.daltatra.android.tv.flows

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.ui.MineActivity
import com.daltatra.android.tv.activity.model.UserInfoModel
import com.daltatra.android.tv.fragment.model.VideoModel
import com.daltatra.android.tv.jobs.started
import common.UserManager
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.server.ApiServer
import tv.xxx.ku.R

val app get() = RuntimeEnvironment.getApplication()
fun login(vip: Boolean = false) = UserManager.saveUserInfo(UserInfoModel().apply {
    id = 1001; nickName = "Alice"; isVip = vip; token = UserInfoModel.Token().apply { token = "alice-fixed-token"; uid = 1001 }
})
fun video(id: String, type: Int, ep: Int? = null, uid: Int? = null, live: Boolean = false) = VideoModel().apply {
    mediaId = id; videoType = type; uniqueID = id.drop(1).toInt() * 100 + 1; title = "T$id"; episodeId = ep; episodeTitle = "E$ep"; userId = uid; isLive = live
}
fun <T : Activity> open(c: Class<T>, i: Intent = Intent(app, c)): T = Robolectric.buildActivity(c, i.setClass(app, c)).setup().get()
fun dialog(): Dialog = ShadowDialog.getLatestDialog()
fun Dialog.text() = findViewById<TextView>(R.id.tips).text.toString()
fun Dialog.press(ok: Boolean) = findViewById<View>(if (ok) R.id.confirm else R.id.cancel).performClick()

/** Clicks Mine's first record card and opens the screen that the click starts, which must be [screen]. */
fun <T : Activity> AppTest.fromMine(screen: Class<T>): ActivityController<T> {
    val row = open(MineActivity::class.java).mViewBinding.recordRow
    waitFor { row.findViewHolderForAdapterPosition(0) != null }
    row.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    // The stand-in answers once the screen is shown, as a network would. Robolectric keeps views in
    // touch mode until their window is attached, so an earlier reply could not take focus.
    val shown = started()!!.also { assertEquals(screen.name, it.component!!.className) }
    return synchronized(ApiServer::class.java) { Robolectric.buildActivity(screen, shown).setup() }
}
