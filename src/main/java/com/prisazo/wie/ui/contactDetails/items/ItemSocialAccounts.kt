package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.getSocialIconFromSocialName
import com.prisazo.wie.application.extinsions.openUrl
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.request.SocialMediaLink
import com.prisazo.wie.databinding.ItemHiddenSocialAccountBinding
import com.prisazo.wie.databinding.ItemSocialmediaAccountsBinding
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * The social accounts of a number with their links, which the host adds for premium users only.
 * A row opens its link; a long press copies it.
 */
class ItemSocialAccounts : AbstractBindingItem<ItemSocialmediaAccountsBinding>() {

    var links: ArrayList<SocialMediaLink> = arrayListOf()

    /**
     * Created once per item and reused on every bind.
     */
    private val fastItemAdapter = FastItemAdapter<ItemSocialLink>()

    override val type: Int
        get() = R.id.item_socialmedia_accounts

    fun withData(links: ArrayList<SocialMediaLink>): ItemSocialAccounts {
        this.links = links
        return this
    }

    override fun bindView(binding: ItemSocialmediaAccountsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.rvSocialAccounts.layoutManager = LinearLayoutManager(binding.rvSocialAccounts.context)
        binding.rvSocialAccounts.itemAnimator = null
        binding.rvSocialAccounts.adapter = fastItemAdapter
        fastItemAdapter.set(links.mapIndexed { index, link ->
            ItemSocialLink().withData(link, index == links.lastIndex)
        })
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemSocialmediaAccountsBinding {
        return ItemSocialmediaAccountsBinding.inflate(inflater, parent, false)
    }

    /**
     * One link of the list: the network's icon and the link. It uses the row layout of the hidden
     * variant, which has the same icon and text. The last row has no divider.
     */
    class ItemSocialLink : AbstractBindingItem<ItemHiddenSocialAccountBinding>() {

        var link: SocialMediaLink? = null
        var isLast: Boolean = false

        override val type: Int
            get() = R.id.item_social_account

        fun withData(link: SocialMediaLink, isLast: Boolean): ItemSocialLink {
            this.link = link
            this.isLast = isLast
            return this
        }

        override fun bindView(binding: ItemHiddenSocialAccountBinding, payloads: List<Any>) {
            super.bindView(binding, payloads)
            // Gson may leave the non-null fields null, hence the elvis operators.
            val slug: String? = link?.slug
            val url: String? = link?.link
            binding.ivIcon.setImageResource((slug ?: "").getSocialIconFromSocialName())
            binding.tvName.text = url ?: ""
            if (isLast) binding.viewDivider.setGone() else binding.viewDivider.setVisible()

            binding.consContainerSocialLink.setOnClickListener {
                val target = link?.link
                if (!target.isNullOrEmpty()) {
                    // A link saved without a scheme is opened as https.
                    binding.root.context.openUrl(
                        if (target.startsWith("http://") || target.startsWith("https://")) target
                        else "https://$target"
                    )
                }
            }
            binding.consContainerSocialLink.setOnLongClickListener {
                binding.root.context.copy(link?.link ?: "")
                true
            }
        }

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ItemHiddenSocialAccountBinding {
            return ItemHiddenSocialAccountBinding.inflate(inflater, parent, false)
        }
    }
}
