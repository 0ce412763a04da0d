/*
 * Shows a smaller banner ad row and works like the larger banner item. An externally created view
 * set through withAdView is moved into the row's adView container on each bind. The same
 * background and separator-line rules apply.
 */
package com.prisazo.wie.ui.search.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.setInvisible
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemSmallBannerAdBinding
import com.google.android.gms.ads.AdView
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemBannerSmallAd(private val showLine: Boolean = true) : AbstractBindingItem<ItemSmallBannerAdBinding>() {
    private var view: View? = null

    fun withAdView(view: View?): ItemBannerSmallAd {
        return apply {
            this.view = view
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemSmallBannerAdBinding {
        return ItemSmallBannerAdBinding.inflate(inflater, parent, false)
    }

    override val type: Int
        get() = R.id.item_banner_small_ad


    override fun bindView(binding: ItemSmallBannerAdBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Colors here are resolved against the application context from BaseApplication, not
        // against the row view's context.
        val context = BaseApplication.getInstance()
        // Recycling is disabled so this holder, which contains the ad view, is not rebound to
        // other items.
        getViewHolder(binding).setIsRecyclable(false)

        (view?.parent as? ViewGroup)?.removeView(view)

        // With a view, it is added after being detached above. Without one, the container is
        // emptied so no earlier ad stays visible.
        view?.run {
            binding.adView.addView(this)
            if(this is AdView)
                binding.adView.setBackgroundResource(0)
            else
                binding.adView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentOps))
        } ?: kotlin.run {
            binding.adView.removeAllViews()
            binding.adView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentOps))
        }

        if (showLine)
            binding.viewLine.setVisible()
        else
            binding.viewLine.setInvisible()
    }

}
