/*
 * Wraps android.media.MediaPlayer in a FrameLayout with the SurfaceView at the bottom, two tip
 * TextViews on top, and cover views and inflated children between them. setDataSource prepares a
 * new player asynchronously, and start() only records the wish until the prepared callback can act
 * on it. A private integer state guards each call. Prepare, start, pause, stop and completion
 * events, plus timed text, go first to the listener and then to every receiver of the current
 * group, while errors reach receivers through onErrorEvent.
 */
package com.daltatra.android.tv.video.player

import android.content.Context
import android.graphics.Color
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.TextView

import com.google.android.exoplayer2.text.Cue
import com.daltatra.android.tv.activity.model.AdvertModel
import com.daltatra.player.entity.DataSource
import com.daltatra.player.event.OnPlayerEventListener
import com.daltatra.player.event.OnPlayerEventListener.Companion.EVENT_COMPLETE
import com.daltatra.player.event.OnPlayerEventListener.Companion.EVENT_ERROR
import com.daltatra.player.event.OnPlayerEventListener.Companion.EVENT_PAUSE
import com.daltatra.player.event.OnPlayerEventListener.Companion.EVENT_PREPARED
import com.daltatra.player.event.OnPlayerEventListener.Companion.EVENT_START
import com.daltatra.player.event.OnPlayerEventListener.Companion.EVENT_STOP
import com.daltatra.player.event.OnPlayerEventListener.Companion.EVENT_TIMED_TEXT
import com.daltatra.player.event.OnPlayerEventListener.Companion.KEY_DATA
import com.daltatra.player.receiver.ICover
import com.daltatra.player.receiver.ReceiverGroup

/**
 * Ordered so that state >= PREPARED means prepared, started, paused or completed, and ERROR lies
 * below every other state.
 */
private const val ERROR = -1
private const val IDLE = 0
private const val PREPARING = 1
private const val PREPARED = 2
private const val STARTED = 3
private const val PAUSED = 4
private const val COMPLETED = 5

/** The app's player view: android.media.MediaPlayer plays on its surface, the receiver group's covers lie over it. */
open class VideoPlayer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), SurfaceHolder.Callback {
    private var group = ReceiverGroup()
    val receiverGroup: ReceiverGroup get() = group
    private var listener: OnPlayerEventListener? = null
    private var player: MediaPlayer? = null
    private var state = IDLE
    /**
     * Set by start() and cleared by pause(), stop() and fail(); the prepared callback reads it to
     * begin playback that was asked for early.
     */
    private var startWanted = false
    private var speed = 1f
    private var full = false
    private var pauseAdvert: AdvertModel? = null
    private var surfaceHolder: SurfaceHolder? = null // while the render view's surface exists
    /**
     * Both tips are added during construction, before the SurfaceView, which init then inserts
     * beneath them at index 0.
     */
    private val topTip = tip(Gravity.TOP or Gravity.END)
    private val pauseTip = tip(Gravity.CENTER).also { it.text = "广告" }

