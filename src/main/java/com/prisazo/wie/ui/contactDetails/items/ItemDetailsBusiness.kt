/*
 * A list item that shows a contact's business details: bio text, business type and a small map of
 * their saved location. withData stores the contact, and bindView later fills the views from it.
 * If the contact has a location name, bindView gets the activity's map fragment and registers this
 * item for its map. onMapReady then styles the map, turns off gestures and places one marker. The
 * contact field is the shared state that both bindView and onMapReady read, so it must be set
 * before either runs.
 */
package com.prisazo.wie.ui.contactDetails.items

import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.extinsions.isDarkThemeOn
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ItemBusinessDetailsBinding
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.mikepenz.fastadapter.binding.AbstractBindingItem

import org.koin.android.ext.android.inject

class ItemDetailsBusiness : AbstractBindingItem<ItemBusinessDetailsBinding>(), OnMapReadyCallback {

    val pref: PrefsManager by BaseApplication.getInstance().inject()
    /**
     * Looked up again on every bind where a location is present. It is the activity's one fragment
     * with id map, not a fragment owned by this item.
     */
    private var mapFragment: SupportMapFragment? = null
    var googleMap: GoogleMap? = null
    var contact: ContactSearch? = null

    override val type: Int
        get() = R.id.item_business_details

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.uiSettings.setAllGesturesEnabled(false)

        // The night style is applied only while the app is in dark theme. If it cannot be loaded,
        // that is only logged and the default style stays.
        if (BaseApplication.getInstance().isDarkThemeOn()) {
            try {
                // Customise the styling of the base map using a JSON object defined
                // in a raw resource file.
                val success = this.googleMap?.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        BaseApplication.getInstance().baseContext, R.raw.map_in_night
                    )
                )
                if (success == true) {
                    Log.d("MapsActivityRaw", "Style parsing success.")
                } else {
                    Log.d("MapsActivityRaw", "Style parsing failed.")
                }
            } catch (e: Resources.NotFoundException) {
                Log.d("MapsActivityRaw", "Can't find style: $e")
            }
        }

        // A missing lat or lng falls back to 0.0. A contact with a location name but no
        // coordinates therefore gets a marker at 0,0.
        val location = LatLng(
            contact?.user?.preference?.lat?.toDouble() ?: 0.0,
            contact?.user?.preference?.lng?.toDouble() ?: 0.0
        )
        val marker = MarkerOptions().position(location)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_location_pointer))
            .title(contact?.user?.preference?.location ?: "")
        // Clearing first means that binding this item to another contact leaves exactly one
        // marker.
        googleMap.clear()
        googleMap.addMarker(marker)
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15f))
    }

    /**
     * Returns this so the item can be built and filled in one expression.
     */
    fun withData(contact: ContactSearch?): ItemDetailsBusiness {
        this.contact = contact
        return this
    }

    override fun bindView(binding: ItemBusinessDetailsBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        contact?.let { contactSearch ->
            if (contactSearch.user != null) {
                // A null bio makes the comparison false, so the bio is hidden the same way as an
                // empty one.
                if (contactSearch.user?.preference?.bio?.isNotEmpty() == true) {
                    binding.tvBio.text = contactSearch.user?.preference?.bio
                    binding.tvBio.setVisible()
                } else
                    binding.tvBio.setGone()
                binding.tvBusinessType.text = contactSearch.user?.preference?.getBusinessTypeName() ?: ""

                if (contactSearch.user?.preference?.location?.isNotEmpty() == true) {
                    // The map depends on the location name, not on the coordinates. The view's
                    // context must be a ContactDetailsActivity whose fragment manager holds a
                    // SupportMapFragment with id map.
                    binding.mapContainer.setVisible()
                    //Setup Map Here
                    mapFragment = (binding.tvBusinessType.context as ContactDetailsActivity).supportFragmentManager
                        .findFragmentById(R.id.map) as SupportMapFragment
                    // The map answers later through onMapReady, which reads contact at that time
                    // rather than at this call.
                    mapFragment?.getMapAsync(this)
                } else {
                    binding.mapContainer.setGone()
                }
            } else {
                // Without a user, there is nothing to show in either section.
                binding.tvBio.setGone()
                binding.mapContainer.setGone()
            }

            // This flips whatever visibility the checks above left. If the bio ended up shown, the
            // item starts collapsed. Otherwise the visibility set above is kept and shown as expanded.
            if (binding.tvBio.visibility == View.VISIBLE) {
                binding.tvBio.setGone()
                binding.mapContainer.setGone()
                binding.viewSpace1.setVisible()
                binding.btnCollapseBusiness.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
            } else {
                // For example, an empty bio with a location "Cafe" leaves the bio gone and the map
                // visible. The map stays shown, with the up arrow marking the item as expanded.
                binding.viewSpace1.setGone()
                binding.btnCollapseBusiness.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
            }

            // Toggles the bio and the map between shown and hidden
            binding.consExtendDetails.setOnClickListener {
                // Only the bio's visibility decides the direction of the toggle, and the map
                // always follows it.
                if (binding.tvBio.isShown) {
                    binding.tvBio.setGone()
                    binding.mapContainer.setGone()
                    binding.viewSpace1.setVisible()
                    binding.btnCollapseBusiness.setImageResource(R.drawable.ic_baseline_keyboard_arrow_down_24)
                } else {
                    binding.tvBio.setVisible()
                    binding.mapContainer.setVisible()
                    binding.viewSpace1.setGone()
                    binding.btnCollapseBusiness.setImageResource(R.drawable.ic_baseline_keyboard_arrow_up_24)
                }
            }

            // The arrow button forwards to the container, so both share one toggle and one arrow
            // state.
            binding.btnCollapseBusiness.setOnClickListener {
                binding.consExtendDetails.performClick()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemBusinessDetailsBinding {
        // attachToParent is false because the list attaches the inflated root itself.
        return ItemBusinessDetailsBinding.inflate(inflater, parent, false)
    }
}
