/*
 * Wraps a mutable list of videos passed in at construction.
 */
package model

import com.daltatra.android.tv.fragment.model.VideoModel

class MoreSection(val items: MutableList<VideoModel>)
