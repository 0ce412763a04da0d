/*
 * Shows a banner ad row whose ad view is created elsewhere and passed in through withAdView before
 * binding. On each bind the stored view is moved into the row's adView container. The background
 * and separator line are then set from whether a view was given and from showLine.
 */
package com.prisazo.wie.ui.search.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemBannerAdBinding
import com.google.android.gms.ads.AdView
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemBannerAd(private val showLine: Boolean = true) : AbstractBindingItem<ItemBannerAdBinding>() {
    private var view: View? = null

    fun withAdView(view: View?): ItemBannerAd {
        return apply {
            this.view = view
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemBannerAdBinding {
        return ItemBannerAdBinding.inflate(inflater, parent, false)
    }

    override val type: Int
        get() = R.id.item_banner_ad


    override fun bindView(binding: ItemBannerAdBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // The holder is kept out of recycling so the container holding the ad view is not reused
        // for another item.
        getViewHolder(binding).setIsRecyclable(false)
        (view?.parent as? ViewGroup)?.removeView(view)
        view?.run {
            binding.adView.addView(this)
            // Resource 0 removes the background behind a real AdView. Any other view, or no view
            // at all, gets the colorAccentOps background.
            if(this is AdView)
                binding.adView.setBackgroundResource(0)
            else
                binding.adView.setBackgroundColor(ContextCompat.getColor(binding.adView.context, R.color.colorAccentOps))
        } ?: kotlin.run {
            binding.adView.removeAllViews()
            binding.adView.setBackgroundColor(ContextCompat.getColor(binding.adView.context, R.color.colorAccentOps))
        }
        if(showLine)
            binding.viewLine.setVisible()
        else
            binding.viewLine.setInvisible()
    }

}
