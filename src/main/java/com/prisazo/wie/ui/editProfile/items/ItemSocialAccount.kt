/*
 * Holds one link's title, icon, link text and isLast flag, all set together by withData. bindView
 * then shows the title and icon and hides the divider on the last row. Every branch in bindView
 * sets its view either way, so a recycled row never shows an earlier row's state.
 */
package com.prisazo.wie.ui.editProfile.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemSocialAccountBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * One social link of the profile form: its network icon and text; the host listens on
 * consContainerSocialLink (edit) and ivDelete (remove). The last row has no divider.
 */
class ItemSocialAccount : AbstractBindingItem<ItemSocialAccountBinding>() {

    var title: String = ""

    @DrawableRes
    var icon: Int = 0

    var link: String = ""

    /**
     * withData defaults this to false, so a row shows its divider unless the caller passes true.
     */
    var isLast: Boolean = false

    override val type: Int
        get() = R.id.item_social_account

    fun withData(title: String, @DrawableRes icon: Int, link: String, isLast: Boolean = false): ItemSocialAccount {
        this.title = title
        this.icon = icon
        this.link = link
        this.isLast = isLast
        return this
    }

    override fun bindView(binding: ItemSocialAccountBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.tvName.text = title
        // An icon of 0 clears the image instead of loading a resource, so a recycled view drops
        // the previous row's icon.
        if (icon != 0) binding.ivIcon.setImageResource(icon) else binding.ivIcon.setImageDrawable(null)
        if (isLast) binding.viewDivider.setGone() else binding.viewDivider.setVisible()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemSocialAccountBinding {
        return ItemSocialAccountBinding.inflate(inflater, parent, false)
    }
}
