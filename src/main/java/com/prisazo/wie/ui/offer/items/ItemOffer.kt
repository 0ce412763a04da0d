package com.prisazo.wie.ui.offer.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.SubscriptionRes
import com.prisazo.wie.databinding.ItemOfferBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * One discounted plan of an offer banner. The selected row is framed in the offer's colour (1 =
 * green, 2 = orange, 3 = red, as OfferActivity counts the days left), the others in grey. The host
 * handles consContainer through a ClickEventHook.
 */
class ItemOffer : AbstractBindingItem<ItemOfferBinding>() {

    var offer: SubscriptionRes? = null
    /**
     * Stays 1 (green) until withOfferColor sets it.
     */
    private var offerColor = 1

    override val type: Int
        get() = R.id.item_offer

    fun withData(offer: SubscriptionRes): ItemOffer {
        this.offer = offer
        return this
    }

    fun withOfferColor(color: Int): ItemOffer {
        this.offerColor = color
        return this
    }

    override fun bindView(binding: ItemOfferBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val subs = offer ?: return

        binding.tvTitle.text = subs.title
        binding.tvDesc.text = subs.description
        // The discount, when there is one, with the price, as the pay button shows it.
        binding.tvOfferDesc.text = if (subs.discount() > 0) {
            String.format(
                "%s • %s",
                binding.tvOfferDesc.context.getString(R.string.text_off, "${subs.discount()}%"),
                "${subs.price}$"
            )
        } else {
            "${subs.price}$"
        }

        // The "recommended" plan is the best seller, as ItemPlan marks it.
        if (subs.type == "recommended") {
            binding.viewBestSeller.setVisible()
            binding.tvBestSeller.setVisible()
        } else {
            binding.viewBestSeller.setGone()
            binding.tvBestSeller.setGone()
        }

        // Both branches set a background, so recycled rows don't keep a stale frame.
        if (isSelected) {
            binding.consContainer.setBackgroundResource(
                when (offerColor) {
                    2 -> R.drawable.shape_stroke_offer_bg_orange
                    3 -> R.drawable.shape_stroke_offer_bg_red
                    else -> R.drawable.shape_stroke_offer_bg
                }
            )
        } else {
            binding.consContainer.setBackgroundResource(R.drawable.shape_stroke_offer_bg_grey)
        }
        binding.viewBestSeller.setBackgroundTint(
            when (offerColor) {
                2 -> R.color.colorOrangeBg
                3 -> R.color.colorRedBg
                else -> R.color.colorGreenBg
            }
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemOfferBinding {
        return ItemOfferBinding.inflate(inflater, parent, false)
    }
}
