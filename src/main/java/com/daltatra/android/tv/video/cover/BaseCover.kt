package com.daltatra.android.tv.video.cover

import android.content.Context
import android.view.View

import com.daltatra.player.receiver.ICover
import com.daltatra.player.receiver.ReceiverGroup

/** A view over the video that hears the player's events and the group values named by getEventNames(). */
abstract class BaseCover(val context: Context) : ICover {
    override var receiverGroup: ReceiverGroup? = null
    val groupValue get() = receiverGroup?.getGroupValue()
    override val view: View by lazy { onCreateCoverView(context) }

    abstract fun onCreateCoverView(context: Context): View
}
