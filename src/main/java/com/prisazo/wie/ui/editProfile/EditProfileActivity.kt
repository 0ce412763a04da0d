/*
 * Loads the signed-in user from pref.userData into an editable form, keeps the edits in fields of
 * the activity, and on save validates the name and bio before handing every value to
 * EditProfileViewModel.updateProfile. Social links are held twice: in listOfSocialMediaLinks,
 * which is what gets sent, and in fastItemAdapter, where an add item may sit at position 0 ahead
 * of them, so every click hook converts adapter positions with an offset. Location comes from
 * Places autocomplete; picking a prediction fetches its address and coordinates and locks the
 * field until btnClear is tapped. Photo, profession, country and OTP results come back through
 * onActivityResult or the OTP launcher, and the view model answers through the overridden
 * navigator callbacks such as showMessage.
 */
package com.prisazo.wie.ui.editProfile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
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
import com.prisazo.wie.application.extinsions.cameraFilePath
import com.prisazo.wie.application.extinsions.chooseImageFromGallery
import com.prisazo.wie.application.extinsions.clear
import com.prisazo.wie.application.extinsions.defaultDeviceCountryCode
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.getSocialIconFromSocialName
import com.prisazo.wie.application.extinsions.hasAllPermissionsGranted
import com.prisazo.wie.application.extinsions.isAlpha
import com.prisazo.wie.application.extinsions.isValidName
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setCircleImageFromFile
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.shake
import com.prisazo.wie.application.extinsions.takePhotoFromCamera
import com.prisazo.wie.application.extinsions.validateUsingLinenumber
import com.prisazo.wie.application.helpers.ui.DialogEditProfileImage
import com.prisazo.wie.data.remote.models.request.SocialMediaLink
import com.prisazo.wie.data.remote.models.response.User
import com.prisazo.wie.databinding.ActivityEditProfileBinding
import com.prisazo.wie.ui.countries.CountriesPickerActivity
import com.prisazo.wie.ui.editProfile.dialogs.AddingSocialAccountsDialog
import com.prisazo.wie.ui.editProfile.items.ItemAddSocialAccount
import com.prisazo.wie.ui.editProfile.items.ItemSocialAccount
import com.prisazo.wie.ui.home.fragments.settings.SettingsFragment
import com.prisazo.wie.ui.otp.OtpActivity
import com.prisazo.wie.ui.profissions.ProfessionsActivity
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
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * My profile: photo, name, verified phone, email, gender, birthday, profession, location, bio and
 * social links, saved through EditProfileViewModel.updateProfile. The phone is verified by an SMS
 * code (OtpActivity returns the Firebase ID token, sent with verifyNumber).
 */
