package com.prisazo.wie.application.base.ui.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import com.prisazo.wie.R

/**
 * Footer row shown when loading the next page failed: the message and a try-again button
 * (btnTryAgainLoadingMore), which the screens hook with a ClickEventHook.
 */
class ItemLoadingError : AbstractItem<ItemLoadingError.ViewHolder>() {

    private var message: String = ""

    override val type: Int
        get() = R.id.item_loading_error

    override val layoutRes: Int
        get() = R.layout.row_loading_error

    fun withData(message: String) = apply {
        this.message = message
    }

    override fun getViewHolder(v: View): ViewHolder = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.tvMessageError?.text = message
    }

    override fun unbindView(holder: ViewHolder) {
        super.unbindView(holder)
        holder.tvMessageError?.text = null
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvMessageError: TextView? = view.findViewById(R.id.tvMessageError)
    }
}
