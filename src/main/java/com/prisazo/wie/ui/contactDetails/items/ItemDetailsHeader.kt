/*
 * Fills a contact-details header row from a ContactSearch record: phone number, carrier line, flag
 * image, spam count, name with an optional verified badge, avatar, and the visibility of the
 * WhatsApp and block buttons. Callers set the record and blocked flag through withData before the
 * adapter binds the item. createBinding inflates the layout that bindView then fills. bindView
 * also reads the injected PrefsManager for the API base URL and premium status, and installs
 * long-click listeners that copy the phone number or the name.
 */
package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.application.extinsions.dp
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.helpers.WhatsAppUtils
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ItemDetailsHeaderBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import org.koin.android.ext.android.inject
import java.text.NumberFormat
import java.util.Locale

class ItemDetailsHeader : AbstractBindingItem<ItemDetailsHeaderBinding>() {


    /**
     * When this stays null, bindView returns right after super and sets no view.
     */
    var contact: ContactSearch? = null
    var nameId: Int = -1
    var isBlocked: Boolean = false
    /**
     * Resolved lazily through Koin from the application instance on first access, then reused by
     * every bind of this item.
     */
    val pref: PrefsManager by BaseApplication.instance.inject()


    class DetailsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * FastAdapter uses this id to tell this item's view type from other item types in the same
     * list.
     */
    override val type: Int
        get() = R.id.item_details_header

    /**
     * Returns the same instance so it can be chained where the item is created; both values are
     * only read later, in bindView.
     */
    fun withData(contact: ContactSearch?, isBlocked: Boolean): ItemDetailsHeader {
        this.contact = contact
        this.isBlocked = isBlocked
        return this
    }

