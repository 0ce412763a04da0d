/*
 * Renders one viewer in a list: name, view date and an avatar. Call setData before the item is
 * bound. bindView then picks one of three avatars from the anonymous flag and whether imageUrl is
 * empty: the anonymous drawable, an initials badge tinted with the viewer's colour, or a loaded
 * circular image.
 */
package com.prisazo.wie.ui.whoSearchedMyNumber.items

import android.view.LayoutInflater
import android.view.ViewGroup

import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.remote.models.response.Viewer
import com.prisazo.wie.databinding.ItemViewerBinding
import com.mikepenz.fastadapter.binding.AbstractBindingItem

class ItemViewer : AbstractBindingItem<ItemViewerBinding>() {

    /**
     * Stays null until setData is called. Binding while it is null sets both text views to null,
     * which a TextView shows as empty, and falls through to the initials branch with no initials.
     */
    private var profileViewersData: Viewer? = null

    override val type: Int
        get() = R.id.item_viewer

    fun setData(profileViewersData: Viewer): ItemViewer {
        this.profileViewersData = profileViewersData
        return this
    }

    override fun bindView(binding: ItemViewerBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        with(binding) {
            tvName.text = profileViewersData?.name
            tvViewDate.text = profileViewersData?.viewedDate

            if (profileViewersData?.getIsAnonymousUser() == true) {
                tvUser.setGone()
                ivUserImage.setImageResource(R.drawable.ic_anonymous_avatar)
            } else {
                tvUser.setVisible()
                if (profileViewersData?.imageUrl.isNullOrEmpty()) {
                    tvUser.text = profileViewersData?.name?.firstTwo()
                    // Both image resets are needed because rows are recycled; without them a
                    // previous viewer's picture could stay under the initials.
                    ivUserImage.setImageResource(0)
                    ivUserImage.setCircleImage("", 0)
                    tvUser.setBackgroundResource(R.drawable.ovel_normal_user)

                    profileViewersData?.avatarColor?.let { tvUser.setBackgroundTint(it) }
                } else {
                    // Clears initials left over from a recycled row so they do not sit on top of
                    // the loaded image.
                    tvUser.text = ""
                    profileViewersData?.avatarColor?.let { tvUser.setBackgroundTint(it) }
                    ivUserImage.setCircleImage(
                        profileViewersData?.imageUrl,
                        R.drawable.ic_user_profile
                    )
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup?
    ): ItemViewerBinding {
        return ItemViewerBinding.inflate(inflater, parent, false)
    }
}
