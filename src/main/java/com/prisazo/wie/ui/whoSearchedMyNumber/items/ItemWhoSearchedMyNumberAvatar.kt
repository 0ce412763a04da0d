/*
 * Draws one avatar in an overlapping horizontal strip of viewers. withData stores the viewer, a
 * count of further viewers and the avatar's position. bindView first picks the anonymous drawable,
 * tinted initials, the default profile drawable or a loaded image. It then applies the position.
 * The FIRST avatar gets no start margin, and later ones get a negative margin so they overlap the
 * avatar before them. Any position other than FIRST or BETWEEN replaces the avatar with the
 * more-viewers label.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber.items

import android.view.LayoutInflater
import android.view.ViewGroup

import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.toPx
import com.prisazo.wie.data.remote.models.response.Viewer
import com.prisazo.wie.databinding.ItemWhoSearchedMyNumberAvatarBinding
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemWhoSearchedMyNumberAvatar : AbstractBindingItem<ItemWhoSearchedMyNumberAvatarBinding>() {

    private var viewer: Viewer? = null
    /**
     * Shown only when the position is neither FIRST nor BETWEEN.
     */
    private var moreViewersCount = 0
    /**
     * Defaults to BETWEEN, so if withData is never called the avatar is overlapped and the label
     * is hidden.
     */
    private var itemPosition: ItemSettings.ItemPosition = ItemSettings.ItemPosition.BETWEEN

    override val type: Int
        get() = R.id.item_who_searched_my_number_avatar

    fun withData(
        viewer: Viewer?, moreViewersCount: Int, itemPosition: ItemSettings.ItemPosition = ItemSettings.ItemPosition.BETWEEN
    ): ItemWhoSearchedMyNumberAvatar {
        this.viewer = viewer
        this.moreViewersCount = moreViewersCount
        this.itemPosition = itemPosition
        return this
    }

    override fun bindView(binding: ItemWhoSearchedMyNumberAvatarBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding) {
            // A null viewer fails this check. With no imageUrl or avatarColor, it ends up showing
            // the default profile drawable.
            if (viewer?.getIsAnonymousUser() == true) {
                tvAvatar.text = ""
                tvAvatar.setGone()
                tvMoreUsers.setGone()
                ivAvatar.setVisible()
                ivAvatar.setImageResource(R.drawable.ic_anonymous_avatar)
            } else {
                if (viewer?.imageUrl.isNullOrEmpty()) {
                    if (!viewer?.avatarColor.isNullOrEmpty()) {
                        tvAvatar.text = viewer?.name?.firstTwo()
                        tvAvatar.setVisible()
                        // The black fallback is never reached, because this branch runs only when
                        // avatarColor is non-empty.
                        tvAvatar.setBackgroundTint(viewer?.avatarColor ?: "#000000")
                        tvMoreUsers.setGone()
                        ivAvatar.setGone()
                    } else {
                        tvAvatar.text = ""
                        tvAvatar.setGone()
                        tvMoreUsers.setGone()
                        ivAvatar.setVisible()
                        ivAvatar.setImageResource(R.drawable.ic_user_profile)
                    }
                } else {
                    tvAvatar.text = ""
                    tvAvatar.setGone()
                    tvMoreUsers.setGone()
                    ivAvatar.setVisible()
                    ivAvatar.setCircleImage(
                        viewer?.imageUrl, R.drawable.ic_user_profile
                    )
                }
            }

            when (itemPosition) {
                ItemSettings.ItemPosition.FIRST -> {
                    // The cast needs the card's layout params to be MarginLayoutParams and throws
                    // otherwise. Every position branch sets the margin, because a recycled view
                    // keeps whatever margin its last bind left.
                    val layoutParams =
                        cardContainer.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginStart = 0.toPx()
                    // Assigning the params back makes the view request a new layout, so the
                    // changed margin takes effect.
                    cardContainer.layoutParams = layoutParams
                    tvMoreUsers.setGone()
                }

                ItemSettings.ItemPosition.BETWEEN -> {
                    val layoutParams =
                        cardContainer.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginStart = (-20).toPx()
                    cardContainer.layoutParams = layoutParams
                    tvMoreUsers.setGone()
                }

                else -> {
                    // For example, position LAST with moreViewersCount 5 hides both avatar views
                    // and shows the text_more_viewers string filled with "5", whatever the avatar
                    // branch above chose.
                    val layoutParams =
                        cardContainer.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginStart = (-20).toPx()
                    cardContainer.layoutParams = layoutParams
                    tvMoreUsers.setVisible()
                    ivAvatar.setGone()
                    tvAvatar.setGone()
                    tvMoreUsers.text = tvMoreUsers.context.getString(R.string.text_more_viewers,moreViewersCount.toString())
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemWhoSearchedMyNumberAvatarBinding {
        return ItemWhoSearchedMyNumberAvatarBinding.inflate(inflater, parent, false)
    }


}
