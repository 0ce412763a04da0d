/*
 * A list row showing the total search count and a horizontal strip of up to five viewer avatars.
 * withData stores the viewers and the count, and bindView turns them into avatar items in a nested
 * adapter. Each bind clears and refills that adapter, so rebinding never duplicates avatars. Each
 * avatar gets a position tag for its styling and the number of viewers not shown.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.data.remote.models.response.Viewer
import com.prisazo.wie.databinding.ItemUpgradeWhoSearchedMyNumberBinding
import com.prisazo.wie.ui.home.fragments.settings.items.ItemSettings
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemUpgradeWhoSearchedMyNumber : AbstractBindingItem<
        ItemUpgradeWhoSearchedMyNumberBinding>() {
    private var viewers: List<Viewer>? = null
    private var viewersCount: Int = 0
    /**
     * Owned by this item instance and reattached to the recycler on every bind.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override val type
        get() = R.id.item_upgrade_who_searched_my_number

    fun withData(
        viewers: List<Viewer>?,
        viewersCount: Int
    ): ItemUpgradeWhoSearchedMyNumber {
        this.viewers = viewers
        this.viewersCount = viewersCount
        return this
    }

    override fun bindView(
        binding: ItemUpgradeWhoSearchedMyNumberBinding, payloads: List<Any>
    ) {
        super.bindView(
            binding, payloads
        )
        binding.run {
            // Shows viewersCount, the total search count.
            tvWhoSearchedMyNumberAvatar.text = tvWhoSearchedMyNumberAvatar.context.getString(
                R.string.text_searched_count,
                viewersCount.toString()
            )
            // The adapter and layout manager are set on each bind because the recycled view may
            // last have held another item's adapter.
            rvWhoSearchMyNumberAvatar.run {
                adapter = fastItemAdapter
                layoutManager = LinearLayoutManager(
                    rvWhoSearchMyNumberAvatar.context, RecyclerView.HORIZONTAL, false
                )
                itemAnimator = null
            }
            fastItemAdapter.clear()
            viewers?.let {
                // Only the first five viewers are shown. For example, with 12 viewers in total and
                // five avatars, each avatar gets a moreViewersCount of 12 - (5 - 1) = 8.
                val firstViewers = it.take(5)
                firstViewers.forEachIndexed { index, viewer ->
                    fastItemAdapter.add(
                        ItemWhoSearchedMyNumberAvatar()
                            .withData(
                                viewer = viewer, moreViewersCount = viewersCount - (firstViewers.size - 1),
                                itemPosition = when {
                                    // The first avatar is always FIRST, even when it is the only
                                    // one. Only a fifth avatar becomes LAST, so shorter lists end
                                    // on BETWEEN.
                                    index == 0 -> ItemSettings.ItemPosition.FIRST
                                    index == 4 && it.size > 4 -> ItemSettings.ItemPosition.LAST
                                    else -> ItemSettings.ItemPosition.BETWEEN
                                }
                            )
                    )
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): ItemUpgradeWhoSearchedMyNumberBinding {
        return ItemUpgradeWhoSearchedMyNumberBinding.inflate(
            inflater, parent, false
        )
    }
}
