/*
 * Lists which social networks a number has, without their links. The outer item holds the slugs
 * and, on each bind, fills a reused inner adapter with one ItemHiddenSocialAccount per slug,
 * marking only the last. Each inner row turns its slug into an icon and a capitalised name, and it
 * hides its divider when it is last. Both items follow the same FastAdapter pattern: withData sets
 * the fields, createBinding inflates, and bindView copies the fields into the views.
 */
package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.getSocialIconFromSocialName
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemHiddenSocialAccountBinding
import com.prisazo.wie.databinding.ItemHiddenSocialmediaAccountsBinding
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import java.util.Locale

/**
 * The social accounts of a number as a non-premium user sees them: only which networks it has
 * (the slugs), never the links.
 */
class ItemHiddenSocialAccounts : AbstractBindingItem<ItemHiddenSocialmediaAccountsBinding>() {

    var slugs: List<String> = arrayListOf()

    /**
     * Created once per item and reused on every bind.
     */
    private val fastItemAdapter = FastItemAdapter<ItemHiddenSocialAccount>()

    /**
     * The view type FastAdapter uses to tell this item's rows apart from other items' rows.
     */
    override val type: Int
        get() = R.id.item_hidden_socialmedia_accounts

    fun withData(slugs: List<String>): ItemHiddenSocialAccounts {
        this.slugs = slugs
        return this
    }

    override fun bindView(binding: ItemHiddenSocialmediaAccountsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.rvSocialAccounts.layoutManager = LinearLayoutManager(binding.rvSocialAccounts.context)
        // No animator, so replacing the rows on each bind shows no change animation.
        binding.rvSocialAccounts.itemAnimator = null
        binding.rvSocialAccounts.adapter = fastItemAdapter
        // For three slugs lastIndex is 2, so only the third row drops its divider. An empty list
        // gives no rows.
        fastItemAdapter.set(slugs.mapIndexed { index, slug ->
            ItemHiddenSocialAccount().withData(slug, index == slugs.lastIndex)
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemHiddenSocialmediaAccountsBinding {
        return ItemHiddenSocialmediaAccountsBinding.inflate(inflater, parent, false)
    }

    /**
     * One network of the list: its icon and name. The last row has no divider.
     */
    class ItemHiddenSocialAccount : AbstractBindingItem<ItemHiddenSocialAccountBinding>() {

        /**
         * Empty until withData is called, and the name then shows as empty.
         */
        var slug: String = ""
        var isLast: Boolean = false

        override val type: Int
            get() = R.id.item_hidden_social_account

        fun withData(slug: String, isLast: Boolean): ItemHiddenSocialAccount {
            this.slug = slug
            this.isLast = isLast
            return this
        }

        override fun bindView(binding: ItemHiddenSocialAccountBinding, payloads: List<Any>) {
            super.bindView(binding, payloads)
            binding.ivIcon.setImageResource(slug.getSocialIconFromSocialName())
            // "FACEBOOK" or "facebook" shows as "Facebook".
            binding.tvName.text = slug.lowercase(Locale.ROOT)
                .replaceFirstChar { it.titlecase(Locale.ROOT) }
            // Both branches set the divider, since a recycled row may have been bound as a last
            // row before.
            if (isLast) binding.viewDivider.setGone() else binding.viewDivider.setVisible()
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ItemHiddenSocialAccountBinding {
            return ItemHiddenSocialAccountBinding.inflate(inflater, parent, false)
        }
    }
}
