/*
 * Builds one FAQ row for a FastAdapter list. Callers fill it through withData, and bindView writes
 * the question and answer into the inflated views and shows or hides the answer. The expanded
 * state is kept on the item, so toggling it means changing answerIsShown and rebinding the item.
 */
package com.prisazo.wie.ui.faq.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.Faq
import com.prisazo.wie.databinding.ItemFaqBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemFaq: AbstractBindingItem<ItemFaqBinding>() {
    override val type: Int
        get() = R.id.item_faq

    var faq: Faq? = null
    var answerIsShown: Boolean = false
    /**
     * Returns this item, so creating and filling it can be chained in one expression.
     */
    fun withData(faq: Faq?, answerIsShown: Boolean): ItemFaq {
        this.faq = faq
        this.answerIsShown = answerIsShown
        return this
    }

    override fun bindView(binding: ItemFaqBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // With a null faq nothing is written, so a recycled view keeps whatever text and
        // visibility it had before.
        faq?.let {
            binding.tvQuestion.text = it.question
            binding.tvAnswer.text = it.answer
            // An up arrow marks an open answer and a down arrow a collapsed one.
            if (answerIsShown){
                binding.tvAnswer.setVisible()
                binding.btnShowQuestion.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            } else {
                binding.tvAnswer.setGone()
                binding.btnShowQuestion.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemFaqBinding {
        return ItemFaqBinding.inflate(inflater, parent, false)
    }
}
