// Small stand-in for the maker's player library (no registry serves it), written from this app's calls.
package com.daltatra.player.event

import android.os.Bundle

fun interface OnPlayerEventListener {
    fun onPlayerEvent(eventCode: Int, bundle: Bundle?)

    companion object {
        const val EVENT_PREPARED = -99001
        const val EVENT_START = -99002
        const val EVENT_PAUSE = -99003
        const val EVENT_STOP = -99004
        const val EVENT_COMPLETE = -99005
        /** Subtitle cues: an Array<Cue> under [KEY_DATA]. */
        const val EVENT_TIMED_TEXT = -99056
        /** Playback failed; the player's error code is under "what". */
        const val EVENT_ERROR = -88001
        const val KEY_DATA = "serializable_extra_data"
    }
}
