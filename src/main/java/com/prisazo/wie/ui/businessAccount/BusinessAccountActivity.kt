/*
 * Collects a request to turn the signed-in user into a business account: profile image, business
 * type, name, a phone verified by OTP, email, a location picked through Places autocomplete, a bio
 * of at most 200 characters and up to nine social links. bindView sets up listeners, fills the
 * form from pref.userData, attaches the navigator, builds the social list and wires the place
 * search. Submit runs the image check, then isValdoData, then viewModel.requestBusinessAccount,
 * and the view model answers through showLoading, showMessage or showError. listOfSocialMediaLinks
 * must stay in step with fastItemAdapter, which holds an ItemAddSocialAccount at position 0 while
 * fewer than nine links exist. Results from other screens arrive in onActivityResult, keyed by
 * request code.
 */
package com.prisazo.wie.ui.businessAccount

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.base.ui.alert.types.TypesDialog
import com.prisazo.wie.application.extinsions.chooseImageFromGallery
import com.prisazo.wie.application.extinsions.cameraFilePath
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.getSocialIconFromSocialName
import com.prisazo.wie.application.extinsions.hasAllPermissionsGranted
import com.prisazo.wie.application.extinsions.isAlpha
import com.prisazo.wie.application.extinsions.isValidEmailAddress
import com.prisazo.wie.application.extinsions.isValidMobileNumber
import com.prisazo.wie.application.extinsions.isValidName
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setCircleImageFromFile
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.application.extinsions.clear
import com.prisazo.wie.application.extinsions.takePhotoFromCamera
import com.prisazo.wie.application.extinsions.validateUsingLinenumber
import com.prisazo.wie.application.helpers.ui.DialogEditProfileImage
import com.prisazo.wie.data.remote.models.request.SocialMediaLink
import com.prisazo.wie.data.remote.models.response.User
import com.prisazo.wie.databinding.ActivityBusinessAccountBinding
import com.prisazo.wie.ui.businessTypes.BusinessTypesActivity
import com.prisazo.wie.ui.countries.CountriesPickerActivity
import com.prisazo.wie.ui.editProfile.dialogs.AddingSocialAccountsDialog
import com.prisazo.wie.ui.editProfile.items.ItemAddSocialAccount
import com.prisazo.wie.ui.editProfile.items.ItemSocialAccount
import com.prisazo.wie.ui.home.fragments.settings.SettingsFragment
import com.prisazo.wie.ui.otp.OtpActivity
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.elvalia.croppylib.Croppy
import com.elvalia.croppylib.main.CropRequest
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.prisazo.wie.application.extinsions.CROP_IMAGE_REQUEST
import com.prisazo.wie.application.extinsions.PICK_CAMERA_IMAGE_REQUEST
import com.prisazo.wie.application.extinsions.PICK_IMAGE_REQUEST
import java.io.File
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.viewModel

