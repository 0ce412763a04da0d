package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.Email
import com.prisazo.wie.databinding.ItemEmailsBinding
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import org.koin.android.ext.android.inject

/**
 * The card with a number's emails: one ItemContactEmail row each, and the count of all emails
 * known for the number. The addresses are listed to premium users only; others see the count.
 * The host handles btnAddEmail through a ClickEventHook.
 */
class ItemEmails : AbstractBindingItem<ItemEmailsBinding>() {

    var emails: List<Email> = arrayListOf()
    var emailsCount: Int = 0

    /**
     * Created once per item and reused on every bind.
     */
    private val fastItemAdapter = FastItemAdapter<ItemContactEmail>()

    /**
     * Resolved lazily from Koin through the application, as ItemDetailsHeader does.
     */
    val pref: PrefsManager by BaseApplication.instance.inject()

    override val type: Int
        get() = R.id.item_emails

    fun withData(emails: List<Email>, emailsCount: Int): ItemEmails {
        this.emails = emails
        this.emailsCount = emailsCount
        return this
    }

    override fun bindView(binding: ItemEmailsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // A null user counts as non-premium.
        val isPremium = pref.getUserData()?.isUserPremium() == true
        val count = maxOf(emailsCount, emails.size)
        binding.tvEmailsCount.text = if (isPremium) {
            binding.tvEmailsCount.context.getString(R.string.text_email_found, count.toString())
        } else {
            binding.tvEmailsCount.context.getString(R.string.text_all_emails_premium)
        }

        binding.rvEmails.layoutManager = LinearLayoutManager(binding.rvEmails.context)
        binding.rvEmails.itemAnimator = null
        binding.rvEmails.adapter = fastItemAdapter
        fastItemAdapter.set(
            if (isPremium) emails.map { ItemContactEmail().withData(it) } else emptyList()
        )

        if (!isPremium || emails.isEmpty()) {
            binding.rvEmails.setGone()
        } else {
            binding.rvEmails.setVisible()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemEmailsBinding {
        return ItemEmailsBinding.inflate(inflater, parent, false)
    }
}
