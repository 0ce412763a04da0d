package com.prisazo.wie.ui.contactDetails.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.items.listeners.LocationLongClickListener
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.copy
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ItemLocationBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

/**
 * The location card of a number: a static map with its address for premium users, the "location
 * is hidden" note with the upgrade button for the others. The host opens the map from
 * ivMapIndicator (reading lat and lng) and the premium screen from btnUpgradeToViewLocation.
 */
class ItemLocation : AbstractBindingItem<ItemLocationBinding>() {

    companion object {
        /**
         * The address view's long press (LocationLongClickListener): copies its text.
         */
        @JvmStatic
        fun onLocationViewLongClick(view: View): Boolean {
            val text = (view as TextView).text?.toString() ?: ""
            if (text.isNotEmpty()) view.context.copy(text)
            return true
        }
    }

    var isPremium: Boolean = false
    var mapImageUrl: String = ""
    var address: String? = null
    var lat: String? = null
    var lng: String? = null

    override val type: Int
        get() = R.id.item_location

    fun withData(
        isPremium: Boolean,
        mapImageUrl: String,
        address: String?,
        lat: String,
        lng: String
    ): ItemLocation {
        this.isPremium = isPremium
        this.mapImageUrl = mapImageUrl
        this.address = address
        this.lat = lat
        this.lng = lng
        return this
    }

    override fun bindView(binding: ItemLocationBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // The host adds this item even when the number has no location; then there is nothing to
        // show, to premium users or others.
        // A GONE row still takes its measured height in a RecyclerView, so the height is set to 0.
        val params = binding.root.layoutParams
        if (address.isNullOrEmpty()) {
            params?.height = 0
            binding.root.layoutParams = params
            binding.root.setGone()
            return
        }
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams = params
        binding.root.setVisible()

        if (isPremium) {
            binding.lnLocationIsHidden.setGone()
            binding.tvAddress.setVisible()
            binding.ivArrowMap.setVisible()
            binding.ivMapIndicator.setVisible()
            binding.tvAddress.text = address
            binding.ivMap.setImage(mapImageUrl)
        } else {
            // The address and the map stay out of the views, not just hidden behind the note.
            binding.lnLocationIsHidden.setVisible()
            binding.tvAddress.setGone()
            binding.ivArrowMap.setGone()
            binding.ivMapIndicator.setGone()
            binding.tvAddress.text = ""
            binding.ivMap.setImageResource(0)
        }

        // A long press copies the address.
        binding.tvAddress.setOnLongClickListener(LocationLongClickListener())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemLocationBinding {
        return ItemLocationBinding.inflate(inflater, parent, false)
    }
}
