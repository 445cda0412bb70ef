/*
 * Shows the player's timed-text cues in an ExoPlayer subtitle view and styles them from a named
 * preset. The preset first comes from the stored "subtitleStyle" value when the view is created,
 * and later from "event_subtitle_style" value updates, the key this cover registers through
 * getEventNames. Each preset maps to a text and background color pair, which becomes a
 * CaptionStyleCompat with a black outline.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.daltatra.android.tv.databinding.LayoutSubtitleViewBinding
import com.daltatra.player.event.OnPlayerEventListener

import app.common.AppPreferences

import java.util.Locale

class SubtitleCover(context: Context) : BaseCover(context) {
    /**
     * Stays null until onCreateCoverView inflates the layout, and the other methods use safe calls
     * on it, so cues or style changes that arrive before then are dropped.
     */
    private var binding: LayoutSubtitleViewBinding? = null

    override fun onCreateCoverView(context: Context): View {
        binding = LayoutSubtitleViewBinding.inflate(LayoutInflater.from(context))
        val style = AppPreferences.getStorage().getString("subtitleStyle", "default")
        // Applied right after inflation so the first cues shown already use the stored preset.
        applyPresetStyle(style)

        return binding!!.root
    }

    override fun getEventNames(): Array<String> {
        return arrayOf("event_subtitle_style")
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {
        // Only timed-text events are handled; a missing bundle or key gives a null cue list, which
        // is passed to setCues as is.
        if (eventCode == OnPlayerEventListener.EVENT_TIMED_TEXT) {
            // Pad each cue's text with spaces before passing the cues to the subtitle view; an
            // image cue has no text and is passed on as it is
            val rawCues = bundle?.getSerializable(OnPlayerEventListener.KEY_DATA) as Array<Cue>?
            binding?.exoSubtitles?.setCues(rawCues?.map {
                if (it.text == null) it else it.buildUpon().setText("  ${it.text}  ").build()
            })
        }
    }

    override fun onValueUpdate(key: String?, value: Any?) {
        super.onValueUpdate(key, value)
        // Only String values count; a value of another type under this key is ignored.
        if (key == "event_subtitle_style" && value is String) {
            applyPresetStyle(value)
        }
    }

    override fun onErrorEvent(eventCode: Int, bundle: Bundle?) {}
    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {}

    private fun parseColorName(name: String): Int {
        val lowercasedName = name.lowercase(Locale.ROOT)
        // Color.parseColor has no "transparent" name, so it is mapped here to a fully clear color;
        // any other name or hex string goes to parseColor, which throws on unknown input.
        if (lowercasedName == "transparent") {
            return Color.parseColor("#00000000")
        }
        return Color.parseColor(lowercasedName)
    }

    private fun applyPresetStyle(style: String) {
        // A preset name that matches no branch leaves the current style unchanged.
        when (style) {
            "default" -> applyCaptionStyle("white", "transparent")
            "yellow-black" -> applyCaptionStyle("yellow", "black")
            "white-black" -> applyCaptionStyle("white", "#80000000")
            "yellow-transparent" -> applyCaptionStyle("yellow", "transparent")
        }
    }

    /**
     * The presets never pass edgeColor, so each one gets the black default and an outline; a null
     * or empty value would give no edge and reuse the text color.
     */
    private fun applyCaptionStyle(
        textColor: String,
        bgColor: String,
        edgeColor: String? = "black"
    ) {
        // Any color that fails to parse lands in the empty catch, so setStyle is skipped and the
        // view keeps its previous style.
        try {
            val backgroundColor = parseColorName(bgColor)
            val foregroundColor = parseColorName(textColor)
            var edgeType = CaptionStyleCompat.EDGE_TYPE_NONE
            val effectiveEdgeColor: Int
            if (edgeColor != null && edgeColor.isNotEmpty()) {
                effectiveEdgeColor = parseColorName(edgeColor)
                edgeType = CaptionStyleCompat.EDGE_TYPE_OUTLINE
            } else {
                effectiveEdgeColor = foregroundColor
            }

            val captionStyle = CaptionStyleCompat(
                /* foregroundColor  = */ foregroundColor,
                /* backgroundColor  = */ backgroundColor,
                /* windowColor      = */ Color.TRANSPARENT,
                /* edgeType         = */ edgeType,
                /* edgeColor        = */ effectiveEdgeColor,
                /* typeface         = */ null
            )
            binding?.exoSubtitles?.setStyle(captionStyle)
        } catch (e: Exception) {

        }
    }
}
