/*
 * Collects two icon urls, then on setCallback asks Glide for both. Once both drawables have
 * arrived, it hands the callback one StateListDrawable: the focus icon for the focused state, the
 * normal icon otherwise. Results are kept by index in a two-slot array shared across loads.
 */
package utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads a normal and a focused icon and hands them on as one drawable that follows focus.
 */
class IconBuilder(private val context: Context) {

    interface Callback {
        fun onIconLoaded(icon: Drawable)
    }

    private var normalIcon: String? = null
    private var focusIcon: String? = null
    private val loaded = arrayOfNulls<Drawable>(2)

    fun setNormalIcon(url: String?) {
        normalIcon = url
    }

    fun setFocusIcon(url: String?) {
        focusIcon = url
    }

    /** Starts loading; nothing is handed on while either icon is missing. */
    fun setCallback(callback: Callback) {
        if (normalIcon.isNullOrEmpty() || focusIcon.isNullOrEmpty()) return
        listOf(normalIcon, focusIcon).forEachIndexed { index, url ->
            Glide.with(context).load(url).into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    loaded[index] = resource
                    // Fires only on the load that fills the second slot, whichever finishes first,
                    // and any later reload of either slot fires again.
                    if (loaded.all { it != null }) {
                        callback.onIconLoaded(StateListDrawable().apply {
                            // The focused state is added first because StateListDrawable takes the
                            // first matching state, and the empty set matches every state.
                            addState(intArrayOf(android.R.attr.state_focused), loaded[1])
                            addState(intArrayOf(), loaded[0])
                        })
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }
    }
}
