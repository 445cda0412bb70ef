/*
 * Shows or hides the advert detail view as its one group value changes. The detail starts hidden.
 */
package com.daltatra.android.tv.video.cover

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.daltatra.android.tv.databinding.LayoutAdvertInfoBinding

/** Under "cover_advert_info": the advert's detail, shown while the group value "event_advert_detail" is true. */
class AdvertInfoCover(context: Context) : BaseCover(context) {
    private var binding: LayoutAdvertInfoBinding? = null

    override fun onCreateCoverView(context: Context): View {
        val b = LayoutAdvertInfoBinding.inflate(LayoutInflater.from(context))
        b.advertDetail.visibility = View.GONE
        binding = b
        return b.root
    }

    override fun getEventNames() = arrayOf("event_advert_detail")

    override fun onValueUpdate(key: String?, value: Any?) {
        // Only the Boolean true shows the detail, and null or any other value hides it. Before
        // inflation, the null binding makes the update a no-op.
        binding?.advertDetail?.visibility = if (value == true) View.VISIBLE else View.GONE
    }

    /**
     * False until the view is inflated.
     */
    fun isDetailShowing() = binding?.advertDetail?.visibility == View.VISIBLE
}
