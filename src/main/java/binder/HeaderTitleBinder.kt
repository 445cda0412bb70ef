/*
 * Binds a header title model to a reused header row and shows only its title text.
 */
package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.daltatra.android.tv.delegate.HeadViewHolder
import com.daltatra.android.tv.fragment.model.HeaderTitleModel
import com.drakeet.multitype.ItemViewBinder
import tv.xxx.ku.R

class HeaderTitleBinder : ItemViewBinder<HeaderTitleModel, HeadViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        HeadViewHolder(inflater.inflate(R.layout.layout_header_title, parent, false))

    override fun onBindViewHolder(holder: HeadViewHolder, item: HeaderTitleModel) {
        holder.titleView.text = item.title
        // The row's image and tip views are hidden on every bind; this binder never shows them.
        holder.imageView.visibility = View.GONE
        holder.tipView.visibility = View.GONE
    }
}
