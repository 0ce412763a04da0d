/*
 * Holds one network's slug, icon and SocialAccount, set through the chainable withData, and draws
 * them in bindView. Selection uses FastAdapter's own isSelected flag, which withSetSelected sets
 * and bindView reads to show or hide the check. The builders return this, so a row can be created
 * and configured in one expression.
 */
package com.prisazo.wie.ui.editProfile.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemAddingSoicalMediaBinding
import com.prisazo.wie.ui.editProfile.SocialAccount
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * One network in the picker of AddingSocialAccountsDialog; the selected one shows a check.
 */
class ItemAddingSocialMedia : AbstractBindingItem<ItemAddingSoicalMediaBinding>() {

    /**
     * Also used as the icon's content description in bindView.
     */
    var slug: String = ""

    /**
     * Stays 0 until withData runs, and bindView passes it straight to setImageResource, so
     * withData is meant to run before the row is bound.
     */
    @DrawableRes
    var icon: Int = 0

    /**
     * Defaults to FACEBOOK until withData sets the real network.
     */
    var socialAccount: SocialAccount = SocialAccount.FACEBOOK

    override val type: Int
        get() = R.id.item_adding_soical_media

    fun withData(slug: String, @DrawableRes icon: Int, socialAccount: SocialAccount): ItemAddingSocialMedia {
        this.slug = slug
        this.icon = icon
        this.socialAccount = socialAccount
        return this
    }

    fun withSetSelected(selected: Boolean): ItemAddingSocialMedia {
        // Only the flag changes here. The check marks update on the next bindView.
        isSelected = selected
        return this
    }

    override fun bindView(binding: ItemAddingSoicalMediaBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.ivSocialAccount.setImageResource(icon)
        binding.ivSocialAccount.contentDescription = slug
        // Both check views follow isSelected together, and both branches set them, so a recycled
        // view never keeps a stale check.
        if (isSelected) {
            binding.ivCheck.setVisible()
            binding.viewCheck.setVisible()
        } else {
            binding.ivCheck.setInvisible()
            binding.viewCheck.setInvisible()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemAddingSoicalMediaBinding {
        return ItemAddingSoicalMediaBinding.inflate(inflater, parent, false)
    }
}
