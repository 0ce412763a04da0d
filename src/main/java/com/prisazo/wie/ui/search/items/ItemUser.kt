/*
 * Shows one searched user in a FastAdapter row: name, number, carrier type, extra-tags counter,
 * country flag, avatar and a verified mark. withData stores the contact, and bindView reads it
 * with the injected preferences. The avatar follows the same ordered cases of spam, accepted
 * business and image URL. A verified icon is added after the name of any accepted business.
 */
package com.prisazo.wie.ui.search.items

import android.view.LayoutInflater
import android.view.ViewGroup

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.dp
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ItemUserBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

import org.koin.android.ext.android.inject

class ItemUser : AbstractBindingItem<ItemUserBinding>() {
    /**
     * Koin resolves this lazily through the application instance on first use.
     */
    val pref: PrefsManager by BaseApplication.instance.inject()
    var contact: ContactSearch? = null

    override val type: Int = R.id.item_user

    fun withData(contact: ContactSearch) = apply {
        this.contact = contact
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemUserBinding {
        return ItemUserBinding.inflate(inflater, parent, false)
    }



    override fun bindView(binding: ItemUserBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        contact?.let {
            binding.tvName.text = it.userName
            binding.tvPhoneNumber.text = it.international
            // A missing carrier type falls back to the generic text_other string.
            binding.tvNumberType.text = it.carrierTypeName ?: binding.tvNumberType.context.getString(R.string.text_other)

            // One name is already shown, so the counter gives the rest: namesCount 3 formats "2".
            // A null count is read as 0, and 0 or 1 clears and hides the counter.
            if ((it.namesCount ?: 0) > 1) {
                binding.tvTagsCount.text = binding.tvTagsCount.context.getString(R.string.text_more_tags, ((it.namesCount ?: 0) - 1).toString())
                binding.tvTagsCount.setVisible()
            } else {
                binding.tvTagsCount.text = ""
                binding.tvTagsCount.setGone()
            }

            binding.ivFlag.setImage(
                "${pref.baseApiUrl}images/flags/${it.isoCode.lowercase()}.png",
                R.drawable.ovel_place_holder
            )

            // Spam is checked before business status, so a spam contact never gets the business
            // look and its image URL is not considered.
            if (it.isSpam == 1) {
                binding.tvUser.text = ""
                binding.ivUserImage.setCircleImage("", R.drawable.ic_spam_icon)
                binding.tvUser.setBackgroundResource(R.drawable.ovel_spam)
                binding.tvUser.setBackgroundTint("#D30000")
                binding.ivUserImage.setPadding(12.dp, 12.dp, 12.dp, 12.dp)
            } else {
                // String?.equals with ignoreCase is null-safe, so "ACCEPTED" matches while a null
                // user or status counts as not accepted.
                if (it.user?.businessStatus.equals("accepted", true) && it.user?.imageUrl.isNullOrEmpty()) {
                    binding.tvUser.text = ""
                    binding.ivUserImage.setCircleImage("", R.drawable.ic_business_avatar)
                    binding.tvUser.setBackgroundResource(R.drawable.ovel_business)
                    binding.tvUser.setBackgroundTint("#279B37")
                    binding.ivUserImage.setPadding(12.dp, 12.dp, 12.dp, 12.dp)
                } else if (it.user?.businessStatus.equals("accepted", true) && !it.user?.imageUrl.isNullOrEmpty()) {
                    binding.tvUser.text = ""
                    binding.ivUserImage.setCircleImage(it.user?.imageUrl, R.drawable.ic_user_profile)
                    binding.tvUser.setBackgroundTint(it.avatarColor)
                    binding.ivUserImage.setPadding(0, 0, 0, 0)
                } else if (!it.user?.imageUrl.isNullOrEmpty()) {
                    binding.tvUser.text = ""
                    binding.tvUser.setBackgroundTint(it.avatarColor)
                    binding.ivUserImage.setCircleImage(it.user?.imageUrl, R.drawable.ic_user_profile)
                    binding.ivUserImage.setPadding(0, 0, 0, 0)
                } else {
                    // With no image and no accepted business, the avatar is cleared and the text
                    // shows firstTwo of the user name.
                    binding.tvUser.text = it.userName.firstTwo()
                    binding.ivUserImage.setImageResource(0)
                    binding.ivUserImage.setCircleImage("", 0)
                    binding.tvUser.setBackgroundResource(R.drawable.ovel_normal_user)
                    binding.tvUser.setBackgroundTint(it.avatarColor)
                    binding.ivUserImage.setPadding(0, 0, 0, 0)
                }
            }


            // This is checked apart from the spam branch, so an accepted business that is also
            // spam still gets the verified end drawable. Other rows have it cleared, since views
            // are recycled.
            if (it.user?.businessStatus.equals("accepted", true)) {
                binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_verified, 0)
            } else {
                binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
        }
    }
}
