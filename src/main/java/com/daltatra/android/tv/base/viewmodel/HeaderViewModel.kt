/*
 * Drives the top header of a home screen. getVipActivity fetches the VIP sale config, and
 * VipConfigObserver caches it in AppPreferences and posts a VipConfigEvent. setVipAnim reads only
 * those cached keys, so the config must be stored before the sale badge can appear. Clicking the
 * VIP entry stamps the click time, and the next setVipAnim call then shows the plain VIP label for
 * the rest of that day. The other header buttons just open their screens.
 */
package com.daltatra.android.tv.base.viewmodel

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.api.ApiManager
import app.common.AppPreferences
import com.base.library.net.common.ResponseObserver
import com.blankj.utilcode.util.TimeUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.daltatra.android.tv.activity.ui.HistoryRecordActivity
import com.daltatra.android.tv.activity.ui.MineActivity
import com.daltatra.android.tv.activity.ui.SearchActivity
import com.daltatra.android.tv.activity.ui.VipActivity
import com.daltatra.android.tv.activity.viewmodel.UpdateViewModel
import events.VipConfigEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import tv.xxx.ku.R

abstract class HeaderViewModel : UpdateViewModel() {

    fun getVipActivity() {
        // The request runs on the io scheduler and the result arrives on the main thread. If
        // getService returns null, nothing is requested and the cached config stays as it was.
        ApiManager.getService()?.getRechargeActivity()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(VipConfigObserver())
    }

    open fun onHomeTopClick(view: View) {
        when (view.id) {
            R.id.top_vip -> {
                // setVipAnim checks this timestamp with isToday, so a click at any time today
                // hides the sale badge until the date changes.
                AppPreferences.getStorage().put(
                    "key_vip_activity_click",
                    System.currentTimeMillis()
                )
                VipActivity.launcher.start(view.context)
            }
            R.id.top_search -> view.context.startActivity(Intent(view.context, SearchActivity::class.java))
            R.id.top_history -> view.context.startActivity(Intent(view.context, HistoryRecordActivity::class.java))
            R.id.top_mine -> view.context.startActivity(Intent(view.context, MineActivity::class.java))
        }
    }

    fun setVipAnim(item: View, animImage: SVGAImageView, nameText: TextView) {
        val showVipIcon = AppPreferences.getStorage().getBoolean("key_vip_activity_switch")
        val activityName = AppPreferences.getStorage().getString("key_vip_activity_name")
        // With no stored click, the default -1L lies far in the past, so isToday is false and this
        // check does not hide the badge.
        val hasClickSaleOff = TimeUtils.isToday(
            AppPreferences.getStorage().getLong(
                "key_vip_activity_click",
                -1L
            )
        )

        // Any one of three cases falls back to the plain VIP label: clicked today, switch off, or
        // no activity name. clear() stops any animation left from an earlier sale state.
        if (hasClickSaleOff || !showVipIcon || activityName.isNullOrEmpty()) {
            animImage.visibility = View.GONE
            animImage.clear()
            nameText.setText(R.string.vip)
            nameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.top_vip_image_selector, 0, 0, 0)
        } else {
            animImage.visibility = View.VISIBLE
            nameText.text = activityName
            nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            // The listener swaps between the focused and unfocused assets as focus moves. The call
            // right after it picks the asset for the current focus.
            item.setOnFocusChangeListener { _, hasFocus -> startPlayAnim(animImage, hasFocus) }
            startPlayAnim(animImage, item.hasFocus())
        }
    }

    private fun startPlayAnim(image: SVGAImageView, focus: Boolean) {
        val asset = if (focus) {
            "vip_sale_off_focus.svga"
        } else {
            "vip_sale_off.svga"
        }
        // Each call parses the asset again. The image changes only when parsing completes, and a
        // parse error leaves the previous image in place.
        SVGAParser(image.context).decodeFromAssets(asset, VipAnimCallback(image))
    }

    class VipAnimCallback(private val animImage: SVGAImageView) : SVGAParser.ParseCompletion {
        override fun onError() {}
        override fun onComplete(videoItem: SVGAVideoEntity) {
            animImage.setImageDrawable(SVGADrawable(videoItem))
            animImage.startAnimation()
        }
    }

    class VipConfigObserver : ResponseObserver<Map<String, Any>>() {
        override fun onSuccess(data: Map<String, Any>?) = saveVipConfig(data)

        private fun saveVipConfig(data: Map<*, *>?) {
            if (data == null) {
                return
            }
            // status is cast directly, while title and the two qrCode fields go through string
            // templates, so a missing text field is stored as the text null.
            val status = data["status"] as Boolean
            val name = "${data["title"]}"
            val saleOffTitle = "${data["qrCodeTitle"]}"
            val saleOffTip = "${data["qrCodeRemark"]}"
            AppPreferences.getStorage().put("key_vip_activity_switch", status)
            AppPreferences.getStorage().put("key_vip_activity_name", name)
            AppPreferences.getStorage().put("key_vip_activity_click_sale_off", saleOffTitle)
            AppPreferences.getStorage().put("key_vip_activity_click_sale_off_tip", saleOffTip)

            // The event is posted after the values are stored, so subscribers that read
            // AppPreferences see the new config.
            EventBus.getDefault().post(VipConfigEvent(status, name))
        }
    }

}
