package com.prisazo.wie.ui.profissions.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.Profession
import com.prisazo.wie.databinding.ItemProfissionBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * FastAdapter row for one Profession; the check icon shows whether the row is selected. The host
 * handles consProfessionItem through a ClickEventHook.
 */
class ItemProfession : AbstractBindingItem<ItemProfissionBinding>() {
    var profession: Profession? = null

    fun withData(profession: Profession): ItemProfession {
        this.profession = profession
        return this
    }

    override val type: Int
        get() = R.id.item_profission

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): ItemProfissionBinding {
        return ItemProfissionBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemProfissionBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Both branches set visibility because a recycled view keeps the previous row's state.
        if (isSelected)
            binding.ivCheck.setVisible()
        else binding.ivCheck.setGone()
        profession?.let {
            binding.tvProfession.text = it.title
            // A null or empty image hides the icon instead of loading nothing into it.
            if (it.image.isNullOrEmpty())
                binding.ivProfessionIcon.setGone()
            else {
                binding.ivProfessionIcon.setVisible()
                binding.ivProfessionIcon.setImage(it.image)
            }
        }
    }
}
