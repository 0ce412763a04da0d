/*
 * Renders a history row for a number with no known contact name, showing only the international
 * number, the country flag and a spam or question-mark avatar. It uses the same pattern as
 * ItemHistoryLog, where withData fills the fields and returns the item and bindView applies them
 * when FastAdapter binds the row. The colours here are resolved against the application context
 * rather than a view's context.
 */
package com.prisazo.wie.ui.home.fragments.history.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ItemHistoryLogWithoutDataBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import org.koin.android.ext.android.getKoinScope

class ItemHistoryLogWithoutData :
    AbstractBindingItem<ItemHistoryLogWithoutDataBinding>() {

    var historyContact: ContactSearch? = null
    var disableDelete : Boolean = false
    /**
     * historyId and groupDate are kept on the item; this binding does not read them.
     */
    var historyId : Int = 0
    var groupDate : String = ""

    val pref: PrefsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BaseApplication.getInstance().getKoinScope().get<PrefsManager>()
    }


    /**
     * Sets isSelected as well as the fields; omitted arguments reset to their defaults rather than
     * keeping earlier values.
     */
    fun withData(
        historyContact: ContactSearch,
        historyId:Int=0,
        groupDate:String="",
        disableDelete: Boolean = false,
        isSelected: Boolean = false
    ): ItemHistoryLogWithoutData {
        this.isSelected = isSelected
        this.historyContact = historyContact
        this.disableDelete = disableDelete
        this.historyId = historyId
        this.groupDate = groupDate
        return this
    }

    /**
     * Its own view type keeps these rows from sharing recycled views with full ItemHistoryLog
     * rows.
     */
    override val type: Int
        get() = R.id.item_history_log_without_data


    override fun bindView(binding: ItemHistoryLogWithoutDataBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // The application instance serves as the Context for the colour lookups below.
        val contextFromBinding = BaseApplication.getInstance()

        binding.swipe.setSwipeEnabled(!disableDelete)

        historyContact?.let { contact ->
            binding.tvPhoneNumber.text = contact.international
            // Only isSpam equal to 1 shows the spam icon; any other value, null included, takes
            // the placeholder branch.
            if (contact.isSpam == 1) {
                binding.ivUserImage.setImageResource(R.drawable.ic_spam_icon)
                binding.ivUserImage.setBackgroundTint("#D30000")
                // androidx setPadding takes pixels and applies them to all four sides, so this is
                // 35 px, not converted through getDp.
                binding.ivUserImage.setPadding(35)
            } else {
                binding.ivUserImage.setBackgroundTint(contact.avatarColor)
                binding.ivUserImage.setImageResource(R.drawable.ic_userplaceholderquestion)
                binding.ivUserImage.setPadding(0)
            }

            binding.ivFlag.setImage(
                "${pref.baseApiUrl}images/flags/${contact.isoCode.lowercase()}.png",
                R.drawable.ovel_place_holder
            )

            // isSelected comes from FastAdapter's item state set in withData; either branch sets a
            // colour so a reused row drops the previous highlight.
            if (isSelected)
                binding.consResultEmptyItem.setBackgroundColor(ContextCompat.getColor(contextFromBinding, R.color.grey100Light2))
            else
                binding.consResultEmptyItem.setBackgroundColor(ContextCompat.getColor(contextFromBinding, R.color.full_transparent))
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemHistoryLogWithoutDataBinding {
        return ItemHistoryLogWithoutDataBinding.inflate(inflater, parent, false)
    }

}
