/*
 * Runs the three login pages of LoginActivity against ApiServer: QR scan, phone with area code,
 * and email account. A page is picked through the loginType tab row, which moves the pager. A
 * successful login saves the user, shows a toast and finishes. A target class passed to start is
 * not launched when the screen is only closed. The scan page polls for authorization while it
 * lives and stops once destroyed.
 */
package com.daltatra.android.tv.flows

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.daltatra.android.tv.AppTest
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.activity.ui.AreaSelectActivity
import com.daltatra.android.tv.activity.ui.LoginActivity
import com.daltatra.android.tv.activity.ui.MineActivity
import com.daltatra.android.tv.fragment.ui.LoginAccountEmailFragment
import com.daltatra.android.tv.fragment.ui.LoginPhoneFragment
import com.daltatra.android.tv.fragment.ui.LoginScanFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import common.UserManager
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stub.server.ApiServer

class LoginTest : AppTest() {
    /**
     * start only sends the intent; the test takes it from the application's started list and
     * builds the activity from it.
     */
    private fun screen(target: Class<*>? = null) = LoginActivity.start(app, target, true).let {
        Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }
    private inline fun <reified F : Fragment> LoginActivity.page(pos: Int): F {
        mViewBinding.loginType.selectedPosition = pos
        // Each check advances the clock 50 ms so the page change can settle before the fragment is
        // tested for resumed.
        waitFor { advance(50); supportFragmentManager.fragments.any { it is F && it.isResumed } }
        assertEquals(pos, mViewBinding.loginPager.currentItem)
        return supportFragmentManager.fragments.filterIsInstance<F>().first()
    }
    /**
     * Each of the three tab labels is paired with its selected state.
     */
    private fun LoginActivity.tabs() = (0 until 3).map { (mViewBinding.loginType.getChildAt(it) as TextView).run { "$text" to isSelected } }

    @Test
    fun emailLoginOpensTheTargetScreen() {
        // Closing without logging in must not start the target screen.
        screen(MineActivity::class.java).pause().stop().destroy()
        assertNull(shadowOf(app).nextStartedActivity)
        val c = screen(MineActivity::class.java)
        val a = c.get()
        assertEquals(listOf("扫码登录" to true, "手机登录" to false, "账号登录" to false), a.tabs())
        val b = a.page<LoginAccountEmailFragment>(2).mBodyBinding!!
        assertEquals(listOf(false, false, true), a.tabs().map { it.second })
        b.email.requestFocus()
        // DPAD_LEFT from the email field moves focus back to the tab row.
        b.email.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertTrue(a.mViewBinding.loginType.hasFocus())
        b.email.setText("alice@example.com"); b.password.setText("alice123")
        b.login.performClick()
        waitFor { a.isFinishing }
        assertEquals(1001L to "登录成功", UserManager.getUserInfo()!!.id to a.mViewModel.mToast.value)
        // The started target is read only after the screen has been destroyed.
        c.pause().stop().destroy()
        assertEquals(MineActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun phoneLoginUsesTheAreaPicked() {
        val (a, b) = synchronized(ApiServer::class.java) { // no area list yet: no code to send, none shown
            screen().get().let { it to it.page<LoginPhoneFragment>(1).mBodyBinding!! }
                .also { (a, b) -> assertEquals("" to "", a.mViewModel.mDefaultCodeTel to "${b.phoneAreaCode.text}") }
        }
        // Once the area list arrives, the default code +86 is shown and kept in the view model.
        waitFor { b.phoneAreaCode.text == "+86" }
        assertEquals("+86", a.mViewModel.mDefaultCodeTel)
        b.phone.setText("2025550102"); b.password.setText("bob123")
        b.login.performClick()
        // With +86 the same phone and password are rejected, and the user stays logged out.
        waitFor { a.mViewModel.mToast.value == "wrong account or password" }
        assertFalse(UserManager.isLogin() || a.isFinishing)
        b.phoneAreaCode.performClick()
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(AreaSelectActivity::class.java.name, pick.intent.component!!.className)
        // The picker receives the six areas already loaded, so the extra path of
        // AreaSelectActivity applies.
        assertEquals(6, (pick.intent.getSerializableExtra("areaList") as List<*>).size)
        // The result is fed back as though AreaSelectActivity had returned +1.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("selectedArea", AreaModel().apply { codeTel = "+1" }))
        assertEquals("+1", b.phoneAreaCode.text)
        // With +1 the login succeeds as user 1002, so the area code is part of the request.
        b.login.performClick()
        waitFor { a.isFinishing }
        assertEquals(1002L, UserManager.getUserInfo()!!.id)
    }

    @Test
    fun scanLoginPollsUntilConfirmedAndStopsWhenClosed() {
        val polls = { ApiServer.requests().count { "GetAuthInfo" in it } }
        val c = screen()
        val b = c.get().page<LoginScanFragment>(0).mBodyBinding!!
        // Advancing 500 ms per check drives the poll timer until two polls have gone out.
        waitFor { advance(500); polls() == 2 }
        // The QR bitmap's pixels are handed to ZXing, which reads the encoded text back.
        val qr = (b.qrCode.drawable as BitmapDrawable).bitmap.run {
            RGBLuminanceSource(width, height, IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) })
        }
        // The code must hold the scan URL with the key from mQrCode.
        assertEquals("https://api.service.example/scan?key=" + c.get().mViewModel.mQrCode.value!!["key"],
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(qr)), mapOf(DecodeHintType.PURE_BARCODE to true)).text)
        // The third poll is counted and the screen destroyed while ApiServer is held.
        synchronized(ApiServer::class.java) {
            waitFor { advance(500); polls() == 3 }
            c.pause().stop().destroy()
        }
        // Six seconds of clock time, with real sleeps in between, bring no further poll.
        repeat(3) { Thread.sleep(200); advance(2000) }
        assertEquals(3, polls())
        val a = screen().get()
        // A new screen starts polling again.
        waitFor { polls() == 4 }
        assertFalse(UserManager.isLogin())
        // Confirming that key for user 1003 lets the next poll log the user in and finish the
        // screen.
        ApiServer.confirmScan(a.mViewModel.mQrCode.value!!["key"].toString(), 1003)
        waitFor { advance(500); a.isFinishing }
        assertEquals(1003L, UserManager.getUserInfo()!!.id)
    }
}
