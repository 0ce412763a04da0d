package com.prisazo.wie.application.base.ui.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import com.prisazo.wie.R

/**
 * Footer row with a progress bar, shown while the next page loads (see addLoadingItem).
 */
class ItemLoadingProgress : AbstractItem<ItemLoadingProgress.ViewHolder>() {

    override val type: Int
        get() = R.id.item_loading_progress

    override val layoutRes: Int
        get() = R.layout.row_loading_progress

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