class BusinessAccountActivity : BaseActivity<ActivityBusinessAccountBinding>(ActivityBusinessAccountBinding::inflate), View.OnClickListener,
    BusinessAccountNavigator, AlertDialog.AlertDialogListener, TypesDialog.DialogTypesListener,
    DialogEditProfileImage.EditImageListener, AddingSocialAccountsDialog.AddSocialMediaListener {


    /**
     * Injected through Koin; the navigator is attached in initViewModel so the view model can call
     * back into this activity.
     */
    private val viewModel: BusinessAccountViewModel<BusinessAccountNavigator>
            by viewModel()

    /**
     * -1 means no type has been chosen, and isValdoData rejects it; a real id comes only from the
     * BusinessTypesActivity result.
     */
    private var selectedBusinessTypeId = -1
    /**
     * Set by typing while the field is enabled, by a picked place, by the stored preference, and
     * cleared by btnClear.
     */
    private var location = ""
    /**
     * 0.0 is the value used when there are no coordinates: nothing picked, no latLng on the place,
     * or an empty stored lat or lng.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * The cropped image from CROP_IMAGE_REQUEST; null keeps the current image, and a request needs
     * either this file or an existing imageUrl.
     */
    private var profileImage: File? = null
    private var userData: User? = null
    /**
     * Only assigned after the country picker returns, so it stays empty unless the user opens that
     * picker.
     */
    private var isoCode = ""

    /**
     * Holds the optional add item at position 0, then one ItemSocialAccount per link in the same
     * order as listOfSocialMediaLinks.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * The links sent with the request; list index i matches adapter position i plus one while the
     * add item is shown.
     */
    private val listOfSocialMediaLinks: ArrayList<SocialMediaLink> = arrayListOf()

    companion object {
        private const val PICK_BUSINESS_TYPE_REQUEST = 102
        private const val REQUEST_CODE_COUNTRY = 10
        private const val BUNDLE_ISO_CODE = "bundle_iso_code"
    }

    /**
     * Opening the dialog with an empty slug and link starts a new entry rather than an edit.
     */
    private val onAddItemClick = object : ClickEventHook<ItemAddSocialAccount>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consContainerAddSocialAccount)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemAddSocialAccount>,
            item: ItemAddSocialAccount
        ) {
            showAddingSocialMediaAccounts("", "")

        }
    }

    /**
     * Opens the dialog filled with the tapped link; with the add item at position 0, adapter
     * position 3 maps to list index 2.
     */
    private val onSocialItemClick = object : ClickEventHook<ItemSocialAccount>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consContainerSocialLink)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemSocialAccount>,
            item: ItemSocialAccount
        ) {
            // the add item, when shown, takes adapter position 0
            val offset = if (fastItemAdapter.getItem(0) is ItemAddSocialAccount) 1 else 0
            showAddingSocialMediaAccounts(
                listOfSocialMediaLinks[position - offset].slug,
                listOfSocialMediaLinks[position - offset].link
            )

        }
    }

    /**
     * Removes the link from both the list and the adapter, then brings back the add item if there
     * is room again.
     */
    private val onDeleteClick = object : ClickEventHook<ItemSocialAccount>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.ivDelete)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemSocialAccount>,
            item: ItemSocialAccount
        ) {
            // the add item, when shown, takes adapter position 0
            val offset = if (fastItemAdapter.getItem(0) is ItemAddSocialAccount) 1 else 0

            // The list index needs the offset, but the adapter removal below uses the raw position
            // because it addresses the adapter itself.
            listOfSocialMediaLinks.removeAt(position - offset)

            fastItemAdapter.remove(position)


            // Nine links hide the add item, so deleting one leaves eight and reinserts it at 0;
            // the type check keeps it from being added twice.
            if (listOfSocialMediaLinks.size < 9 && fastItemAdapter.getItem(0) !is ItemAddSocialAccount) {
                fastItemAdapter.add(0, ItemAddSocialAccount())

            }

        }
    }

    /**
     * Builds the social list from the stored user's links; with reverseLayout, adapter position 0
     * is laid out at the bottom of the list.
     */
    private fun initAdapter() {

        binding.rvSocialAccounts.apply {
            adapter = fastItemAdapter

            layoutManager = LinearLayoutManager(this@BusinessAccountActivity).apply {
                reverseLayout = true
            }

            // With no animator, inserts and removals show at once.
            itemAnimator = null
        }


        fastItemAdapter.addEventHooks(
            listOf(
                onAddItemClick,
                onDeleteClick,
                onSocialItemClick
            )
        )

        // Added first so it holds position 0 before any links are appended, which the offset logic
        // depends on.
        fastItemAdapter.add(ItemAddSocialAccount())

        pref.userData?.let { user ->

            user.links?.let { links ->

                listOfSocialMediaLinks.addAll(links)
                // Runs while the add item is still at 0, so removing index 0 drops exactly that
                // item once nine or more links are stored.
                if (listOfSocialMediaLinks.size >= 9) fastItemAdapter.remove(0)

                // Only the last stored link gets true as the fourth argument; links added later
                // through the dialog use the shorter call.
                links.mapIndexed { index, socialMediaLink ->
                    fastItemAdapter.add(
                        ItemSocialAccount().withData(
                            socialMediaLink.link,
                            socialMediaLink.slug.getSocialIconFromSocialName(),
                            socialMediaLink.link,
                            index == links.size - 1
                        )
                    )
                }
            }

        }

    }


    /**
     * Must run before any view model callback, which is why bindView calls it before the user can
     * submit.
     */
    private fun initViewModel() {
        this.viewModel.attachNavigator(this)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, scrolling to the field, shaking
     * it or setting its error; name, email, location and bio come from the caller, but the phone
     * is read straight from the field.
     */
    private fun isValdoData(name: String, email: String, location: String, bio: String): Boolean {

        // The business type is checked before any text field.
        if (selectedBusinessTypeId == -1) {
            binding.scrollLayout.fullScroll(View.FOCUS_UP)
            binding.tvBusinessTypeTitle.shake()
            return false
        }

        if (name.isEmpty()) {
            binding.scrollLayout.fullScroll(View.FOCUS_UP)
            binding.tvName.shake()
            return false
        } else if (!isValidName(name)) {
            binding.scrollLayout.fullScroll(View.FOCUS_UP)
            binding.etName.error = getString(R.string.error_invalid_name)
            return false
        } else if (!name.isAlpha()) {
            binding.scrollLayout.fullScroll(View.FOCUS_UP)
            binding.etName.error = getString(R.string.error_not_real_name)
            return false
        } else if (binding.etPhone.text?.trim().toString().isEmpty()) {
            binding.scrollLayout.fullScroll(View.FOCUS_UP)
            binding.etPhone.shake()
            return false
        } else if (!binding.etPhone.text?.trim().toString()
                .isValidMobileNumber(binding.ccp.selectedCountryCode)
        ) {
            binding.scrollLayout.fullScroll(View.FOCUS_UP)
            binding.etPhone.error = getString(R.string.error_invalid_phone_number)
            binding.etPhone.shake()
            return false
        } else if (pref.userData?.contact == null) {
            binding.etPhone.error = getString(R.string.error_verify_mobile_number_is_required)
            binding.btnVerify.shake()
            return false
        } else if (email.isEmpty()) {
            binding.scrollLayout.fullScroll(View.FOCUS_UP)
            binding.tvEmail.shake()
            return false
        } else if (!email.isValidEmailAddress()) {
            binding.etEmail.error = getString(R.string.error_invalid_email)
            return false
        } else if (location.isEmpty()) {
            binding.tvLocation.shake()
            return false
        } else if (bio.isEmpty()) {
            binding.tvBio.shake()
            return false
        } else if (bio.length > 200) {
            binding.scrollLayout.fullScroll(View.FOCUS_DOWN)
            binding.tvLengthCounter.shake()
            return false
        } else if (listOfSocialMediaLinks.isEmpty()) {
            binding.scrollLayout.fullScroll(View.FOCUS_DOWN)
            binding.tvSocialAccounts.shake()
            return false
        }
        return true
    }

    /**
     * Reads and trims the form, and turns the numbers into strings for the request, e.g. latitude
     * 0.0 becomes "0.0".
     */
    private fun requestBusinessAccount() {

        val name = binding.etName.text.toString().trim()
        val email = binding.etEmail.text.toString().trim()
        val type = selectedBusinessTypeId.toString()
        val location = location
        val info = binding.etBio.text.toString().trim()
        val latitude = latitude.toString()
        val longitude = longitude.toString()

        //user must select image or already had image
        if (profileImage == null && (userData?.imageUrl.isNullOrEmpty())) {
            binding.scrollLayout.fullScroll(View.FOCUS_UP)
            binding.framUserImage.shake()
            return
        }

        if (!isValdoData(name, email, location, info)) {
            return
        }

        viewModel.requestBusinessAccount(
            name,
            email,
            type,
            location,
            info,
            latitude,
            longitude,
            listOfSocialMediaLinks,
            profileImage,
            isoCode
        )

    }

    /**
     * Registered as a property so registration happens while the activity is being constructed,
     * before it starts, as the Activity Result API requires.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // On success the phone is locked, shown from pref.userData, and the button switches to
            // update mode, matching the verified branch of setUserData.
            binding.etPhone.isEnabled = false
            binding.etPhone.alpha = 0.7f
            binding.etPhone.setText(pref.userData?.contact?.international)
            binding.btnVerify.text = getString(R.string.btn_update)
            pref.userData?.let { user ->
                updateUserAvatar(user)
            }
            Toast.makeText(
                this,
                getString(R.string.text_number_verified_successfuly),
                Toast.LENGTH_LONG
            ).show()
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setAutoCompletePlaces() {
        // Places is initialized once per process, and later instances of this screen reuse it.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, "YOUR_PLACES_API_KEY")
        }

        val placesClient = Places.createClient(this)
        // The dropdown adapter and predictions list are filled in the same order, so a clicked
        // dropdown position also indexes predictions.
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line)
        binding.etLocation.setAdapter(adapter)

        val predictions = ArrayList<AutocompletePrediction>()

        binding.etLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // Free text counts as the location only while the field is enabled; once a place
                // is picked the field is locked and this no longer updates it.
                if (binding.etLocation.isEnabled) location = query.trim()
                // Shorter queries send no request, e.g. "Ca" is ignored and "Cai" sends one.
                if (query.length < 3) return

                val request = FindAutocompletePredictionsRequest.builder()
                    .setQuery(query)
                    .build()

                // Runs asynchronously for each edit of three or more characters, and each response
                // replaces both lists.
                placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        // Clear old list
                        predictions.clear()
                        // Both lists are cleared together to keep their indexes aligned.
                        adapter.clear()

                        // Add new predictions
                        predictions.addAll(response.autocompletePredictions)
                        adapter.addAll(response.autocompletePredictions.map {
                            it.getFullText(null).toString()
                        })
                        adapter.notifyDataSetChanged()
                    }
                    .addOnFailureListener { exception ->
                        Log.e("Places", "Autocomplete failed", exception)
                    }
            }


        })

        // When user selects an item, fetch its address and coordinates
        binding.etLocation.setOnItemClickListener { _, _, position, _ ->
            val selectedPrediction = predictions.getOrNull(position)
            selectedPrediction?.let { prediction ->
                val placeId = prediction.placeId
                // Only the address and coordinates are requested.
                val placeFields =
                    listOf(
                        Place.Field.ADDRESS,
                        Place.Field.LAT_LNG
                    ) // get address & coordinates

                val request =
                    FetchPlaceRequest.newInstance(placeId, placeFields)

                placesClient.fetchPlace(request)
                    .addOnSuccessListener { response -> handlePlaceResponse(response) }
                    .addOnFailureListener { exception -> onPlaceDetailsFailed(exception) }
            }
        }
    }


    /**
     * Stores the picked place as the location, then locks the field so the user must press
     * btnClear to pick again.
     */
    private fun handlePlaceResponse(response: FetchPlaceResponse) {
        val place = response.place
        val address = place.address.orEmpty()
        location = address
        // When the place has no latLng, both coordinates fall back to 0.0.
        latitude = place.latLng?.latitude ?: 0.0
        longitude = place.latLng?.longitude ?: 0.0
        Log.d("Location", "Address: $location")
        Log.d("Location", "Lat: $latitude, Lng: $longitude")


        binding.btnClear.setVisible()
        // setText runs before the field is disabled, so the watcher still stores the same trimmed
        // address in location.
        binding.etLocation.setText(location)
        binding.etLocation.isEnabled = false
        binding.etLocation.isCursorVisible = false
    }


    private fun onPlaceDetailsFailed(exception: Exception) {
        Toast.makeText(this, "Failed to fetch place details", Toast.LENGTH_SHORT).show()
    }


    private fun setBioTextChangeListener() {
        binding.etBio.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Updates the counter on each change; the length comes from the field itself, not from
            // s.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val length = binding.etBio.text.toString().length

                // The counter turns red above 200 characters, the same limit isValdoData enforces.
                // Highlighting starts at index 200. For a 205-character bio, spans cover 0..200
                // and 200..205.
                if (length > 200) {

                    binding.tvLengthCounter.setTextColor(
                        ContextCompat.getColor(
                            this@BusinessAccountActivity,
                            R.color.redColor
                        )
                    )

                    val startLimit = 200
                    updateAfterLimitLettersUI(
                        startLimit,
                        binding.etBio.text?.length ?: (startLimit + 2)
                    )
                } else {
                    binding.tvLengthCounter.setTextColor(
                        ContextCompat.getColor(
                            this@BusinessAccountActivity,
                            R.color.blackColor
                        )
                    )
                    resetMessageColor()
                }
                binding.tvLengthCounter.text = length.toString()
            }

            // Applies the same spans again once the edit is finished.
            override fun afterTextChanged(s: Editable?) {
                if (binding.etBio.text.toString().length > 200) {
                    val startLimit = 200
                    updateAfterLimitLettersUI(
                        startLimit,
                        binding.etBio.text?.length ?: (startLimit + 2)
                    )
                } else {
                    resetMessageColor()
                }
            }

        })
    }


    /**
     * Adds new spans over the whole text; spans added earlier are not removed.
     */
    private fun resetMessageColor() {
        binding.etBio.text?.setSpan(
            BackgroundColorSpan(
                ContextCompat.getColor(
                    this@BusinessAccountActivity,
                    R.color.card_background
                )
            ),
            0, binding.etBio.text?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.etBio.text?.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@BusinessAccountActivity,
                    R.color.blackColor
                )
            ),
            0, binding.etBio.text?.length ?: 0,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    // highlights the bio characters past the allowed length
    private fun updateAfterLimitLettersUI(startIndex: Int, textLength: Int) {
        binding.etBio.text?.setSpan(
            BackgroundColorSpan(
                ContextCompat.getColor(
                    this@BusinessAccountActivity,
                    R.color.card_background
                )
            ),
            0, startIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.etBio.text?.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this@BusinessAccountActivity,
                    R.color.blackColor
                )
            ),
            startIndex, textLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.etBio.text?.setSpan(
            BackgroundColorSpan(Color.parseColor("#FFDA44")),
            startIndex,
            textLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.etBio.text?.setSpan(
            ForegroundColorSpan(Color.parseColor("#000000")),
            startIndex,
            textLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Each button routes through onClick(View), which picks the action by view id.
     */
    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.tvType.setOnClickListener(this)
        binding.etLocation.setOnClickListener(this)
        binding.ivUserImage.setOnClickListener(this)
        binding.tvEditImage.setOnClickListener(this)
        binding.btnVerify.setOnClickListener(this)
        binding.viewCcp.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)

        setBioTextChangeListener()
    }

    private fun setUserData() {

        userData = pref.userData

        userData?.let { user ->

            binding.etName.setText(user.name)

            binding.etEmail.setText(user.email ?: "")

            updateUserAvatar(user)

            // Same locked state as after a picked place in handlePlaceResponse.
            if (!user.preference?.location.isNullOrEmpty()) {
                binding.btnClear.setVisible()
                binding.etLocation.isEnabled = false
                binding.etLocation.isCursorVisible = false
            }

            // The watcher is not attached yet at this point in bindView, so location is assigned
            // directly on the next line.
            binding.etLocation.setText(user.preference?.location ?: "")
            location = user.preference?.location ?: ""

            latitude = if (user.preference?.lat.isNullOrEmpty()) {
                0.0
            } else {
                user.preference?.lat!!.toDouble()

            }
            longitude = if (user.preference?.lng.isNullOrEmpty()) {
                0.0
            } else {
                user.preference?.lng!!.toDouble()

            }
            //phone

            if (user.contact?.international.isNullOrEmpty()) {
                binding.etPhone.isEnabled = true
                binding.etPhone.alpha = 1f
                binding.btnVerify.text = getString(R.string.btn_verify)

            } else {
                binding.etPhone.isEnabled = false
                binding.etPhone.alpha = 0.7f
                binding.etPhone.setText(user.contact?.international)
                binding.btnVerify.text = getString(R.string.btn_update)

            }

        }

    }

    /**
     * Adding or editing a link needs a contact on the stored user; without one an alert is shown
     * whose OK focuses the phone field. IllegalStateException from showing a dialog is caught and
     * ignored.
     */
    private fun showAddingSocialMediaAccounts(type: String, link: String) {
        try {
            if (pref.userData?.contact == null) {
                runOnUiThread {
                    hideProgress()
                    val fragmentManager = supportFragmentManager
                    // The tag lookup keeps a second alert from stacking on one already shown.
                    if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) == null) {
                        AlertDialog.newInstance(
                            1,
                            getString(R.string.title_phone_number),
                            getString(R.string.message_phone_number),
                            getString(R.string.btn_okay),
                            getString(R.string.btn_cancel)
                        ).setAlertDialogSubmitListener(object : AlertDialog.AlertDialogListener {
                            override fun onAlertSubmitClick() {
                                binding.etPhone.requestFocus()
                            }
                        }).show(fragmentManager, AlertDialog.TAG)
                    }
                }
                return
            }

            val fragmentManager = supportFragmentManager
            if (fragmentManager.findFragmentByTag(AddingSocialAccountsDialog.TAG) != null) {
                //The dialog is already displayed
                return
            }
            val fragmentTransaction = fragmentManager.beginTransaction()
            // The dialog gets the current links and this activity as listener, and new entries
            // come back through onAddingSocialMediaAccount.
            val dialog = AddingSocialAccountsDialog.newInstance(
                type,
                link
            ).setListOfSocialMedia(listOfSocialMediaLinks, this)

            dialog.show(fragmentTransaction, AddingSocialAccountsDialog.TAG)

        } catch (e: IllegalStateException) {

        }
    }

    private fun showTypesDialog() {
        try {
            val fragmentManager = supportFragmentManager
            if (fragmentManager.findFragmentByTag(TypesDialog.TAG) != null) {
                return
            }
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val types = arrayListOf(*resources.getStringArray(R.array.arr_business_types))
            TypesDialog.newInstance(types, getString(R.string.text_business_type))
                .setDialogTypesListener(this)
                .show(fragmentTransaction, TypesDialog.TAG)
        } catch (e: IllegalStateException) {

        }
    }

    override fun onDeleteImage() {

    }

    override fun onChooseImageFromGallery() {
        chooseImageFromGallery(this, true)

    }

    override fun onTakePhotoFromCamera() {
        takePhotoFromCamera(this, true)

    }

    /**
     * With no imageUrl it shows the first two letters of the name on a tint from
     * contact.avatarColor and clears the image; otherwise it loads the image and clears the
     * initials.
     */
    private fun updateUserAvatar(user: User) {
        if (user.imageUrl.isNullOrEmpty()) {
            binding.tvUser.setBackgroundTint(pref.userData?.contact?.avatarColor ?: "#000000")
            binding.tvUser.text = user.name.firstTwo()
            binding.ivUserImage.setImageResource(0)
            binding.tvEditImage.text = getString(R.string.btn_add_image)
        } else {
            binding.ivUserImage.setCircleImage(user.imageUrl, R.drawable.ic_user_profile)
            binding.tvUser.text = ""
            binding.tvUser.setBackgroundResource(0)
            binding.tvEditImage.text = getString(R.string.btn_edit)
        }
    }

    /**
     * With the phone locked, the button unlocks and clears it for a new number. Otherwise it
     * strips spaces, e.g. "50 123 4567" becomes "501234567", validates it and opens OtpActivity,
     * whose result resultLauncher handles.
     */
    private fun verifyNumber() {
        val phone = binding.etPhone.text.toString().replace(" ", "").trim()

        if (!binding.etPhone.isEnabled) {
            binding.etPhone.isEnabled = true
            binding.etPhone.alpha = 1f
            binding.btnVerify.text = getString(R.string.btn_verify)
            binding.etPhone.clear()
            binding.etPhone.requestFocus()

            // The keyboard is shown 100 ms after the focus request instead of at once.
            Handler(Looper.myLooper()!!).postDelayed({
                showKeyboard()
            }, 100)

        } else if (phone.isEmpty()) {
            binding.etPhone.shake()
        } else if (!phone.validateUsingLinenumber(binding.ccp.selectedCountryCode)
        ) {
            binding.etPhone.error = getString(R.string.error_invalid_phone_number)
        } else {

            resultLauncher.launch(
                OtpActivity.newIntent(
                    this@BusinessAccountActivity,
                    phone,
                    binding.ccp.selectedCountryNameCode
                )
            )
        }
    }

    /**
     * Duplicates are found by SocialMediaLink equality on link and name; a new link goes to the
     * end of both the list and the adapter.
     */
    override fun onAddingSocialMediaAccount(name: String, link: String) {
        if (listOfSocialMediaLinks.contains(SocialMediaLink(link, name))) {
            Toast.makeText(
                this,
                getString(R.string.text_already_added_before),
                Toast.LENGTH_LONG
            ).show()

            return
        }
        listOfSocialMediaLinks.add(
            SocialMediaLink(link, name)
        )
        fastItemAdapter.add(
            ItemSocialAccount().withData(
                link,
                name.getSocialIconFromSocialName(),
                link
            )
        )


        // Checked only at exactly nine, which is when the count moves from eight to nine and the
        // add item at 0 must go.
        if (listOfSocialMediaLinks.size == 9) {
            fastItemAdapter.remove(0)
        }
    }

    /**
     * setUserData runs before setAutoCompletePlaces, so filling in the stored location does not
     * trigger a place query.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.consContainer)

        setListeners()
        setUserData()
        initViewModel()
        initAdapter()
        setAutoCompletePlaces()
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnBack.id -> {
                onBackPressedDispatcher.onBackPressed()
            }
            binding.btnSubmit.id -> {
                requestBusinessAccount()
            }
            binding.tvType.id -> {
                val intent = Intent(this, BusinessTypesActivity::class.java)
                // Passes the current id, -1 when nothing is chosen yet.
                intent.putExtra("bundle_business_id", selectedBusinessTypeId)
                startActivityForResult(intent, PICK_BUSINESS_TYPE_REQUEST)

            }
            binding.ivUserImage.id -> {
                DialogEditProfileImage.newInstance()
                    .withDeleteImage(false)
                    .setEditImageListener(this)
                    .show(supportFragmentManager, DialogEditProfileImage.TAG)
            }

            binding.tvEditImage.id -> {
                binding.ivUserImage.performClick()
            }
            // setText runs while the field is still disabled, so the watcher does not reset
            // location; location and the coordinates are reset here.
            binding.btnClear.id -> {
                binding.etLocation.setText("")
                binding.etLocation.isCursorVisible = true
                binding.etLocation.isEnabled = true
                binding.btnClear.setGone()
                location = ""
                latitude = 0.0
                longitude = 0.0
            }

            binding.btnVerify.id -> {
                verifyNumber()
            }

            binding.viewCcp.id -> {
                startActivityForResult(
                    Intent(
                        this,
                        CountriesPickerActivity::class.java
                    ), REQUEST_CODE_COUNTRY
                )
            }
        }
    }

    /**
     * Changes only the shown text; selectedBusinessTypeId stays as it was.
     */
    override fun onTypeClick(type: String, position: Int) {
        binding.tvType.text = type
    }

    /**
     * Reached from the success alert set up in showMessage: it flags the settings screen to sync
     * the user, then closes this screen.
     */
    override fun onAlertSubmitClick() {
        SettingsFragment.SYNC_USER = true
        finish()
    }

    override fun showLoading() {
        super.showLoading()
        showProgress(R.string.text_please_wait)
    }

    /**
     * Hides progress and shows the thank-you alert with this activity as listener.
     */
    override fun showMessage(message: String) {
        super.showMessage(message)
        runOnUiThread {
            hideProgress()
            AlertDialog.newInstance(
                0,
                getString(R.string.title_thank_you),
                getString(R.string.business_request_sent),
                getString(R.string.btn_okay),
                null
            ).setAlertDialogSubmitListener(this)
                .show(supportFragmentManager, AlertDialog.TAG)
        }
    }

    /**
     * Shown only if no alert with AlertDialog.TAG is already on screen.
     */
    override fun showError(message: String) {
        runOnUiThread {
            hideProgress()
            val fragmentManager = supportFragmentManager
            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) == null) {
                AlertDialog.newInstance(
                    2,
                    getString(R.string.title_oops),
                    message,
                    getString(R.string.btn_okay),
                    getString(R.string.btn_cancel)
                ).show(fragmentManager, AlertDialog.TAG)
            }
        }
    }

    /**
     * Each request code is checked on its own, so several branches below can run for one result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_BUSINESS_TYPE_REQUEST && resultCode == RESULT_OK && data != null) {
            selectedBusinessTypeId = data.getIntExtra("bundle_business_id", -1)
            binding.tvType.text = data.getStringExtra("bundle_business_title")
        }

        if (resultCode == RESULT_CANCELED) {
            Log.d("RESULT****", "CANCELLED")
        }
        // Runs for any result code; a missing extra falls back to the device country, and isoCode
        // is then read back from ccp.
        if (requestCode == REQUEST_CODE_COUNTRY) {
            binding.ccp.setCountryForNameCode(
                data?.getStringExtra(BUNDLE_ISO_CODE)
                    ?: defaultDeviceCountryCode()
            )
            isoCode = binding.ccp.selectedCountryNameCode
            binding.etPhone.requestFocus()
        }

        when (requestCode) {

            // The gallery and camera codes match the ones retried in onRequestPermissionsResult.
            // Both routes feed Croppy with CROP_IMAGE_REQUEST, handled below.
            PICK_IMAGE_REQUEST -> {
                if (data != null) {
                    val uri = data.getData()
                    if (uri != null) {
                        CropRequest.Auto(
                            sourceUri = uri,
                            requestCode = CROP_IMAGE_REQUEST
                        ).apply {
                            Croppy.start(this@BusinessAccountActivity, this)
                        }
                    }
                }
            }

            PICK_CAMERA_IMAGE_REQUEST -> {
                if (resultCode == RESULT_OK) cameraFilePath?.let {
                    val uri = Uri.fromFile(File(it))
                    CropRequest.Auto(
                        sourceUri = uri,
                        requestCode = CROP_IMAGE_REQUEST
                    ).apply {
                        Croppy.start(this@BusinessAccountActivity, this)
                    }
                }
            }

            CROP_IMAGE_REQUEST -> {
                // A result without a data path leaves profileImage unchanged.
                val filePath = data?.data?.path ?: return
                profileImage = File(filePath)
                try {
                    binding.ivUserImage.setCircleImageFromFile(
                        profileImage!!,
                        R.drawable.ic_user_profile
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }


        }
    }

    /**
     * After the permissions are granted, the pick is started again for the same request code, with
     * false as the second argument.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (hasAllPermissionsGranted(grantResults)) {
            when (requestCode) {
                PICK_IMAGE_REQUEST -> chooseImageFromGallery(this, false)
                PICK_CAMERA_IMAGE_REQUEST -> takePhotoFromCamera(this, false)

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onCleared is called by hand only when the activity is finishing, so a configuration
        // change does not trigger it.
        if (this.isFinishing) {
            viewModel.onCleared()
        }
    }


}
