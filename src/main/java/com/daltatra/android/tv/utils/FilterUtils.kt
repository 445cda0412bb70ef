/*
 * Turns a list of filter responses into stacked rows, each with an optional title and a horizontal
 * strip of choices, and keeps their checked state in step with a comma-joined id string. setFilter
 * must run first: it builds the rows, marks them from the given ids (opening second-level rows
 * where needed) and binds the vertical list. Clicks then pass through selectFixedItem, which
 * removes and inserts sub-rows, and updateCheckedItem, which refreshes the strip. The row list,
 * the outer adapter and choiceName are shared by all of these. getSelectedIds rebuilds choiceName,
 * so call it before joinSelectedNames to get current names.
 */
package com.daltatra.android.tv.utils

import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ui.FocusHighlighter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltatra.android.tv.activity.model.FilterResponseModel
import com.daltatra.android.tv.activity.model.FilterRowModel
import com.daltatra.android.tv.activity.model.FilterScrollItem
import com.daltatra.android.tv.adapter.ItemClickBridgeAdapter
import com.daltatra.android.tv.presenter.TabItemPresenter
import com.daltatra.android.tv.widget.BaseHorizontalGridView

import tv.xxx.ku.R

class FilterUtils {

    /**
     * Outer vertical adapter; stays null until setFilter is given a RecyclerView, and until then
     * the notify calls in selectFixedItem do nothing.
     */
    private var adapter: BaseQuickAdapter<FilterRowModel, BaseViewHolder>? = null
    /**
     * Every row in display order, including inserted second-level rows; setAdapter hands this
     * instance to the adapter, and rows are inserted and removed in place so positions match what
     * is notified.
     */
    private var list = mutableListOf<FilterRowModel>()
    /**
     * Names of the chosen row titles or items, rebuilt by choiceType, matchSelectedIds and
     * getSelectedIds and read by joinSelectedNames.
     */
    private val choiceName = mutableListOf<String?>()

    /**
     * 输入的是选择id，就要先找到该id选中，在返回之时根据选择id再一级一级查找最终选中的id
     */
    fun setFilter(
        rv: RecyclerView?, response: List<FilterResponseModel>,
        selectedIds: String, clickListener: View.OnClickListener?
    ) {
        list = toModelList(response)
        // Marking runs before binding, so the first layout already shows opened sub-rows and
        // checked items; with a null rv the model is still built and can be read through
        // getSelectedIds.
        choiceType(selectedIds)
        if (rv != null) {
            setAdapter(rv, list, clickListener)
        }
    }

    private fun setAdapter(
        rv: RecyclerView,
        list: MutableList<FilterRowModel>,
        clickListener: View.OnClickListener?
    ) {
        adapter = object :
            BaseQuickAdapter<FilterRowModel, BaseViewHolder>(R.layout.item_filter_right, list) {
            override fun convert(holder: BaseViewHolder, item: FilterRowModel) {
                val tvTitle = holder.getView<TextView>(R.id.tv_main_title)
                val rvHor = holder.getView<BaseHorizontalGridView>(R.id.hor_filter_right)
                rvHor.setFocusOutLeft(true)
                // Moves focus between vertical rows by hand: DPAD_DOWN focuses the row below and
                // DPAD_UP the row above, consuming the key; if that row has no laid-out holder, or
                // the key is another one, false lets the grid handle it.
                rvHor.setOnKeyInterceptListener { event ->
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        val vh = if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN)
                            rv.findViewHolderForLayoutPosition(holder.layoutPosition + 1)
                                ?: return@setOnKeyInterceptListener false
                        else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP)
                            rv.findViewHolderForLayoutPosition(holder.layoutPosition - 1)
                                .also { it?.itemView?.requestFocus() }
                                ?: return@setOnKeyInterceptListener false
                        else return@setOnKeyInterceptListener false
                        vh.itemView.requestFocus()
                        return@setOnKeyInterceptListener true
                    }
                    return@setOnKeyInterceptListener false
                }