class EditProfileActivity : BaseActivity<ActivityEditProfileBinding>(ActivityEditProfileBinding::inflate),
    View.OnClickListener, EditProfileNavigator, DialogEditProfileImage.EditImageListener,
    AddingSocialAccountsDialog.AddSocialMediaListener {

    /**
     * Attached to this activity as navigator in initViewModel; its callbacks arrive through the
     * overrides below, such as showMessage, showError and onPhoneNumberVerifiedSuccessfully.
     */
    private val viewModel: EditProfileViewModel<EditProfileNavigator> by viewModel()

    /**
     * Text of the picked or typed place; it is sent even when no coordinates go with it.
     */
    private var location = ""
    /**
     * 0.0 for both coordinates means no place has been chosen.
     */
    private var latitude = 0.0
    private var longitude = 0.0
    /**
     * Null until a cropped image comes back.
     */
    private var profileImage: File? = null
    /**
     * 1 once the user asked to remove the stored photo (and picked no new one).
     */
    private var isDeleteImage = 0
    /**
     * Null means no profession; ProfessionsActivity gets -1 for null when it opens, and a returned
     * -1 becomes null again in onActivityResult.
     */
    private var professionId: Int? = null
    /**
     * showDatePicker writes it as yyyy-MM-dd; an empty string means no birthday and is sent that
     * way.
     */
    private var birthday = ""
    /**
     * Snapshot of pref.userData taken in setUserData and refreshed after phone verification;
     * initAdapter reads its links, so it must be set first.
     */
    private var userData: User? = null

    /**
     * Holds the optional ItemAddSocialAccount at position 0 followed by one ItemSocialAccount per
     * entry of listOfSocialMediaLinks, in the same order.
     */
    private val fastItemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * The links sent on save; list index i matches adapter position i plus the offset of the add
     * item.
     */
    private val listOfSocialMediaLinks: ArrayList<SocialMediaLink> = arrayListOf()

    companion object {
        // Request codes and result keys shared with the picker and OTP activities; BUNDLE_ISO_CODE
        // and BUNDLE_USER_TOKEN must match the keys those activities put in their results.
        private const val REQUEST_CODE_COUNTRY = 10
        private const val PICK_PROFESSION_REQUEST = 103
        private const val BUNDLE_ISO_CODE = "bundle_iso_code"
        private const val BUNDLE_USER_TOKEN = "bundle_user_token"
        // Above this length the bio counter turns red and isValidData refuses to save.
        private const val MAX_BIO_LENGTH = 200
        // Stored gender values, compared without case when loaded and sent exactly as written
        // here.
        private const val GENDER_MALE = "male"
        private const val GENDER_FEMALE = "female"
    }

    /**
     * Opens the add dialog with an empty type and link, whereas onSocialItemClick passes an
     * existing pair to edit.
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
     * Opens the dialog prefilled with the tapped link. Example: with the add item shown and links
     * [a, b], adapter position 2 gives offset 1 and list index 1, so b is edited.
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
     * The offset is read before the adapter removal, so list and adapter drop the same entry: with
     * the add item shown, adapter position 3 deletes list index 2.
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
            listOfSocialMediaLinks.removeAt(position - offset)
            fastItemAdapter.remove(position)
            // Nine links is the cap; below it the add item comes back at position 0.
            if (listOfSocialMediaLinks.size < SocialAccount.values().size && fastItemAdapter.getItem(0) !is ItemAddSocialAccount) {
                fastItemAdapter.add(0, ItemAddSocialAccount())
            }
        }
    }

    /**
     * Must run after setUserData, since it copies userData.links; it expects both lists to start
     * empty.
     */
    private fun initAdapter() {
        binding.rvSocialAccounts.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(this@EditProfileActivity).apply {
                // Adapter position 0, the add item, is laid out at the bottom of the list.
                reverseLayout = true
            }
            itemAnimator = null
        }

        // Each hook binds to a view id, so it only fires on rows whose layout contains that id.
        fastItemAdapter.addEventHooks(listOf(onAddItemClick, onDeleteClick, onSocialItemClick))

        // The add item holds position 0 and the stored links follow; the hooks' offset depends
        // on this order.
        fastItemAdapter.add(ItemAddSocialAccount())

        // Each stored link becomes a row showing the link as both title and text with the icon
        // chosen from its slug; only the final stored link is marked as last.
        userData?.links?.let { links ->
            listOfSocialMediaLinks.addAll(links)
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
        // When the stored links already reach the cap, the add item is dropped again, so position
        // 0 holds the first link and the hooks compute an offset of 0.
        if (listOfSocialMediaLinks.size >= SocialAccount.values().size) {
            fastItemAdapter.remove(0)
        }
    }

    private fun initViewModel() {
        // Registers this activity to receive the view model's callbacks.
        viewModel.attachNavigator(this)
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSave.setOnClickListener(this)
        binding.ivUserImage.setOnClickListener(this)
        binding.tvEditImage.setOnClickListener(this)
        binding.btnVerify.setOnClickListener(this)
        binding.viewCcp.setOnClickListener(this)
        binding.btnClear.setOnClickListener(this)
        binding.etProfession.setOnClickListener(this)
        binding.tvDateOfBirth.setOnClickListener(this)
        // Installed before setUserData fills etBio, so the counter already reflects the stored
        // bio.
        setBioTextChangeListener()
    }

    /**
     * Fills every field from pref.userData; with no stored user nothing is filled and the form
     * starts empty.
     */
    private fun setUserData() {
        userData = pref.userData
        userData?.let { user ->
            binding.etName.setText(user.name)
            binding.etEmail.text = user.email ?: ""
            updateUserAvatar(user)

            when {
                // A gender other than male or female, or none, leaves both buttons unchecked and
                // is sent back as an empty string on save.
                user.gender.equals(GENDER_MALE, ignoreCase = true) -> binding.rbMale.isChecked = true
                user.gender.equals(GENDER_FEMALE, ignoreCase = true) -> binding.rbFemale.isChecked = true
            }

            birthday = user.birthday ?: ""
            if (birthday.isNotEmpty()) binding.tvDateOfBirth.text = birthday

            professionId = user.professionId

            binding.etBio.setText(user.bio ?: "")

            location = user.location ?: ""
            // Missing coordinates become 0.0, which updateProfile sends as empty strings.
            latitude = user.lat ?: 0.0
            longitude = user.lng ?: 0.0
            binding.etLocation.setText(location)
            // A saved location locks the field; btnClear unlocks it.
            if (location.isNotEmpty()) {
                binding.btnClear.setVisible()
                binding.etLocation.isEnabled = false
                binding.etLocation.isCursorVisible = false
            } else {
                binding.btnClear.setGone()
            }

            updatePhoneNumber(user)

            // The business data shows only for an accepted business account.
            if (user.businessStatus.equals("accepted", ignoreCase = true)) {
                binding.lnBusinessData.setVisible()
                binding.tvType.text = user.preference?.getBusinessTypeName() ?: ""
            } else {
                binding.lnBusinessData.setGone()
            }
            binding.btnSwitchToPersonal.setGone()
        }
    }

    /**
     * An empty international number leaves the field editable for a first verification; a stored
     * one is shown dimmed and read-only under the update label, and verifyNumber treats a tap on
     * it as a request to enter a new number.
     */
    private fun updatePhoneNumber(user: User) {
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

    private fun updateUserAvatar(user: User) {
        // Without an image, the avatar shows the first two characters of the name.
        if (user.imageUrl.isNullOrEmpty()) {
            binding.tvUser.setBackgroundTint(user.contact?.avatarColor ?: "#000000")
            binding.tvUser.text = user.name.firstTwo()
            binding.ivUserImage.setImageResource(0)
            binding.tvEditImage.text = getString(R.string.btn_add_image)
        } else {
            // Clearing tvUser's text and background lets the loaded photo show alone behind no
            // initials.
            binding.ivUserImage.setCircleImage(user.imageUrl, R.drawable.ic_user_profile)
            binding.tvUser.text = ""
            binding.tvUser.setBackgroundResource(0)
            binding.tvEditImage.text = getString(R.string.btn_edit)
        }
    }

    private fun setBioTextChangeListener() {
        binding.tvMaximumLength.text = MAX_BIO_LENGTH.toString()
        binding.tvLengthCounter.text = binding.etBio.text.toString().length.toString()
        binding.etBio.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The counter measures the raw text while isValidData checks the trimmed bio, so
                // trailing spaces can turn the counter red without blocking a save.
                val length = binding.etBio.text.toString().length
                binding.tvLengthCounter.setTextColor(
                    ContextCompat.getColor(
                        this@EditProfileActivity,
                        if (length > MAX_BIO_LENGTH) R.color.redColor else R.color.blackColor
                    )
                )
                binding.tvLengthCounter.text = length.toString()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setAutoCompletePlaces() {
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, "YOUR_PLACES_API_KEY")
        }

        val placesClient = Places.createClient(this)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line)
        binding.etLocation.setAdapter(adapter)

        // The dropdown adapter and this list are filled together from each response, so a dropdown
        // position indexes the matching prediction.
        val predictions = ArrayList<AutocompletePrediction>()

        binding.etLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Example: typing Riy sets location to Riy with 0.0 coordinates and queries Places; Ri
            // alone still updates location but sends no query.
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // A typed location is kept as it is, without coordinates, unless a place is picked.
                if (binding.etLocation.isEnabled) {
                    location = query.trim()
                    latitude = 0.0
                    longitude = 0.0
                }
                if (query.length < 3) return

                val request = FindAutocompletePredictionsRequest.builder()
                    .setQuery(query)
                    .build()

                // Each success replaces both the predictions and the dropdown entries entirely; a
                // failure is only logged and leaves the previous suggestions in place.
                placesClient.findAutocompletePredictions(request)
                    .addOnSuccessListener { response ->
                        predictions.clear()
                        adapter.clear()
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
            predictions.getOrNull(position)?.let { prediction ->
                val request = FetchPlaceRequest.newInstance(
                    prediction.placeId,
                    listOf(Place.Field.ADDRESS, Place.Field.LAT_LNG)
                )
                // Only the address and coordinates are requested, the two fields
                // handlePlaceResponse reads.
                placesClient.fetchPlace(request)
                    .addOnSuccessListener { response -> handlePlaceResponse(response) }
                    .addOnFailureListener { exception -> onPlaceDetailsFailed(exception) }
            }
        }
    }

    /**
     * A place without an address gives an empty location, and one without coordinates gives 0.0
     * for both, which is then sent as no coordinates.
     */
    private fun handlePlaceResponse(response: FetchPlaceResponse) {
        val place = response.place
        location = place.address.orEmpty()
        latitude = place.latLng?.latitude ?: 0.0
        longitude = place.latLng?.longitude ?: 0.0

        binding.btnClear.setVisible()
        // Locked before the text is set, so the watcher keeps the place's coordinates.
        binding.etLocation.isEnabled = false
        binding.etLocation.isCursorVisible = false
        binding.etLocation.setText(location)
    }

    private fun onPlaceDetailsFailed(exception: Exception) {
        Toast.makeText(this, "Failed to fetch place details", Toast.LENGTH_SHORT).show()
    }

    /**
     * Checks run in order and the first failure wins: empty name, isValidName, isAlpha, then bio
     * length; name errors scroll to the top and the bio error to the bottom.
     */
    private fun isValidData(name: String, bio: String): Boolean {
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
        } else if (bio.length > MAX_BIO_LENGTH) {
            binding.scrollLayout.fullScroll(View.FOCUS_DOWN)
            binding.tvLengthCounter.shake()
            return false
        }
        return true
    }

    /**
     * Reads name, email and bio from the views at save time, but every other value from fields
     * kept current by the pickers, watchers and callbacks.
     */
    private fun updateProfile() {
        val name = binding.etName.text.toString().trim()
        val bio = binding.etBio.text.toString().trim()
        if (!isValidData(name, bio)) return

        // With neither button checked an empty gender is sent.
        val gender = when {
            binding.rbMale.isChecked -> GENDER_MALE
            binding.rbFemale.isChecked -> GENDER_FEMALE
            else -> ""
        }

        // Example: with no place picked, latitude and longitude are 0.0 and both go as empty
        // strings while location may still carry typed text; isDeleteImage is sent only when no
        // new image was cropped, otherwise 0.
        viewModel.updateProfile(
            name,
            binding.etEmail.text.toString().trim(),
            bio,
            gender,
            birthday,
            professionId,
            location,
            if (latitude == 0.0 && longitude == 0.0) "" else latitude.toString(),
            if (latitude == 0.0 && longitude == 0.0) "" else longitude.toString(),
            listOfSocialMediaLinks,
            profileImage,
            if (profileImage == null) isDeleteImage else 0
        )
    }

    /**
     * Calendar months are 0-based: a stored 1990-05-12 opens on month index 4, and a picked month
     * index 0 is written back as 01. maxDate keeps future days out of the picker.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        // A stored birthday ("yyyy-MM-dd") opens the picker on that day.
        birthday.split("-").mapNotNull { it.trim().toIntOrNull() }.takeIf { it.size == 3 }?.let {
            calendar.set(it[0], it[1] - 1, it[2])
        }
        DatePickerDialog(
            this,
            { _, year, month, dayOfMonth ->
                birthday = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, dayOfMonth)
                binding.tvDateOfBirth.text = birthday
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.maxDate = System.currentTimeMillis()
        }.show()
    }

    /**
     * The dialog reports back through onAddingSocialMediaAccount on this activity; an
     * IllegalStateException from show, such as after the state has been saved, is caught and the
     * tap does nothing.
     */
    private fun showAddingSocialMediaAccounts(type: String, link: String) {
        try {
            val fragmentManager = supportFragmentManager
            // A second tap while the dialog is attached does nothing.
            if (fragmentManager.findFragmentByTag(AddingSocialAccountsDialog.TAG) != null) return
            AddingSocialAccountsDialog.newInstance(type, link)
                .setListOfSocialMedia(listOfSocialMediaLinks, this)
                .show(fragmentManager.beginTransaction(), AddingSocialAccountsDialog.TAG)
        } catch (e: IllegalStateException) {
        }
    }

    /**
     * Three cases: the same network with the same link only warns; the same network with a new
     * link replaces its row in place; a new network is appended. Example: with the add item shown
     * and links [a, b], editing b changes list index 1 and adapter position 2.
     */
    override fun onAddingSocialMediaAccount(socialMedia: String, link: String) {
        // Editing a network replaces its previous link.
        val previous = listOfSocialMediaLinks.indexOfFirst { it.slug.equals(socialMedia, ignoreCase = true) }
        if (previous >= 0) {
            if (listOfSocialMediaLinks[previous].link == link) {
                Toast.makeText(this, getString(R.string.text_already_added_before), Toast.LENGTH_LONG).show()
                return
            }
            val offset = if (fastItemAdapter.getItem(0) is ItemAddSocialAccount) 1 else 0
            listOfSocialMediaLinks[previous] = SocialMediaLink(link, socialMedia)
            fastItemAdapter.set(
                previous + offset,
                ItemSocialAccount().withData(
                    link,
                    socialMedia.getSocialIconFromSocialName(),
                    link,
                    previous == listOfSocialMediaLinks.size - 1
                )
            )
            return
        }
        listOfSocialMediaLinks.add(SocialMediaLink(link, socialMedia))
        // Appended at the end of the adapter to match the list append, so indices stay aligned.
        fastItemAdapter.add(
            ItemSocialAccount().withData(link, socialMedia.getSocialIconFromSocialName(), link)
        )
        // With every network linked, the add item leaves position 0.
        if (listOfSocialMediaLinks.size == SocialAccount.values().size && fastItemAdapter.getItem(0) is ItemAddSocialAccount) {
            fastItemAdapter.remove(0)
        }
    }

    /**
     * A result other than RESULT_OK, or a missing or empty token, sends nothing and leaves the
     * number as it was.
     */
    private val otpResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getStringExtra(BUNDLE_USER_TOKEN)?.takeIf { it.isNotEmpty() }?.let {
                viewModel.verifyNumber(it)
            }
        }
    }

    /**
     * Spaces are stripped first: 50 123 4567 is checked as 501234567 against the selected country
     * code.
     */
    private fun verifyNumber() {
        val phone = binding.etPhone.text.toString().replace(" ", "").trim()
        // A disabled field holds the verified number: the tap reopens it for a new number.
        if (!binding.etPhone.isEnabled) {
            binding.etPhone.isEnabled = true
            binding.etPhone.alpha = 1f
            binding.btnVerify.text = getString(R.string.btn_verify)
            binding.etPhone.clear()
            binding.etPhone.requestFocus()
            showKeyboard()
        } else if (phone.isEmpty()) {
            binding.etPhone.shake()
        } else if (!phone.validateUsingLinenumber(binding.ccp.selectedCountryCode)) {
            binding.etPhone.error = getString(R.string.error_invalid_phone_number)
        } else {
            // OtpActivity returns the Firebase ID token; this screen sends it with verifyNumber.
            otpResultLauncher.launch(
                OtpActivity.newIntent(this, phone, binding.ccp.selectedCountryNameCode, false)
            )
        }
    }

    /**
     * Refreshes from pref.userData rather than from the form, so the shown number and avatar are
     * the stored ones.
     */
    override fun onPhoneNumberVerifiedSuccessfully() {
        hideProgress()
        pref.userData?.let { user ->
            userData = user
            updatePhoneNumber(user)
            updateUserAvatar(user)
        }
        // Same flag showMessage raises after a save.
        SettingsFragment.SYNC_USER = true
        Toast.makeText(this, getString(R.string.text_number_verified_successfuly), Toast.LENGTH_LONG).show()
    }

    /**
     * Only marks the photo for deletion; nothing is sent until save, where isDeleteImage 1 goes
     * with no image. The avatar falls back to the initials of the name currently typed.
     */
    override fun onDeleteImage() {
        profileImage = null
        isDeleteImage = 1
        binding.ivUserImage.setImageResource(0)
        binding.tvUser.setBackgroundTint(userData?.contact?.avatarColor ?: "#000000")
        binding.tvUser.text = binding.etName.text.toString().firstTwo()
        binding.tvEditImage.text = getString(R.string.btn_add_image)
    }

    override fun onChooseImageFromGallery() {
        chooseImageFromGallery(this, true)
    }

    override fun onTakePhotoFromCamera() {
        takePhotoFromCamera(this, true)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnBack.id -> onBackPressedDispatcher.onBackPressed()
            binding.btnSave.id -> updateProfile()
            binding.ivUserImage.id -> {
                // Delete is offered when a new image is pending, or when a stored image exists
                // that is not yet marked for deletion.
                DialogEditProfileImage.newInstance()
                    .withDeleteImage(profileImage != null || (!userData?.imageUrl.isNullOrEmpty() && isDeleteImage == 0))
                    .setEditImageListener(this)
                    .show(supportFragmentManager, DialogEditProfileImage.TAG)
            }
            // Forwarded so the label and the photo open the same dialog.
            binding.tvEditImage.id -> binding.ivUserImage.performClick()
            // The field is enabled before its text is cleared, so the watcher also resets location
            // and coordinates; they are reset explicitly here as well.
            binding.btnClear.id -> {
                binding.etLocation.isCursorVisible = true
                binding.etLocation.isEnabled = true
                binding.etLocation.setText("")
                binding.btnClear.setGone()
                location = ""
                latitude = 0.0
                longitude = 0.0
            }
            binding.btnVerify.id -> verifyNumber()
            binding.viewCcp.id -> {
                // Answered in onActivityResult under REQUEST_CODE_COUNTRY.
                startActivityForResult(
                    Intent(this, CountriesPickerActivity::class.java),
                    REQUEST_CODE_COUNTRY
                )
            }
            binding.etProfession.id -> {
                val intent = Intent(this, ProfessionsActivity::class.java)
                // -1 stands for no current profession.
                intent.putExtra(ProfessionsActivity.BUNDLE_PROFESSION_ID, professionId ?: -1)
                startActivityForResult(intent, PICK_PROFESSION_REQUEST)
            }
            binding.tvDateOfBirth.id -> showDatePicker()
        }
    }

    override fun showLoading() {
        super.showLoading()
        showProgress(R.string.text_please_wait)
    }

    /**
     * The profile is saved (the new user is already in the prefs).
     */
    override fun showMessage(message: String) {
        // Posted to the UI thread so the view model may call it from any thread; the screen
        // finishes right after the toast.
        super.showMessage(message)
        runOnUiThread {
            hideProgress()
            SettingsFragment.SYNC_USER = true
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    /**
     * At most one alert is shown at a time, checked by its tag; the known offline message is
     * replaced by the app's own no-network text.
     */
    override fun showError(message: String) {
        runOnUiThread {
            hideProgress()
            if (supportFragmentManager.findFragmentByTag(AlertDialog.TAG) == null) {
                AlertDialog.newInstance(
                    2,
                    getString(R.string.title_oops),
                    if (message.contains("No internet connection. Make sure that Wi-Fi or mobile data is turned on, then try again"))
                        getString(R.string.text_no_network_found)
                    else message,
                    getString(R.string.btn_okay),
                    getString(R.string.btn_cancel)
                ).show(supportFragmentManager, AlertDialog.TAG)
            }
        }
    }

    /**
     * Each request code is handled on its own; profession, country and camera need RESULT_OK,
     * while the gallery branch only needs a returned URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_PROFESSION_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // -1, the extra's default, means none and becomes null.
            professionId = data.getIntExtra(ProfessionsActivity.BUNDLE_PROFESSION_ID, -1).takeIf { it != -1 }
            binding.etProfession.text = data.getStringExtra(ProfessionsActivity.BUNDLE_PROFESSION_TITLE) ?: ""
        }

        if (requestCode == REQUEST_CODE_COUNTRY && resultCode == Activity.RESULT_OK) {
            // Without an ISO code in the result, the device's default country is used.
            binding.ccp.setCountryForNameCode(
                data?.getStringExtra(BUNDLE_ISO_CODE) ?: defaultDeviceCountryCode()
            )
            binding.etPhone.requestFocus()
        }

        when (requestCode) {
            // Gallery and camera both go through Croppy with CROP_IMAGE_REQUEST.
            PICK_IMAGE_REQUEST -> {
                data?.data?.let { uri ->
                    CropRequest.Auto(sourceUri = uri, requestCode = CROP_IMAGE_REQUEST).apply {
                        Croppy.start(this@EditProfileActivity, this)
                    }
                }
            }

            // The camera writes to cameraFilePath, which is cropped only when the capture
            // succeeded and the path is set.
            PICK_CAMERA_IMAGE_REQUEST -> {
                if (resultCode == Activity.RESULT_OK) cameraFilePath?.let {
                    CropRequest.Auto(sourceUri = Uri.fromFile(File(it)), requestCode = CROP_IMAGE_REQUEST).apply {
                        Croppy.start(this@EditProfileActivity, this)
                    }
                }
            }

            // A successful crop replaces any pending delete, so isDeleteImage goes back to 0 and
            // the new file is sent on save.
            CROP_IMAGE_REQUEST -> {
                val filePath = data?.data?.path ?: ""
                if (resultCode == Activity.RESULT_OK && filePath.isNotEmpty()) {
                    profileImage = File(filePath)
                    isDeleteImage = 0
                    try {
                        binding.tvUser.text = ""
                        binding.tvUser.setBackgroundResource(0)
                        binding.ivUserImage.setCircleImageFromFile(profileImage!!, R.drawable.ic_user_profile)
                        binding.tvEditImage.text = getString(R.string.btn_edit)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After every requested permission is granted, the same pick is started again, this time
        // with false as its second argument.
        if (hasAllPermissionsGranted(grantResults)) {
            when (requestCode) {
                PICK_IMAGE_REQUEST -> chooseImageFromGallery(this, false)
                PICK_CAMERA_IMAGE_REQUEST -> takePhotoFromCamera(this, false)
            }
        }
    }

    /**
     * Order matters: listeners come before setUserData so the bio counter sees the prefilled text,
     * and setUserData comes before initAdapter so userData.links is loaded.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.consContainer)
        setListeners()
        setUserData()
        initViewModel()
        initAdapter()
        // After setUserData, so the prefilled location does not start a query.
        setAutoCompletePlaces()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model only when the activity is really closing, not on a configuration
        // change.
        if (isFinishing) {
            viewModel.onCleared()
        }
    }
}
