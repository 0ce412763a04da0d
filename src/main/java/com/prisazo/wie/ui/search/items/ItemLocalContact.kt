/*
 * Shows one searched contact in a FastAdapter row with its flag, avatar and a separate display
 * name, and lets swipe-to-delete be turned off. Callers fill the fields through withData before
 * binding. bindView then reads them with the injected preferences and picks one avatar style from
 * the spam flag, business status and image URL. Rows are recycled, so each avatar branch sets
 * text, image, background and padding again.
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
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ItemLocalContactBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

import org.koin.android.ext.android.inject

class ItemLocalContact : AbstractBindingItem<ItemLocalContactBinding>() {

    /**
     * Koin resolves this lazily through the application instance, on first use rather than at
     * construction.
     */
    val pref: PrefsManager by BaseApplication.instance.inject()

    var contact: ContactSearch? = null
    var disableDelete: Boolean = false
    var historyId: Int = 0
    var groupDate: String = ""
    var name: String = ""

    /**
     * The adapter uses this view-type id to tell this row apart from other item kinds in the same
     * list.
     */
    override val type: Int = R.id.item_local_contact

    /**
     * Returns this for chaining. With only contact and name passed, historyId is 0, groupDate is
     * empty, delete stays enabled and the row starts unselected.
     */
    fun withData(contact: ContactSearch, name: String, historyId: Int = 0, groupDate: String = "", disableDelete: Boolean = false, isSelected: Boolean = false) = apply {
        this.isSelected = isSelected
        this.contact = contact
        this.name = name
        this.disableDelete = disableDelete
        this.historyId = historyId
        this.groupDate = groupDate
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemLocalContactBinding {
        return ItemLocalContactBinding.inflate(inflater, parent, false)
    }



    override fun bindView(binding: ItemLocalContactBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        contact?.let {
            binding.swipe.setSwipeEnabled(!disableDelete)
            binding.tvName.text = it.userName
            binding.tvPhoneNumber.text = it.international
            // The base URL is joined directly with the lowercased ISO code, so "DE" loads
            // images/flags/de.png under it.
            binding.ivFlag.setImage(
                "${pref.baseApiUrl}images/flags/${it.isoCode.lowercase()}.png",
                R.drawable.ovel_place_holder
            )

            // Spam takes priority over every other state, so a spam contact that is also an
            // accepted business still gets the spam icon, oval and tint.
            if (it.isSpam == 1) {
                binding.tvUser.text = ""
                binding.ivUserImage.setCircleImage("", R.drawable.ic_spam_icon)
                binding.tvUser.setBackgroundResource(R.drawable.ovel_spam)
                binding.tvUser.setBackgroundTint("#D30000")
                binding.ivUserImage.setPadding(12.dp, 12.dp, 12.dp, 12.dp)
            } else {
                // The case-insensitive String? equals is null-safe, so a missing user or status
                // counts as not accepted. A null user also counts as having no image.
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
                    // This is the fallback with no image and no accepted business: the avatar is
                    // cleared and the text shows firstTwo of the user name.
                    binding.tvUser.text = it.userName.firstTwo()
                    binding.ivUserImage.setImageResource(0)
                    binding.ivUserImage.setCircleImage("", 0)
                    binding.tvUser.setBackgroundResource(R.drawable.ovel_normal_user)
                    binding.tvUser.setBackgroundTint(it.avatarColor)
                    binding.ivUserImage.setPadding(0, 0, 0, 0)
                }
            }

            // Clears any drawable left on this view by an earlier bind before the stored name is
            // shown.
            binding.tvNames.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            binding.tvNames.text = name
        }
    }
}