    override fun bindView(binding: ItemDetailsHeaderBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        if (contact == null) {
            return
        }
        binding.tvPhoneNumber.text = contact!!.international
        // Carrier type 1 shows both names, e.g. carrierTypeName "A" and carrierName "B" give "A •
        // B"; any other non-null type shows the type name, or text_other if that name is null; a
        // null type always shows text_other.
        if (contact!!.carrierType != null && contact!!.carrierType == 1) {
            binding.tvCarrier.text =
                String.format("%s • %s", contact!!.carrierTypeName, contact!!.carrierName)
        } else if (contact!!.carrierType != null) {
            binding.tvCarrier.text =
                contact!!.carrierTypeName ?: binding.tvCarrier.context.getString(R.string.text_other)
        } else {
            binding.tvCarrier.text = binding.tvCarrier.context.getString(R.string.text_other)
        }
        // For isoCode "EG" the URL ends in "images/flags/eg.png" after pref.baseApiUrl; the oval
        // placeholder is passed as the fallback drawable.
        binding.ivFlag.setImage(
            String.format(
                "%s%s%s",
                pref.baseApiUrl + "images/flags/",
                contact!!.isoCode.lowercase(),
                ".png"
            ),
            R.drawable.ovel_place_holder
        )

        // The button needs either WhatsApp variant installed and a premium user; a null userData
        // counts as not premium and hides it.
        if (WhatsAppUtils.whatsAppInstalledOrNot(binding.tvCarrier.context) ||
            WhatsAppUtils.whatsApp4bInstalledOrNot(binding.tvCarrier.context)
        ) {
            if (pref.userData?.isUserPremium() == true) {
                binding.btnWhatsApp.setVisible()
            } else {
                binding.btnWhatsApp.setGone()
            }
        } else {
            binding.btnWhatsApp.setGone()
        }
        // A null spamsCount counts as 0. The count is formatted for the app's chosen language, or
        // English if none is set, so 1234 reads "1,234" in English.
        if ((contact!!.spamsCount ?: 0) > 0) {
            binding.tvSpam.setVisible()
            binding.tvSpam.text =
                binding.tvCarrier.context.getString(
                    R.string.text_reported_spam,
                    NumberFormat.getInstance(
                        LanguageSetting.getLanguage(binding.tvCarrier.context) ?: Locale("en")
                    ).format(
                        contact!!.spamsCount
                    )
                )
        } else {
            binding.tvSpam.setGone()
            binding.tvSpam.text = ""
        }
        // The emptiness of name decides the branch, but a non-empty name shows userName instead.
        if (contact!!.name == null || contact!!.name.isNullOrEmpty()) {
            binding.tvName.text = contact!!.international
        } else {
            binding.tvName.text = contact!!.userName
        }
        // Null when user or businessStatus is missing; only "accepted", in any letter case, marks
        // a business and adds the verified end drawable.
        val isBusiness: Boolean? = contact!!.user?.businessStatus?.equals("accepted", ignoreCase = true)
        if (isBusiness == true) {
            binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_verified,
                0
            )
        } else {
            binding.tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
        // The avatar branches are checked in order and the first match wins: spam overrides
        // business, business with an image comes before business without one, then a plain image,
        // then initials from the name, then the question-mark placeholder.
        if (contact!!.isSpam() == 1) {
            binding.tvUser.text = ""
            binding.ivUserImage.setCircleImage("", R.drawable.ic_spam_icon)
            binding.tvUser.setBackgroundResource(R.drawable.ovel_spam)
            binding.tvUser.setBackgroundTint("#D30000")
            binding.ivUserImage.setPadding(
                18.dp,
                18.dp,
                18.dp,
                18.dp
            )
        } else if (isBusiness == true && !contact!!.user?.imageUrl.isNullOrEmpty()) {
            binding.tvUser.text = ""
            binding.ivUserImage.setCircleImage(contact!!.user?.imageUrl, R.drawable.ic_user_profile)
            binding.tvUser.setBackgroundTint(contact!!.avatarColor)
            binding.ivUserImage.setPadding(0, 0
                , 0, 0)
        } else if (isBusiness == true && contact!!.user?.imageUrl.isNullOrEmpty()) {
            binding.tvUser.text = ""
            binding.ivUserImage.setCircleImage("", R.drawable.ic_business_avatar)
            binding.tvUser.setBackgroundResource(R.drawable.ovel_business)
            binding.tvUser.setBackgroundTint("#279B37")
            binding.ivUserImage.setPadding(
                17.dp,
                18.dp,
                18.dp,
                18.dp
            )
        } else if (!contact!!.user?.imageUrl.isNullOrEmpty()) {
            binding.tvUser.text = ""
            binding.tvUser.setBackgroundTint(contact!!.avatarColor)
            binding.ivUserImage.setCircleImage(contact!!.user?.imageUrl, R.drawable.ic_user_profile)
            binding.ivUserImage.setPadding(0, 0, 0, 0)

        } else if (!contact!!.name.isNullOrEmpty()) {
            // Shows the first two characters of userName as initials and clears the image so the
            // tinted text background shows.
            binding.tvUser.text = contact!!.userName.firstTwo()
            binding.ivUserImage.setImageResource(0)
            binding.ivUserImage.setCircleImage("", 0)
            binding.tvUser.setBackgroundResource(R.drawable.ovel_normal_user)
            binding.tvUser.setBackgroundTint(contact!!.avatarColor)
            binding.ivUserImage.setPadding(0, 0, 0, 0)

        } else {
            // Reached when there is no spam, no business status, no image and no name.
            binding.tvUser.text = ""
            binding.ivUserImage.setBackgroundTint(contact!!.avatarColor)
            binding.tvUser.setBackgroundTint(contact!!.avatarColor)
            binding.ivUserImage.setImageResource(R.drawable.ic_userplaceholderquestion)
            binding.ivUserImage.setPadding(0, 0, 0, 0)
        }
        // Hidden for a contact that is already blocked.
        if (isBlocked) {
            binding.btnBlock.setGone()
        } else {
            binding.btnBlock.setVisible()
        }

        // Listeners are set again on every bind so they use this item's data; returning true
        // consumes the long click. lastCopiedText keeps the displayed number, while the copied
        // text is contact.international, or "" if contact has become null.
        binding.lnPhoneNumberContainer.setOnLongClickListener {

            pref.lastCopiedText = binding.tvPhoneNumber.text.toString()

            binding.lnPhoneNumberContainer.context.copy(
                contact?.international ?: ""
            )
            true
        }
        binding.tvName.setOnLongClickListener {
            binding.tvName.context.copy(binding.tvName.text.toString())
            true
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemDetailsHeaderBinding {
        // Passing parent with attachToParent false gives correct layout params and leaves
        // attaching to the RecyclerView.
        return ItemDetailsHeaderBinding.inflate(inflater, parent, false)
    }
}
