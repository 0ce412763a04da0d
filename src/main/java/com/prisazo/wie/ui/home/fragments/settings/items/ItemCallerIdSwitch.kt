/*
 * Renders one caller-ID switch row in a FastAdapter list. withData stores an enabled flag and the
 * row's position, and bindView reads both each time the row is bound. The switch is checked only
 * when the stored flag is true and the overlay and API-level-specific permission checks also pass.
 * The position picks the container's background and bottom margin. No listener is attached to the
 * switch here, so taps are not written back by this class.
 */
package com.prisazo.wie.ui.home.fragments.settings.items

import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.isAlreadyTheDefaultScreeningApp
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.databinding.ItemCallerIdSwitchBinding
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings.ItemPosition
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemCallerIdSwitch : AbstractBindingItem<ItemCallerIdSwitchBinding>() {

    /**
     * Defaults to true, so a row built without withData depends only on the system checks.
     */
    var isCallerIdEnabled = true
    var itemPosition = ItemPosition.BETWEEN

    fun withData(
        isCallerIdEnabled: Boolean,
        itemPosition: ItemPosition = ItemPosition.BETWEEN
    ): ItemCallerIdSwitch {
        this.isCallerIdEnabled = isCallerIdEnabled
        this.itemPosition = itemPosition
        return this
    }

    /**
     * A resource id serves as the view type, so every instance of this class shares one type.
     */
    override val type: Int
        get() = R.id.item_caller_id_switch

    override fun createBinding(
        inflater: LayoutInflater,
        context: ViewGroup?
    ): ItemCallerIdSwitchBinding {
        // Passing false leaves attaching the inflated view to the list.
        return ItemCallerIdSwitchBinding.inflate(inflater, context, false)
    }

    override fun bindView(binding: ItemCallerIdSwitchBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // The application instance serves as the Context, so the checks do not depend on the
        // hosting Activity.
        val context = BaseApplication.getInstance()
        // On Android 10 and above, being the default screening app is required. Below that,
        // requiredPermissionsGranted is checked instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.switchButton.isChecked =
                canDrawOverlays(context) && isAlreadyTheDefaultScreeningApp(context) && isCallerIdEnabled
        } else {
            binding.switchButton.isChecked =
                canDrawOverlays(context) && requiredPermissionsGranted(context) && isCallerIdEnabled
        }


        // Each branch installs fresh MATCH_PARENT/WRAP_CONTENT layout params, so margins from an
        // earlier binding of a recycled view do not carry over. Only LAST gets a bottom margin of
        // 44, in pixels as setMargins takes them.
        when (itemPosition) {
            ItemPosition.FIRST -> {
                binding.consContainer.setBackgroundResource(R.drawable.shape_top_corner)
                val layoutParams =
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(0, 0, 0, 0)
                binding.consContainer.layoutParams = layoutParams
            }
            ItemPosition.LAST ->
            {
                binding.consContainer.setBackgroundResource(R.drawable.shape_bottom_corner)
                val layoutParams =
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(0, 0, 0, 44)
                binding.consContainer.layoutParams = layoutParams
            }

            ItemPosition.BETWEEN -> {
                // BETWEEN sets a plain color rather than a shaped drawable, so any corner shape
                // from an earlier FIRST or LAST binding is replaced.
                binding.consContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite))
                val layoutParams =
                    ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                layoutParams.setMargins(0, 0, 0, 0)
                binding.consContainer.layoutParams = layoutParams
            }

        }
    }
}