    private fun tip(gravity: Int) = TextView(context).also {
        it.setTextColor(Color.WHITE)
        it.setBackgroundColor(0x80000000.toInt())
        it.setPadding(24, 12, 24, 12)
        it.visibility = GONE
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity))
    }

    /** Covers of the group are laid over the video, under the tips. */
    fun setReceiverGroup(receiverGroup: ReceiverGroup) {
        group.forEach { if (it is ICover) removeView(it.view) }
        group = receiverGroup
        // childCount - 2 puts each cover just below the two tips; e.g. with the surface and both
        // tips present, childCount is 3, so the first cover goes to index 1.
        group.forEach { if (it is ICover) addView(it.view, childCount - 2) }
    }

    fun setRenderType(type: Int) {} // one render path here: the SurfaceView

    protected val surfaceView = SurfaceView(context).also { it.holder.addCallback(this) }

    init {
        isFocusable = true
        addView(surfaceView, 0)
    }

    // A view the layout puts in the player (the ad player) lies over the video, under the tips.
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflated children are appended after the tips, so both tips are raised again to stay the
        // last two children, pause tip on top, which the cover index in setReceiverGroup depends
        // on.
        bringChildToFront(topTip)
        bringChildToFront(pauseTip)
    }

    open fun getPlanId() = 0

    fun setOnPlayerEventListener(listener: OnPlayerEventListener?) { this.listener = listener }

    /** Prepares asynchronously; playback begins once prepared if start() was asked for. */
    fun setDataSource(source: DataSource) {
        // This also clears startWanted, so start() must be called again for the new source to
        // play.
        stop()
        val p = MediaPlayer().also { player = it }
        p.setOnPreparedListener {
            state = PREPARED
            dispatch(EVENT_PREPARED)
            if (startWanted) start()
        }
        p.setOnCompletionListener { state = COMPLETED; dispatch(EVENT_COMPLETE) }
        // Returning true marks the error handled, so MediaPlayer does not also call the completion
        // listener.
        p.setOnErrorListener { _, what, _ -> fail(what); true }
        // Each timed text becomes an array of one Cue, or an empty array when the text is null.
        p.setOnTimedTextListener { _, text ->
            dispatch(EVENT_TIMED_TEXT, Bundle().also { b ->
                b.putSerializable(KEY_DATA, listOfNotNull(text?.text).map { Cue.Builder().setText(it).build() }.toTypedArray())
            })
        }
        p.setDisplay(surfaceHolder)
        try {
            p.setDataSource(source.url)
            p.prepareAsync()
            state = PREPARING
        } catch (e: Exception) {
            fail(0)
        }
    }

    open fun start() {
        startWanted = true
        // Acts from PREPARED, PAUSED or COMPLETED; in IDLE, PREPARING or ERROR only the wish is
        // kept, and a repeat call while STARTED does nothing.
        if (state >= PREPARED && state != STARTED) {
            player?.start()
            state = STARTED
            applySpeed()
            pauseTip.visibility = GONE
            dispatch(EVENT_START)
        }
    }

    open fun pause() {
        startWanted = false
        // Outside STARTED only the wish is cleared, so a pause during preparation cancels the
        // automatic start.
        if (state == STARTED) {
            player?.pause()
            state = PAUSED
            if (pauseAdvert != null) pauseTip.visibility = VISIBLE
            dispatch(EVENT_PAUSE)
        }
    }

    fun stop() {
        player?.release()
        player = null
        startWanted = false
        pauseTip.visibility = GONE
        // EVENT_STOP goes out only on a real change of state, so repeated stops stay silent.
        if (state != IDLE) { state = IDLE; dispatch(EVENT_STOP) }
    }

    open fun isInPlaybackState() = state >= PREPARED
    fun isPaused() = state == PAUSED
    fun isFullScreen() = full
    fun setFullScreen(fullScreen: Boolean) { full = fullScreen }

    fun getCurrentPosition(): Long = if (state >= PREPARED) player?.currentPosition?.toLong() ?: 0L else 0L
    fun getDuration(): Long = if (state >= PREPARED) player?.duration?.toLong() ?: 0L else 0L

    /** Also kept in the group value under [KEY_SPEED] for the menu. */
    fun setSpeed(speed: Float) {
        this.speed = speed
        group.getGroupValue().putFloat(KEY_SPEED, speed)
        // While not playing, the new speed waits for the next start().
        if (state == STARTED) applySpeed()
    }

    // Only while playing: a non-zero speed would start a paused MediaPlayer.
    private fun applySpeed() {
        // PlaybackParams needs API 23, so below it the speed is never applied, and exceptions from
        // the player are swallowed.
        if (Build.VERSION.SDK_INT >= 23) try { player?.playbackParams = PlaybackParams().setSpeed(speed) } catch (e: Exception) {}
    }

    fun setTopTip(text: CharSequence?) {
        topTip.text = text
        topTip.visibility = VISIBLE
    }

    fun hideTopTip() { topTip.visibility = GONE }

    /** Closes the menu cover. */
    fun resetControllerState() = group.getGroupValue().putBoolean("event_show_menu", false)

    /** The advert's tip shows whenever playback is paused. */
    fun setPauseAdvert(advert: AdvertModel?) {
        pauseAdvert = advert
        // Takes effect at once if playback is already paused, and a null advert hides the tip.
        pauseTip.visibility = if (advert != null && isPaused()) VISIBLE else GONE
    }

    private fun dispatch(code: Int, bundle: Bundle? = null) {
        listener?.onPlayerEvent(code, bundle)
        group.forEach { it.onPlayerEvent(code, bundle) }
    }

    override fun surfaceCreated(holder: SurfaceHolder) { surfaceHolder = holder; player?.setDisplay(holder) }
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) { surfaceHolder = null; player?.setDisplay(null) }

    private fun fail(what: Int) {
        state = ERROR
        startWanted = false
        // The MediaPlayer error code goes under "what", with 0 for an exception during setup.
        val bundle = Bundle().also { it.putInt("what", what) }
        listener?.onPlayerEvent(EVENT_ERROR, bundle)
        group.forEach { it.onErrorEvent(EVENT_ERROR, bundle) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    companion object {
        /**
         * The menu cover reads its current speed from the group value under this key.
         */
        const val KEY_SPEED = "player_speed"
    }
}
