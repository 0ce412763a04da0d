/*
 * Renders one FastAdapter list row for a history contact with a known name, showing name,
 * international number, carrier type, a count of extra tags, a country flag and an avatar.
 * withData stores the contact and row options on the item and returns it, and FastAdapter later
 * calls bindView, which reads those fields and rewrites every view. The avatar and the delete-area
 * colour depend on whether the contact is spam, an accepted business or has a profile image.
 * PrefsManager is fetched lazily from Koin on first bind and supplies the base URL for the flag
 * image.
 */
package com.prisazo.wie.ui.home.fragments.history.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.getDp
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ItemHistoryLogBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import org.koin.android.ext.android.getKoinScope

class ItemHistoryLog :
    AbstractBindingItem<ItemHistoryLogBinding>() {

    /**
     * Set through withData; while it is null, bindView only updates the swipe flag and leaves the
     * contact views as they were.
     */
    var historyContact: ContactSearch? = null
    var disableDelete : Boolean = false
    /**
     * historyId and groupDate are stored on the item but are not read by this class's binding.
     */
    var historyId : Int = 0
    var groupDate : String = ""

    /**
     * Looked up once from the application's Koin scope on first access, under a lock, and then
     * reused by later binds of this item.
     */
    val pref: PrefsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BaseApplication.getInstance().getKoinScope().get<PrefsManager>()
    }

    /**
     * Also sets FastAdapter's isSelected, and returns this so the item can be built and filled in
     * one expression; omitted arguments reset the fields to 0, an empty string or false rather
     * than keeping old values.
     */
    fun withData(historyContact: ContactSearch,
                 historyId:Int=0,
                 groupDate:String="",
                 disableDelete: Boolean = false,
                 isSelected: Boolean = false): ItemHistoryLog {
        this.isSelected = isSelected
        this.historyContact = historyContact
        this.disableDelete = disableDelete
        this.historyId = historyId
        this.groupDate = groupDate
        return this
    }

    /**
     * Gives this row its own view type in the adapter, so its views are recycled only for other
     * ItemHistoryLog rows.
     */
    override val type: Int
        get() = R.id.item_history_log


    override fun bindView(binding: ItemHistoryLogBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // A true disableDelete turns off the swipe that exposes the delete area.
        binding.swipe.setSwipeEnabled(!disableDelete)

        val contextFromBinding = binding.tvName.context
        historyContact?.let { contact ->
            binding.tvName.text = contact.userName
            binding.tvPhoneNumber.text = contact.international
            binding.tvNumberType.text = contact.carrierTypeName ?: binding.tvNumberType.context.getString(R.string.text_other)

            // A null namesCount counts as 0; for namesCount 3 the label gets "2", while 0 or 1
            // clears and hides it.
            if ((contact.namesCount ?: 0) > 1) {
                binding.tvTagsCount.text = contextFromBinding.getString(R.string.text_more_tags, (((contact.namesCount ?: 0) - 1)).toString())
                binding.tvTagsCount.setVisible()
            } else {
                binding.tvTagsCount.text = ""
                binding.tvTagsCount.setGone()
            }

            // For isoCode "DE" the URL is baseApiUrl followed by "images/flags/de.png"; the
            // placeholder drawable is passed to setImage along with it.
            binding.ivFlag.setImage(
                "${pref.baseApiUrl}images/flags/${contact.isoCode.lowercase()}.png",
                R.drawable.ovel_place_holder
            )


            // Only the exact status "accepted" counts as business; a null user gives false.
            val isBusiness = contact.user?.businessStatus == "accepted"

            // Avatar: spam icon, business placeholder, profile image, or initials
            when {
                // Spam is tested first, so a spam contact gets the red spam icon even when it is
                // also a business; every branch resets text, image, tint and padding because the
                // row's views are reused for other contacts.
                contact.isSpam == 1 -> {
                    binding.tvUser.text = ""
                    binding.ivUserImage.setCircleImage("",R.drawable.ic_spam_icon)
                    binding.tvUser.setBackgroundResource(R.drawable.ovel_spam)
                    binding.tvUser.setBackgroundTint("#D30000")
                    binding.ivUserImage.setPadding(getDp(12))
                }
                // A business with no image gets the green business avatar with 12 dp padding
                // around it.
                isBusiness && contact.user?.imageUrl.isNullOrEmpty() -> {
                    binding.tvUser.text = ""
                    binding.ivUserImage.setCircleImage("",R.drawable.ic_business_avatar)
                    binding.tvUser.setBackgroundResource(R.drawable.ovel_business)
                    binding.tvUser.setBackgroundTint("#279B37")
                    binding.ivUserImage.setPadding(getDp(12))
                }
                // This branch and the next render the same way and, unlike the others, set no
                // background resource on tvUser, so it keeps the one it already has.
                isBusiness && !contact.user?.imageUrl.isNullOrEmpty() -> {
                    binding.tvUser.text = ""
                    binding.ivUserImage.setCircleImage(
                        contact.user?.imageUrl, R.drawable.ic_user_profile)
                    binding.tvUser.setBackgroundTint(contact.avatarColor)
                    binding.ivUserImage.setPadding(0)
                }
                !contact.user?.imageUrl.isNullOrEmpty() -> {
                    binding.tvUser.text = ""
                    binding.tvUser.setBackgroundTint(contact.avatarColor)
                    binding.ivUserImage.setCircleImage(
                        contact.user?.imageUrl, R.drawable.ic_user_profile)
                    binding.ivUserImage.setPadding(0)
                }
                else -> {
                    // With no spam flag and no image, the first two characters from firstTwo of
                    // the name are shown over a tinted circle and the image is cleared.
                    binding.tvUser.text = contact.userName.firstTwo()
                    binding.ivUserImage.setImageResource(0)
                    binding.ivUserImage.setCircleImage("",0)
                    binding.tvUser.setBackgroundResource(R.drawable.ovel_normal_user)
                    binding.tvUser.setBackgroundTint(contact.avatarColor)
                    binding.ivUserImage.setPadding(0)
                }
            }

            // Business rows get a verified icon at the end of the name and a business-coloured
            // delete area; other rows clear both.
            if (isBusiness) {
                binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_verified, 0)
                binding.lnDelete.setBackgroundColor(ContextCompat.getColor(contextFromBinding, R.color.business_color_bg))
            } else {
                binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                binding.lnDelete.setBackgroundColor(ContextCompat.getColor(contextFromBinding, R.color.full_transparent))
            }

            if (isSelected)
                binding.consResultItem.setBackgroundColor(ContextCompat.getColor(contextFromBinding, R.color.grey100Light2))
            else
                binding.consResultItem.setBackgroundColor(ContextCompat.getColor(contextFromBinding, R.color.full_transparent))
        }
    }

    /**
     * Inflates without attaching to the parent; the RecyclerView adds the view itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemHistoryLogBinding {
        return ItemHistoryLogBinding.inflate(inflater, parent, false)
    }

}
