/*
 * Renders one slot in an overlapping row of avatar placeholders as a FastAdapter binding item.
 * withData stores a position, and bindView reads it to set the card's start margin and to show
 * either a fixed drawable or a question-mark text.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber.items

import android.view.LayoutInflater
import android.view.ViewGroup

import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.toPx
import com.prisazo.wie.databinding.ItemWhoSearchedMyNumberAvatarBinding
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemWhoSearchedMyNumberAvatarNoData :
    AbstractBindingItem<ItemWhoSearchedMyNumberAvatarBinding>() {
    /**
     * Defaults to BETWEEN, so an item bound without withData shows the second drawable and
     * overlaps its neighbour.
     */
    private var itemPosition: ItemSettings.ItemPosition = ItemSettings.ItemPosition.BETWEEN

    override val type: Int = R.id.item_who_searched_my_number_avatar

    /**
     * Returns this so it can be chained after construction, and it must run before binding for the
     * position to take effect.
     */
    fun withData(
        itemPosition: ItemSettings.ItemPosition = ItemSettings.ItemPosition.BETWEEN,
    ): ItemWhoSearchedMyNumberAvatarNoData {
        this.itemPosition = itemPosition
        return this
    }

    override fun bindView(binding: ItemWhoSearchedMyNumberAvatarBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        when (itemPosition) {
            ItemSettings.ItemPosition.BETWEEN -> {
                // Each branch writes the margin explicitly because recycled views may still carry
                // the value from an earlier bind.
                val params = binding.cardContainer.layoutParams as ViewGroup.MarginLayoutParams

                // A negative start margin, -20 converted by toPx, pulls this card over the
                // previous one to make the overlapping row.
                params.marginStart = (-20).toPx()
                binding.cardContainer.layoutParams = params


                binding.tvMoreUsers.setGone()
                binding.tvAvatar.setGone()
                binding.ivAvatar.setVisible()
                binding.ivAvatar.setImageResource(R.drawable.avatar_who_searched_my_number2)
            }

            ItemSettings.ItemPosition.FIRST -> {
                val params = binding.cardContainer.layoutParams as ViewGroup.MarginLayoutParams

                // FIRST resets the margin to 0 so the row starts flush instead of overlapping.
                params.marginStart = 0.toPx()
                binding.cardContainer.layoutParams = params
                binding.tvMoreUsers.setGone()
                binding.tvAvatar.setGone()
                binding.ivAvatar.setVisible()
                binding.ivAvatar.setImageResource(R.drawable.avatar_who_searched_my_number)
            }

            else -> {
                val params = binding.cardContainer.layoutParams as ViewGroup.MarginLayoutParams

                params.marginStart = (-20).toPx()
                binding.cardContainer.layoutParams = params
                binding.tvMoreUsers.setVisible()
                binding.ivAvatar.setGone()
                binding.tvAvatar.setGone()
                binding.tvMoreUsers.text =
                    binding.tvMoreUsers.context.getString(R.string.question_mark)
            }
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemWhoSearchedMyNumberAvatarBinding {
        // Passes false because the RecyclerView attaches the view itself.
        return ItemWhoSearchedMyNumberAvatarBinding.inflate(inflater, parent, false)
    }
}
