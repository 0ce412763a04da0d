/*
 * A list row that shows a subscription's title, its price with a trailing dollar sign, and an
 * auto-renew note built from a string resource that embeds a refund URL. withData supplies the
 * subscription and URL. Without a subscription, bindView leaves the row's texts untouched.
 */
package com.prisazo.wie.ui.home.fragments.premium.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setTextFromHtml
import com.prisazo.wie.data.remote.models.response.SubscriptionRes
import com.prisazo.wie.databinding.ItemBlockNumberBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemBlockNumber : AbstractBindingItem<ItemBlockNumberBinding>() {
    private var subscription: SubscriptionRes? = null
    /**
     * This default is used only when withData is never called, because withData always replaces
     * it.
     */
    private var refundUrl: String? = "https://app.example/page/refund-policy"

    override val type: Int
        get() = R.id.item_block_number

    fun withData(subscription: SubscriptionRes, refundUrl: String): ItemBlockNumber {
        this.subscription = subscription
        this.refundUrl = refundUrl
        return this
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemBlockNumberBinding {
        return ItemBlockNumberBinding.inflate(inflater, parent, false)
    }


    override fun bindView(binding: ItemBlockNumberBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Returning here keeps whatever a recycled view last showed.
        val subs = subscription ?: return

        binding.tvName.text = subs.title
        // For example, a price whose toString() is 9.99 is shown as "9.99$".
        binding.tvPrice.text = String.format("%s$", subs.price.toString())

        // The URL is formatted into the resource string, and the result is parsed as HTML so that
        // link markup in it renders.
        binding.tvPurchaseNote.setTextFromHtml(binding.tvPurchaseNote.context.getString(R.string.text_plans_renews_auto_new, refundUrl))

    }
}
