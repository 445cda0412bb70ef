/*
 * Binds each area to a row showing its codeTel and name; a click on the row reports that area to
 * the listener.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.daltatra.android.tv.activity.model.AreaModel
import com.daltatra.android.tv.delegate.AreaHolder
import com.daltatra.android.tv.imp.AreaSelectListener
import com.drakeet.multitype.ItemViewBinder
import tv.xxx.ku.R

class AreaItemBinder(private val listener: AreaSelectListener) : ItemViewBinder<AreaModel, AreaHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        AreaHolder(inflater.inflate(R.layout.layout_area_select, parent, false))

    override fun onBindViewHolder(holder: AreaHolder, item: AreaModel) {
        holder.codeView.text = item.codeTel
        holder.nameView.text = item.name
        // The listener is set again on every bind because rows are reused, so it always captures
        // the item bound now.
        holder.itemView.setOnClickListener { listener.onAreaSelected(item) }
    }
}
