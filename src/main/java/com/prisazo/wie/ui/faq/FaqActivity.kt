/*
 * Shows the FAQ list: FaqViewModel loads the FAQs and calls back through FaqNavigator, and each
 * FAQ becomes a collapsible ItemFaq row, followed by a contact-us row, in one FastItemAdapter.
 * Click hooks either toggle an answer in place by rebinding its row or open ContactUsActivity. The
 * progress layout switches between loading, an error with a retry that requests the FAQs again,
 * and content. bindView sets the shared isActive flag, builds the adapter, attaches the navigator
 * and starts loading, and onDestroy clears the flag and clears the view model only when the
 * activity is finishing.
 */
package com.prisazo.wie.ui.faq

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.data.remote.models.Faq
import com.prisazo.wie.databinding.ActivityFaqBinding
import com.prisazo.wie.ui.contactUs.ContactUsActivity
import com.prisazo.wie.ui.faq.items.ItemContactUs
import com.prisazo.wie.ui.faq.items.ItemFaq
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import org.koin.androidx.viewmodel.ext.android.viewModel

class FaqActivity : BaseActivity<ActivityFaqBinding>(ActivityFaqBinding::inflate), FaqNavigator {
    //region variables
    private val viewModel : FaqViewModel<FaqNavigator> by viewModel()
    /**
     * Typed to any item so FAQ rows and the contact-us row can share one list.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    //end region

    //region adapter event listeners
    private val onContactUsClick = object : ClickEventHook<ItemContactUs>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            // Only taps on this button inside a contact-us row reach onClick.
            return viewHolder.itemView.findViewById(R.id.btnContactUs)
        }

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ItemContactUs>, item: ItemContactUs) {
            startActivity(Intent(this@FaqActivity, ContactUsActivity::class.java))
        }
    }

    private val onShowAnswerClick = object : ClickEventHook<ItemFaq>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.btnShowQuestion)
        }

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ItemFaq>, item: ItemFaq) {
            // Re-sets the same FAQ with the answer flag flipped, and notifyItemChanged then
            // rebinds the row so the answer shows or hides.
            item.withData(item.faq, !item.answerIsShown)
            fastItemAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Same toggle as onShowAnswerClick, bound to the question text so that tapping it also expands
     * or collapses the answer.
     */
    private val onAnswerClick = object : ClickEventHook<ItemFaq>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.tvQuestion)
        }

        override fun onClick(v: View, position: Int, fastAdapter: FastAdapter<ItemFaq>, item: ItemFaq) {
            item.withData(item.faq, !item.answerIsShown)
            fastItemAdapter.notifyItemChanged(position)
        }
    }
    //endregion

    //region initial functions
    private fun initAdapter() {
        binding.rvFaqs.adapter = fastItemAdapter
        binding.rvFaqs.layoutManager = LinearLayoutManager(this)
        // With no animator, the rebind after a toggle is applied without RecyclerView's default
        // change animation.
        binding.rvFaqs.itemAnimator = null
        fastItemAdapter.addEventHooks(arrayListOf(onContactUsClick, onShowAnswerClick, onAnswerClick))
    }

    private fun initViewModel() {
        // Attached before getFaqs, which calls navigator.showLoading right away.
        viewModel.attachNavigator(this)
        viewModel.getFaqs()
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(View.OnClickListener { onBackPressed() })
    }
    //endregion

    //region life cycle
    override fun bindView(savedInstanceState: Bundle?) {
        isActive = true
        initAdapter()
        initViewModel()
        setListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        isActive = false
        // The view model is cleared only when the activity is finishing; otherwise it and its
        // subscriptions are left in place.
        if (isFinishing)
        viewModel.onCleared()
    }
    //endregion

    override fun showLoading() {
        super.showLoading()
        binding.progressLayout.showLoading()
    }

    override fun showError(message: String) {
        super.showError(message)
        // An error whose text contains the no-connection sentence is shown with the localized
        // no-network string, and any other message is shown as it is.
        binding.progressLayout.showError(
            R.drawable.ic_error, getString(R.string.title_oops), if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                getString(R.string.text_no_network_found) else message,
            getString(R.string.btn_try_again),
            {viewModel.getFaqs()}
        )
    }

    override fun showFaqs(faqs: ArrayList<Faq>) {
        binding.progressLayout.showContent()
        val faqItems = ArrayList<Any>(faqs.size)
        // Each FAQ starts collapsed, and the contact-us item is added after the loop so it follows
        // all FAQ rows.
        faqs.forEach { faqItems.add(fastItemAdapter.add(ItemFaq().withData(it, false))) }
        fastItemAdapter.add(ItemContactUs())
    }

    companion object {
        /**
         * Held in the companion, so it is shared by all instances; it is set true in bindView and
         * false in onDestroy.
         */
        var isActive = false
    }
}
