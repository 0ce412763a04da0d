/*
 * Shows a caller-identification screen for one phone number, filled either from a contact passed
 * in the launching intent or from a lookup started here. bindView sets up the premium or ad
 * layout, attaches this activity as the view model's navigator, reads the intent extras, clears
 * the shared CallerIdService fields and then wires clicks. Without a passed contact, a local
 * address-book match is drawn at once while the view model searches anyway; with no match a
 * loading state is shown instead. The view model answers through the navigator overrides, which
 * redraw the same views, and the click handler leaves for calling, texting, saving, search or
 * details screens.
 */
package com.prisazo.wie.ui.callerId

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.addClearFlags
import com.prisazo.wie.application.extinsions.addContact
import com.prisazo.wie.application.extinsions.dp
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.extinsions.getTheLocalContact
import com.prisazo.wie.application.extinsions.sendSmsMessage
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setDrawableTintColor
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.application.services.call.CallerIdService
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.databinding.ActivityCallerIdBinding
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.splash.SplashActivity
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements CallerIDNavigator so the view model's results land here, and handles every clickable
 * view in one onClick; the running instance is also exposed through CALLER_ID_ACTIVITY.
 */
class CallerIDActivity : BaseActivity<ActivityCallerIdBinding>(ActivityCallerIdBinding::inflate),
    CallerIDNavigator, View.OnClickListener {

    /**
     * Null until the intent supplies a contact or showResult stores one; most click branches pick
     * between this contact's international number and the raw phone fields depending on whether it
     * is set.
     */
    private var contact: ContactSearch? = null
    /**
     * Read from the intent only when no contact is passed; otherwise it stays false.
     */
    private var isSharedText: Boolean = false
    /**
     * Empty when the extra is missing; used for local lookup, the server search, spam reports,
     * saving and the loading text.
     */
    private var phoneNumber: String = ""
    /**
     * Shown as the name when nothing is found, and dialled or texted when no contact is held.
     */
    private var originalPhone: String = ""
    /**
     * Lower-cased once in getBundleIntent, so flag URLs built from it are lower case; an empty
     * value hides the flag in the no-result and loading views.
     */
    private var isoCode: String = ""
    private val viewModel: CallerIDViewModel<CallerIDNavigator> by viewModel()

    /**
     * Runs only when the intent carried a contact. A named contact that also matches a local
     * contact gets the local name and phone first, then showContactDetails(true), which leaves
     * tvName alone, so the local name survives while tags, flag, carrier and avatar come from the
     * server contact. A named contact with no local match gets showContactDetails(false), which
     * shows the server userName. A contact with no name falls to the no-result view, which still
     * shows its carrier and flag.
     */
    private fun displayContactDetails() {
        val name = contact?.name
        if (!name.isNullOrEmpty()) {
            val localContact = getTheLocalContact(phoneNumber, isoCode)
            if (localContact != null) {
                showContactDetailsFromLocalContacts(localContact.name, localContact.phone)
                showContactDetails(true)
                return
            }
            showContactDetails(false)
            return
        }
        showNoResultFound(contact)
    }

    private fun getBundleIntent() {
        // The cast yields null when the extra is absent, which sends the flow to searchForNumber.
        contact = intent.getSerializableExtra(BUNDLE_CONTACT) as ContactSearch?
        phoneNumber = intent.getStringExtra(BUNDLE_PHONE_NUMBER) ?: ""
        originalPhone = intent.getStringExtra(BUNDLE_ORIGINAL_PHONE) ?: ""
        // Locale.ROOT keeps the lower-casing independent of the device language.
        isoCode = intent.getStringExtra(BUNDLE_COUNTRY_CODE)?.lowercase(Locale.ROOT) ?: ""
        if (contact != null) {
            displayContactDetails()
        } else {
            isSharedText = intent.getBooleanExtra(BUNDLE_SHARED_TEXT, false)
            searchForNumber()
        }
    }

    private fun initViewModel() {
        viewModel.attachNavigator(this)
    }

    /**
     * Runs in bindView after getBundleIntent, so the screen's own state is already taken from the
     * intent extras before these static fields are emptied.
     */
    private fun resetCallerIdServiceData() {
        CallerIdService.contact = null
        CallerIdService.phoneNumber = ""
        CallerIdService.originalPhone = ""
        CallerIdService.countryCode = ""
    }

    /**
     * A local match is drawn immediately and the search still runs, with true as its last
     * argument; without a match the loading placeholders are shown and the search runs with false.
     * In both cases the view model reports back through showResult or showError.
     */
    private fun searchForNumber() {
        val localContact = getTheLocalContact(phoneNumber, isoCode)
        if (localContact != null) {
            showContactDetailsFromLocalContacts(localContact.name, localContact.phone)
            viewModel.searchByNumber(isoCode, phoneNumber, true)
            return
        }
        showLoading()
        viewModel.searchByNumber(isoCode, phoneNumber, false)
    }

    /**
     * Every tappable view is routed to onClick. This needs phoneNumber and isoCode already read,
     * which is why bindView calls it after getBundleIntent.
     */
    private fun setListeners() {
        with(binding) {
            ivBack.setOnClickListener(this@CallerIDActivity)
            lnCall.setOnClickListener(this@CallerIDActivity)
            lnSpam.setOnClickListener(this@CallerIDActivity)
            lnMessage.setOnClickListener(this@CallerIDActivity)
            lnContent.setOnClickListener(this@CallerIDActivity)
            ivUserImage.setOnClickListener(this@CallerIDActivity)
            tvName.setOnClickListener(this@CallerIDActivity)
            tvNames.setOnClickListener(this@CallerIDActivity)
            lnNames.setOnClickListener(this@CallerIDActivity)
            lnLogo.setOnClickListener(this@CallerIDActivity)
            lnParent.setOnClickListener(this@CallerIDActivity)
            // Saving is disabled when the number is already in the local contacts
            if (getTheLocalContact(phoneNumber, isoCode) != null) {
                lnSave.setOnClickListener(null)
                // A half-transparent button with no listener marks saving as unavailable.
                lnSave.alpha = 0.5f
            } else {
                lnSave.setOnClickListener(this@CallerIDActivity)
                lnSave.alpha = 1f
            }
        }
    }

    /**
     * Does nothing when no contact is held. Carrier text: a null carrierType shows the generic
     * "other" string, type 1 shows carrierName, and any other type shows carrierTypeName or, if
     * that is null, the ISO code; for example type 2 with no type name shows "de" for a German
     * number.
     */
    private fun setPhoneAndCareerName() {
        val contact = contact
        if (contact != null) {
            with(binding) {
                tvCarrierName.setVisible()
                idDotPhoneCarrier.setVisible()
                tvPhoneNumber.text = contact.international
                if (contact.carrierType == null) {
                    tvCarrierName.text = BaseApplication.instance.getString(R.string.text_other)
                } else {
                    tvCarrierName.text = if (contact.carrierType == 1) contact.carrierName
                    else contact.carrierTypeName ?: contact.isoCode
                }
            }
        }
    }

    /**
     * When isInContacts is false, an empty server name puts the international number in tvName and
     * a non-empty one puts userName there; when true, tvName keeps whatever the local contact set.
     * The tags line depends on namesCount: 3 gives the "more tags" text with "3", while 1 or null
     * with a name gives the "no more tags" text, and anything else gives the generic "more
     * information" text. The business and spam styling runs last, because its initials branch
     * reads the tvName text set here.
     */
    private fun showContactDetails(isInContacts: Boolean) {
        val contact = contact
        if (contact != null) {
            with(binding) {
                if (!isInContacts && contact.name?.isEmpty() == true) {
                    tvName.text = contact.international
                    tvUser.text = "?"
                } else if (!isInContacts) {
                    tvName.text = contact.userName
                }
                // For isoCode "US" the URL becomes baseApiUrl + "images/flags/us.png", with the
                // placeholder drawable shown until it loads.
                ivFlag.setImage(
                    String.format(
                        "%s%s%s",
                        "${pref.baseApiUrl}images/flags/",
                        contact.isoCode.lowercase(Locale.ROOT),
                        ".png"
                    ),
                    R.drawable.ovel_place_holder
                )
                setPhoneAndCareerName()
                if ((contact.namesCount ?: 0) > 1) {
                    tvNames.setVisible()
                    tvNames.text = getString(
                        R.string.text_more_tags_new,
                        contact.userName,
                        (contact.namesCount ?: 0).toString()
                    )
                } else if (!contact.name.isNullOrEmpty()) {
                    tvNames.setVisible()
                    tvNames.text = getString(
                        R.string.text_no__more_tags,
                        contact.userName,
                        (contact.namesCount ?: 0).toString()
                    )
                } else {
                    tvNames.setVisible()
                    tvNames.text = getString(R.string.text_more_information_available)
                }
            }
            // The nullable String equals extension returns false for a null user or status, so
            // only the exact, case-sensitive value "accepted" counts as business.
            updateBusinessOrSpamUI(contact, contact.user?.businessStatus.equals("accepted"))
        }
    }

    /**
     * When a server contact is held, the carrier line comes from it; otherwise the local phone
     * fills the number line. The flag uses the contact's ISO code when there is one and falls back
     * to the already lower-cased isoCode field.
     */
    private fun showContactDetailsFromLocalContacts(name: String?, phone: String?) {
        with(binding) {
            if (contact != null) {
                setPhoneAndCareerName()
            } else {
                tvPhoneNumber.text = phone
            }
            tvName.text = name
            // The count argument is fixed at "1" because only the single local name is known here.
            tvNames.text = getString(R.string.text_no__more_tags, name, "1")
            ivUserImage.setImageResource(R.drawable.ic_user_profile)
            ivFlag.setImage(
                String.format(
                    "%s%s%s",
                    "${pref.baseApiUrl}images/flags/",
                    contact?.isoCode ?: isoCode,
                    ".png"
                ),
                R.drawable.ovel_place_holder
            )
        }
    }

    /**
     * tvName always shows the number as originally given. With a nameless contact, the carrier
     * line, flag and a "?" avatar tinted with its avatarColor (black when null) are shown. With no
     * contact, the raw phoneNumber and a default profile icon are shown, and the flag is hidden
     * when isoCode is empty.
     */
    private fun showNoResultFound(contact: ContactSearch?) {
        with(binding) {
            tvName.text = originalPhone
            if (contact != null) {
                setPhoneAndCareerName()
                ivUserImage.setImageResource(0)
                tvUser.text = getString(R.string.question_mark)
                tvUser.setBackgroundTint(contact.avatarColor ?: "#000000")
                ivFlag.setVisible()
                ivFlag.setImage(
                    String.format(
                        "%s%s%s",
                        "${pref.baseApiUrl}images/flags/",
                        contact.isoCode.lowercase(Locale.ROOT),
                        ".png"
                    ),
                    R.drawable.ovel_place_holder
                )
                tvNames.setVisible()
                tvNames.text = getString(R.string.text_more_information_available)
            } else {
                tvPhoneNumber.text = phoneNumber
                ivUserImage.setImageResource(R.drawable.ic_user_profile)
                tvUser.text = ""
                if (isoCode.isEmpty()) {
                    ivFlag.setGone()
                } else {
                    ivFlag.setVisible()
                    ivFlag.setImage(
                        String.format(
                            "%s%s%s",
                            "${pref.baseApiUrl}images/flags/",
                            isoCode.lowercase(Locale.ROOT),
                            ".png"
                        ),
                        R.drawable.ovel_place_holder
                    )
                }
            }
        }
    }

    /**
     * Three separate ladders style the avatar, the backgrounds and the text colours, and in each
     * one spam (isSpam == 1) wins over business. Avatar order: spam icon, business icon when a
     * business has no image, the user image for a business with one, the user image for anyone
     * else with one, and otherwise initials. The initials come from firstTwo() of tvName's current
     * text, so tvName must be set before this runs.
     */
    private fun updateBusinessOrSpamUI(contact: ContactSearch, isBusiness: Boolean) = with(binding) {
        if (isBusiness) {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_verified_2, 0)
        } else {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

        if (contact.isSpam == 1) {
            tvUser.text = ""
            ivUserImage.setCircleImage("", R.drawable.ic_spam_icon)
            tvUser.setBackgroundResource(R.drawable.ovel_spam)
            tvUser.setBackgroundTint("#D30000")
            // The 12dp padding insets the icon inside its circle; the image branches reset padding
            // to 0 because the same views can be redrawn after a local contact or an earlier
            // result.
            ivUserImage.setPadding(12.dp, 12.dp, 12.dp, 12.dp)
        } else if (isBusiness && contact.user?.imageUrl.isNullOrEmpty()) {
            tvUser.text = ""
            ivUserImage.setCircleImage("", R.drawable.ic_business_avatar)
            tvUser.setBackgroundResource(R.drawable.ovel_business)
            tvUser.setBackgroundTint("#279B37")
            ivUserImage.setPadding(12.dp, 12.dp, 12.dp, 12.dp)
        } else if (isBusiness && !contact.user?.imageUrl.isNullOrEmpty()) {
            tvUser.text = ""
            ivUserImage.setCircleImage(contact.user?.imageUrl, R.drawable.ic_user_profile)
            tvUser.setBackgroundTint(contact.avatarColor)
            ivUserImage.setPadding(0, 0, 0, 0)
        } else if (!contact.user?.imageUrl.isNullOrEmpty()) {
            tvUser.text = ""
            tvUser.setBackgroundTint(contact.avatarColor)
            ivUserImage.setCircleImage(contact.user?.imageUrl, R.drawable.ic_user_profile)
            ivUserImage.setPadding(0, 0, 0, 0)
        } else {
            // No picture: show the initials of the displayed name
            tvUser.text = tvName.text.toString().firstTwo()
            ivUserImage.setImageResource(0)
            ivUserImage.setCircleImage("", 0)
            tvUser.setBackgroundResource(R.drawable.ovel_normal_user)
            tvUser.setBackgroundTint(contact.avatarColor)
            ivUserImage.setPadding(0, 0, 0, 0)
        }

        // Backgrounds follow the same spam, then business, then ordinary order as the avatar.
        if (contact.isSpam == 1) {
            consContact.setBackgroundResource(R.drawable.bg_corner_blue_only_top_25dp_spam)
            tvNames.setBackgroundResource(R.drawable.shape_corner_25_dp_spam)
        } else if (isBusiness) {
            consContact.setBackgroundResource(R.drawable.bg_corner_blue_only_top_25dp_business)
            tvNames.setBackgroundResource(R.drawable.shape_corner_25_dp_business)
        } else {
            consContact.setBackgroundResource(R.drawable.bg_corner_blue_only_top_25dp)
            tvNames.setBackgroundResource(R.drawable.shape_corner_25_dp_user)
        }

        // Spam and business both switch text and the back arrow to the static black colours;
        // ordinary contacts use the static white ones.
        if (contact.isSpam == 1) {
            tvName.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStatic))
            tvPhoneNumber.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStatic))
            tvCarrierName.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStatic))
            idDotPhoneCarrier.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStatic))
            tvNames.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStaticAlpha8))
            tvNames.setDrawableTintColor(R.color.colorBlackStatic)
            ivBack.setColorFilter(
                ContextCompat.getColor(
                    BaseApplication.instance, R.color.colorBlackStatic
                )
            )
        } else if (isBusiness) {
            tvName.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStatic))
            tvPhoneNumber.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStatic))
            tvCarrierName.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStatic))
            idDotPhoneCarrier.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStatic))
            tvNames.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorBlackStaticAlpha8))
            tvNames.setDrawableTintColor(R.color.colorBlackStatic)
            ivBack.setColorFilter(
                ContextCompat.getColor(
                    BaseApplication.instance, R.color.colorBlackStatic
                )
            )
        } else {
            tvName.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorWhiteStatic))
            tvPhoneNumber.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorWhiteStatic))
            tvCarrierName.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorWhiteStatic))
            idDotPhoneCarrier.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorWhiteStatic))
            tvNames.setDrawableTintColor(R.color.colorWhiteStatic)
            tvNames.setTextColor(ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.colorWhiteStaticAlpha8))
            ivBack.setColorFilter(
                ContextCompat.getColor(
                    BaseApplication.instance, R.color.colorWhiteStatic
                )
            )
        }
    }

    /**
     * initViewModel must come before getBundleIntent, because that call may start a search whose
     * callbacks go to the attached navigator. FLAG_LAYOUT_NO_LIMITS lets the window draw beyond
     * the screen's decor bounds. Premium users get no ad view and centred content; others get a
     * loaded rectangle ad with content at the bottom.
     */
    override fun bindView(savedInstanceState: Bundle?) {
        CALLER_ID_ACTIVITY = this
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Stays true until onDestroy, paired with the static CALLER_ID_ACTIVITY reference.
        isActive = true
        val userData = pref.userData
        with(binding) {
            if (userData != null && userData.isUserPremium) {
                adView.setGone()
                lnParent.setGravity(Gravity.CENTER)
                tvPremium.setVisible()
                ivPremium.setVisible()
                ivVs.setVisible()
            } else {
                adView.setVisible()
                adsManager.loadRectangleAdmob(adView)
                lnParent.setGravity(Gravity.BOTTOM)
                tvPremium.setGone()
                ivPremium.setGone()
                ivVs.setGone()
            }
            tvNames.isSelected = true
        }
        initViewModel()
        getBundleIntent()
        resetCallerIdServiceData()
        setListeners()
    }

    override fun onClick(v: View?) {
        with(binding) {
            when (v?.id) {
                ivBack.id -> finish()
                // Identity taps open search for the number when no contact is held and contact
                // details otherwise, launched with clear flags, and this screen always finishes.
                tvName.id, ivUserImage.id, lnContent.id, tvNames.id -> {
                    val contact = contact
                    if (contact == null) {
                        val extras = SearchActivity.newIntentNumber(phoneNumber, isoCode)
                        startActivity(
                            Intent(this@CallerIDActivity, SearchActivity::class.java).addClearFlags()
                                .putExtras(extras)
                        )
                    } else {
                        val extras = ContactDetailsActivity.newIntent(contact, true)
                        startActivity(
                            Intent(this@CallerIDActivity, ContactDetailsActivity::class.java).addClearFlags()
                                .putExtras(extras)
                        )
                    }
                    finish()
                }
                lnCall.id -> {
                    val contact = contact
                    if (contact == null) {
                        // With a contact whose international number is null, nothing is dialled
                        // but the screen still finishes.
                        startCall(originalPhone, true)
                    } else {
                        contact.international?.let { startCall(it, true) }
                    }
                    finish()
                }
                lnSpam.id -> {
                    // The button is disabled before the request, so a second tap cannot send a
                    // duplicate report; showErrorReportSpam leaves it disabled.
                    lnSpam.alpha = 0.5f
                    lnSpam.setOnClickListener(null)
                    val contact = contact
                    if (contact != null) {
                        // A held contact is reported by its id; otherwise the raw phoneNumber is
                        // reported.
                        viewModel.reportSpam(contact.id)
                    } else {
                        viewModel.reportSpam(phoneNumber)
                    }
                }
                lnMessage.id -> {
                    val contact = contact
                    if (contact == null) {
                        sendSmsMessage(originalPhone, true)
                    } else {
                        contact.international?.let { sendSmsMessage(it, true) }
                    }
                    finish()
                }
                lnSave.id -> {
                    val contact = contact
                    if (contact != null) {
                        // An empty name saves the number with a blank name; otherwise newlines
                        // become spaces, so "Ann\nLee" is saved as "Ann Lee", and a null name is
                        // passed through as null.
                        if (contact.name?.isEmpty() == true) {
                            addContact(this@CallerIDActivity.contact?.international, "", isoCode, "", true)
                        } else {
                            addContact(
                                this@CallerIDActivity.contact?.international,
                                this@CallerIDActivity.contact?.name?.replace("\n", " "),
                                isoCode,
                                "",
                                true
                            )
                        }
                    } else {
                        // Without a contact, the normalized phoneNumber is saved, not
                        // originalPhone.
                        addContact(phoneNumber, "", isoCode, "", true)
                    }
                    finish()
                }
                lnLogo.id -> {
                    // Returns without finishing when HomeActivity is already active; otherwise it
                    // restarts from the splash screen and closes this one.
                    if (HomeActivity.isActive) return
                    startActivity(Intent(this@CallerIDActivity, SplashActivity::class.java).addClearFlags())
                    finish()
                }
                lnParent.id -> finish()
            }
        }
    }

    /**
     * The static reference and flag are cleared on every destroy, but the view model is cleared
     * only when finishing, so a configuration change keeps it.
     */
    override fun onDestroy() {
        super.onDestroy()
        CALLER_ID_ACTIVITY = null
        isActive = false
        if (isFinishing) {
            viewModel.onCleared()
        }
    }

    override fun onPause() {
        super.onPause()
        // Slide-down animations on pause and slide-up on resume give the screen its sheet-like
        // entry and exit.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down)
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
    }

    /**
     * After the base error handling, a failed lookup falls back to a local contact match, or else
     * to the bare no-result view built from the intent's numbers.
     */
    override fun showError(message: String) {
        super.showError(message)
        val localContact = getTheLocalContact(phoneNumber, isoCode)
        if (localContact != null) {
            showContactDetailsFromLocalContacts(localContact.name, localContact.phone)
            return
        }
        showNoResultFound(null)
    }

    override fun showErrorReportSpam() {
        // The spam button stays disabled after a failure, so the report cannot be retried from
        // this screen.
        binding.lnSpam.alpha = 0.5f
        binding.lnSpam.setOnClickListener(null)
        Toast.makeText(this, getString(R.string.leku_load_location_error), Toast.LENGTH_LONG).show()
    }

    /**
     * Placeholders show the number in both text lines and a default icon; isoCode is already lower
     * case here, so the flag URL needs no further conversion.
     */
    override fun showLoading() {
        with(binding) {
            ivUserImage.setImageResource(R.drawable.ic_user_profile)
            tvUser.text = ""
            tvName.text = phoneNumber
            tvPhoneNumber.text = phoneNumber
            if (isoCode.isEmpty()) {
                ivFlag.setGone()
            } else {
                ivFlag.setVisible()
                ivFlag.setImage(
                    String.format("%s%s%s", "${pref.baseApiUrl}images/flags/", isoCode, ".png"),
                    R.drawable.ovel_place_holder
                )
            }
        }
    }

    override fun showResult(contact: ContactSearch, isInContact: Boolean) {
        // Storing the result replaces any intent contact and changes later clicks: the details
        // screen opens instead of search, and the contact's international number is dialled. For
        // example, an empty name with isInContact true redraws nothing, and the local details stay
        // on screen.
        this.contact = contact
        // A result without a name is treated like a miss unless a local contact is already shown,
        // but the contact is still kept, so its carrier, flag and avatar colour can be shown.
        if (!contact.name.isNullOrEmpty()) {
            showContactDetails(isInContact)
        } else if (!isInContact) {
            showNoResultFound(contact)
        }
    }

    override fun showSuccessReportSpam() {
        // A successful report closes the screen after the toast.
        Toast.makeText(this, getString(R.string.report_as_spam_success), Toast.LENGTH_LONG).show()
        finish()
    }

    /**
     * These keys are shared by both newIntent builders and getBundleIntent, so any rename must
     * change them together.
     */
    companion object {
        private const val BUNDLE_CONTACT = "bundle_contact"
        private const val BUNDLE_COUNTRY_CODE = "bundle_country_code"
        private const val BUNDLE_ORIGINAL_PHONE = "bundle_original_phone"
        private const val BUNDLE_PHONE_NUMBER = "bundle_phone_number"
        private const val BUNDLE_SHARED_TEXT = "bundle_shared_text"

        /**
         * Set in bindView and cleared in onDestroy, so they reflect only the screen that is
         * currently alive.
         */
        var CALLER_ID_ACTIVITY: CallerIDActivity? = null
        var isActive: Boolean = false

        /**
         * Returns an Intent with no component, holding only extras; no shared-text flag is
         * written, and getBundleIntent ignores that flag when a contact is present anyway.
         */
        fun newIntent(contact: ContactSearch?, number: String, originalPhone: String, isoCode: String): Intent {
            val intent = Intent()
            intent.putExtra(BUNDLE_CONTACT, contact)
            intent.putExtra(BUNDLE_PHONE_NUMBER, number)
            intent.putExtra(BUNDLE_ORIGINAL_PHONE, originalPhone)
            intent.putExtra(BUNDLE_COUNTRY_CODE, isoCode)
            return intent
        }

        /**
         * Without a contact, getBundleIntent reads sharedText and starts searchForNumber;
         * sharedText defaults to false.
         */
        fun newIntent(number: String, originalPhone: String, isoCode: String, sharedText: Boolean = false): Intent {
            val intent = Intent()
            intent.putExtra(BUNDLE_PHONE_NUMBER, number)
            intent.putExtra(BUNDLE_ORIGINAL_PHONE, originalPhone)
            intent.putExtra(BUNDLE_COUNTRY_CODE, isoCode)
            intent.putExtra(BUNDLE_SHARED_TEXT, sharedText)
            return intent
        }
    }
}