                // Rows without a name have no title to click, so they can only be changed through
                // their strip.
                if (item.name.isNullOrEmpty()) {
                    tvTitle.visibility = View.GONE
                } else {
                    tvTitle.visibility = View.VISIBLE
                    tvTitle.text = item.name
                    // Clicking the title selects the whole row: sub-rows opened from it are
                    // removed, the row is checked, its checked item is cleared and the strip goes
                    // back to the first position.
                    tvTitle.setOnClickListener {
                        selectFixedItem(null, item, holder.layoutPosition)
                        updateCheckedItem(item, null, rvHor)
                        rvHor.selectedPosition = 0
                        clickListener?.onClick(it)
                    }
                }
                setHorizontalSelect(rvHor, item, holder, tvTitle, clickListener)
                // The highlight follows item.isChecked both on focus changes and at bind time, so
                // a recycled title shows the current state.
                tvTitle.setOnFocusChangeListener { _, hasFocus ->
                    FocusHighlighter.highlight(
                        item.isChecked,
                        tvTitle,
                        hasFocus
                    )
                }
                FocusHighlighter
                    .highlight(item.isChecked, tvTitle, tvTitle.hasFocus())
            }

        }
        val layoutManager = LinearLayoutManager(rv.context)
        layoutManager.orientation = RecyclerView.VERTICAL
        rv.layoutManager = layoutManager
        rv.adapter = adapter
    }

    private fun setHorizontalSelect(
        rvHor: HorizontalGridView,
        item: FilterRowModel,
        holder: BaseViewHolder,
        tvTitle: TextView,
        listener: View.OnClickListener?
    ) {
        // A new strip adapter is built on every bind and filled with the row's items in the same
        // order, so strip positions equal indexes into item.list, as updateCheckedItem expects.
        val adapter = ArrayObjectAdapter(TabItemPresenter())
        val cAdapter = ItemClickBridgeAdapter(adapter)
        cAdapter.setOnItemClickListener(object : ItemClickBridgeAdapter.OnItemClickListener {
            override fun onItemClick(viewHolder: ItemBridgeAdapter.ViewHolder?) {
                val scrollItem = viewHolder!!.item as FilterScrollItem
                // 选择一个内容，这个选择有可能仅仅是切换还有可能会有二级分类
                selectFixedItem(scrollItem, item, holder.layoutPosition)
                updateCheckedItem(item, scrollItem, rvHor)
                // Picking an item clears the row's own checked flag, so the title is
                // re-highlighted here without waiting for a focus change.
                FocusHighlighter.highlight(item.isChecked, tvTitle, tvTitle.hasFocus())
                // The listener receives the strip view, not the clicked item view.
                listener?.onClick(rvHor)
            }
        })
        rvHor.adapter = cAdapter
        adapter.addAll(0, item.list)
    }

    fun selectFixedItem(item: FilterScrollItem?, fixedItem: FilterRowModel, position: Int) {
        // 先找要删除的 二级分类
        val delList = toFindDel(list, fixedItem)
        // Removal is notified as one range starting right after position, which matches the list
        // while the removed rows sit directly below this row, where insertion puts them.
        if (delList.size > 0) {
            list.removeAll(delList)
            adapter?.notifyItemRangeRemoved(position + 1, delList.size)
        }
        // A null item means the title was clicked: the row is checked and nothing is inserted.
        if (item == null) {
            fixedItem.isChecked = true
            return
        }
        fixedItem.isChecked = false
        if (!item.secondNavigation.isNullOrEmpty()) {
            // isAdded marks the item as opened, so matchSelectedIds will not insert its rows a
            // second time.
            item.isAdded = true
            var i = 0
            for (model in item.secondNavigation!!) {
                val rowModel = toMinRowModel(model)
                rowModel.isChecked = true // 增加的二级分类默认选中全部
                // The parent key joins id and name, e.g. id "12" and name "Drama" give "12Drama";
                // toFindDel builds the same key from the parent row's items to find these rows
                // later.
                rowModel.parentId = item.classifyId + item.classifyName
                // Offset i keeps sub-rows in secondNavigation order: with position 2 and three
                // models they land at 3, 4 and 5, matching the inserted range.
                list.add(position + 1 + i, rowModel)
                i++
            }
            adapter?.notifyItemRangeInserted(position + 1, item.secondNavigation!!.size)
        }
    }

    /**
     * 找出需要删除的行数据
     * 以父ID为准
     */
    private fun toFindDel(
        list: MutableList<FilterRowModel>,
        item: FilterRowModel
    ): MutableList<FilterRowModel> {
        // 找出本行所有 ID
        val idList = mutableListOf<String>()
        // Keys come from every item in the row, not only the checked one, so any sub-row opened
        // from this row is found whatever was picked before.
        if (!item.list.isNullOrEmpty()) {
            for (scrollItem in item.list) {
                idList.add(scrollItem.classifyId + scrollItem.classifyName)
            }
        }
        val delList = mutableListOf<FilterRowModel>()
        if (idList.size > 0) {
            list.forEach {
                if (idList.contains(it.parentId)) {
                    delList.add(it)
                }
            }
            // The rows that a removed row opened below itself go with it
            delList.toList().forEach { delList.addAll(toFindDel(list, it)) }
        }
        return delList
    }

    private fun toMinRowModel(list: MutableList<FilterScrollItem>): FilterRowModel {
        val rowModel = FilterRowModel()
        // Only items with ishow true are kept; hidden ones never reach the strip.
        val visibleItems = list.filter { it.ishow == true }
        // 需要 固定 ID
        val fixList = visibleItems.filter { it.isfixed == true }
        // When exactly one visible item is fixed it becomes the row's title and id, and the other
        // items are added as copies with only id and name set; otherwise the visible items
        // themselves are added.
        if (fixList.size == 1) {
            for (item in visibleItems) {
                if (item.isfixed == true) {
                    rowModel.id = item.classifyId
                    rowModel.name = item.classifyName
                    continue
                }
                val copy = FilterScrollItem()
                copy.classifyId = item.classifyId
                copy.classifyName = item.classifyName
                rowModel.list.add(copy)
            }
        } else {
            rowModel.id = "-1"
            rowModel.list.addAll(visibleItems)
        }
        return rowModel
    }

    private fun toModelList(data: List<FilterResponseModel>): MutableList<FilterRowModel> {
        val newData = mutableListOf<FilterRowModel>()
        for (response in data) {
            newData.add(toFilterRowModel(response))
        }
        return newData
    }

    private fun toFilterRowModel(response: FilterResponseModel): FilterRowModel {
        val filterRowModel = FilterRowModel()
        // A visible fixed response becomes the row title; a visible non-fixed one becomes the
        // first strip item, ahead of its children; a hidden one adds neither, leaving only its
        // children.
        if (response.ishow == true) { // 父类可见
            if (response.isfixed == true) {    // id固定
                filterRowModel.id = response.classifyId
                filterRowModel.name = response.name
            } else {
                filterRowModel.id = "-1"
                val item = FilterScrollItem()
                item.classifyId = response.classifyId
                item.classifyName = response.name
                filterRowModel.list.add(item)
            }
        } else {
            filterRowModel.id = "-1"
        }
        if (!response.list.isNullOrEmpty()) {
            filterRowModel.list.addAll(response.list!!)
        }
        return filterRowModel
    }

    private fun choiceType(selectedIds: String) {
        // Example: "3,8" against two rows takes the positional branch, while one or three ids
        // against two rows take the matching loop.
        val filterList = selectedIds.split(",")
        choiceName.clear()
        // Positional branch: the id at index n is compared only with row n, first as the row id
        // and then with each strip item; items that differ are unchecked, but row.isChecked is
        // only set here, never cleared.
        if (filterList.size == list.size) {     // 筛选一定是单一的
            var index = 0
            for (row in list) {
                val id = filterList[index]
                if (row.id == id) {
                    row.name?.let { choiceName.add(it) }
                    row.isChecked = true
                } else if (!row.list.isNullOrEmpty()) {
                    for (second in row.list) {
                        second.isChecked = second.classifyId == id
                        if (second.isChecked) {
                            choiceName.add(second.classifyName)
                        }
                    }
                }
                index++
            }
        } else {
            // 下级有改变需要重新匹配
            while (matchSelectedIds(filterList, list)) {
            }
        }
    }

    /**
     * 按选择id勾选各行；若展开了新的二级分类则返回 true
     */
    private fun matchSelectedIds(
        filterList: List<String>,
        list: MutableList<FilterRowModel>
    ): Boolean {
        // Cleared on each pass, so the names kept are those of the last pass.
        choiceName.clear()
        var added = 0
        var index = 0
        for (row in list) {
            // index is raised before the row is examined, so it equals this row's position plus
            // one, and added + index is the next free slot below the parent, keeping sub-rows in
            // order.
            index++
            if (filterList.contains(row.id)) {
                row.isChecked = true
                row.name?.let { choiceName.add(it) }
                continue
            }
            if (!row.list.isNullOrEmpty()) {
                row.isChecked = false
                for (second in row.list) {
                    if (filterList.contains(second.classifyId)) {
                        second.isChecked = true
                        second.classifyName?.let { choiceName.add(it) }
                        if (!second.secondNavigation.isNullOrEmpty() && !second.isAdded) {
                            second.isAdded = true
                            for (model in second.secondNavigation!!) {
                                val rowModel = toMinRowModel(model)
                                // Same parent key as in selectFixedItem, so toFindDel can later
                                // remove these rows; unlike there, the new rows are not marked
                                // checked.
                                rowModel.parentId = second.classifyId + second.classifyName
                                list.add(added + index, rowModel)
                                added++
                            }
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * A checked row gives its own id and name; otherwise a row gives its single checked item; rows
     * with none or several checked items add nothing. E.g. a checked row "1" followed by a row
     * whose item "7" is checked gives "1,7".
     */
    fun getSelectedIds(): String {
        val selectList = mutableListOf<String?>()
        choiceName.clear()
        for (row in list) {
            if (row.isChecked) {
                selectList.add(row.id)
                row.name?.let { choiceName.add(it) }
            } else {
                if (row.list.isNullOrEmpty()) {
                    continue
                }
                val items = row.list.filter { it.isChecked }
                if (items.size == 1) {
                    selectList.add(items[0].classifyId)
                    choiceName.add(items[0].classifyName)
                    continue
                }
            }
        }
        return selectList.joinToString(",")
    }

    fun updateCheckedItem(
        rowModel: FilterRowModel,
        item: FilterScrollItem?,
        gridView: HorizontalGridView
    ) {
        // With no item only the first checked entry is cleared and the loop stops; otherwise
        // entries with the matching id are checked and the others cleared, and only changed
        // entries are notified at their index.
        if (item == null) {
            var index = 0
            for (second in rowModel.list) {
                if (second.isChecked) {
                    second.isChecked = false
                    gridView.adapter?.notifyItemChanged(index)
                    break
                }
                index++
            }
        } else {
            var index = 0
            for (second in rowModel.list) {
                if (second.classifyId == item.classifyId) {
                    second.isChecked = true
                    gridView.adapter?.notifyItemChanged(index)
                } else if (second.isChecked) {
                    second.isChecked = false
                    gridView.adapter?.notifyItemChanged(index)
                }
                index++
            }
        }
    }

    /**
     * Reflects choiceName as last rebuilt; clicks do not update it, so it lags until
     * getSelectedIds runs.
     */
    fun joinSelectedNames(splitTag: String = "·"): String {
        return choiceName.joinToString(splitTag)
    }

}
