/*
 * Gets the handed video's play info through play(), shows its title, fetches the uploader's name
 * and wires the follow button to focusUpper. A StatusActionModel on the event bus sets the button
 * text to followed or follow.
 */
package com.daltatra.android.tv.activity.ui

import com.daltatra.android.tv.activity.model.StatusActionModel
import com.daltatra.android.tv.activity.viewmodel.UpperViewModel
import com.daltatra.android.tv.databinding.ActivityShortVideoBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import tv.xxx.ku.R

/**
 * Plays a short video under its uploader, whom the user can follow.
 */
class ShortVideoDetailActivity : VideoBaseActivity<UpperViewModel, ActivityShortVideoBinding>() {

    /**
     * VideoBaseActivity plays on this player.
     */
    override val player get() = mViewBinding.videoPlayer

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.mUpperInfo.observe(this) { mViewBinding.upperName.text = it?.nickName }
    }

    override fun setUpPage() {
        EventBus.getDefault().register(this)
        val item = play()
        mViewBinding.title.text = item?.title
        // With no userId, the name stays empty and the follow button gets no click listener.
        item?.userId?.let { upperId ->
            mViewModel.getUpperInfo(upperId)
            mViewBinding.follow.setOnClickListener { mViewModel.focusUpper(upperId) }
        }
    }

    /** The server's answer to a follow: whether the uploader is followed now. */
    @Subscribe
    fun onFollowChanged(event: StatusActionModel) {
        mViewBinding.follow.setText(if (event.status) R.string.followed else R.string.follow)
    }

    override fun onDestroy() {
        // Unregistered before teardown, matching the register in setUpPage.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * Use launcher.start to open this screen with a video.
         */
        val launcher = ScreenLauncher(ShortVideoDetailActivity::class.java)
    }
}
