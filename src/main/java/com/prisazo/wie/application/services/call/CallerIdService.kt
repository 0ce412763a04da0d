/*
 * Shows a floating caller-ID card over other apps for one phone number, running as a foreground
 * service. startService checks overlay permission and sign-in state, then starts the service with
 * the number in intent extras. onCreate resets the shared companion state and posts the foreground
 * notification, and onStartCommand copies the extras into that state and builds the overlay on the
 * main thread. The card first shows what is known locally, then a server search fills in the name,
 * carrier, flag and spam or business styling. Most taps open a screen, dial, message, save or
 * report spam and then stop the service, whose onDestroy saves the card's position and removes the
 * window.
 */
package com.prisazo.wie.application.services.call

import android.annotation.SuppressLint
import android.app.IntentService
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat

import com.akexorcist.localizationactivity.core.LanguageSetting
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication.Companion.instance
import com.prisazo.wie.application.extinsions.addClearFlags
import com.prisazo.wie.application.extinsions.addContact
import com.prisazo.wie.application.extinsions.currentWindowMetricsPointCompat
import com.prisazo.wie.application.extinsions.getPhone
import com.prisazo.wie.application.extinsions.systemLanguage
import com.prisazo.wie.application.extinsions.getTheLocalContact
import com.prisazo.wie.application.extinsions.isNetworkConnected
import com.prisazo.wie.application.extinsions.sendSmsMessage
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.application.extinsions.setImage
import com.prisazo.wie.application.extinsions.setCircleImage
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.setBackgroundTint
import com.prisazo.wie.application.extinsions.setDrawableTintColor
import com.prisazo.wie.application.extinsions.dp
import com.prisazo.wie.application.extinsions.callLogAndStatePermissionsGranted
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.firstTwo
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.data.remote.models.response.ContactSearch
import com.prisazo.wie.ui.callerId.CallerIDActivity
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.search.SearchActivity

import io.reactivex.disposables.CompositeDisposable

import java.util.Locale

import org.koin.android.ext.android.inject

/**
 * Foreground service that owns the overlay window and, as its own View.OnClickListener, routes
 * every registered tap through onClick. The lateinit view fields are valid only after
 * initWindowViews has bound them to the inflated layout, so any code that touches them must run
 * after showWindowCallerId has built the window.
 */
class CallerIdService :
    IntentService("CallerIdService"),
    View.OnClickListener {
    private var inflater: LayoutInflater? = null
    /**
     * Both stay null until showWindowCallerId runs, and onDestroy removes the view only when both
     * are set.
     */
    var windowManager: WindowManager? = null
    var layoutView: View? = null
    private lateinit var tvPhoneNumber: AppCompatTextView
    private lateinit var idDotPhoneCarrier: AppCompatTextView
    private lateinit var tvCarrierName: AppCompatTextView
    private lateinit var tvName: AppCompatTextView
    private lateinit var tvNames: AppCompatTextView
    private lateinit var tvSpamAction: AppCompatTextView
    private lateinit var tvUser: AppCompatTextView
    private lateinit var ivUserImage: AppCompatImageView
    private lateinit var btnDragable: AppCompatImageView
    private lateinit var btnShowOptions: AppCompatImageView
    private lateinit var lnOptions: LinearLayoutCompat
    private lateinit var lnWidgetOptions: LinearLayoutCompat
    private lateinit var lnSpam: LinearLayoutCompat
    private lateinit var lnMessage: LinearLayoutCompat
    private lateinit var lnSave: LinearLayoutCompat
    private var mDisplay: Display? = null
    private lateinit var ivBack: AppCompatImageView
    private lateinit var ivFlag: AppCompatImageView
    private lateinit var ivMessage: AppCompatImageView
    private lateinit var ivSave: AppCompatImageView
    private lateinit var ivSpam: AppCompatImageView
    /**
     * From API 26, windows drawn over other apps need TYPE_APPLICATION_OVERLAY, and older versions
     * use TYPE_PHONE. This must stay declared above params: Kotlin initializes properties in
     * declaration order, and params would otherwise read the value before it is set.
     */
    private val layoutFlags =
        if (Build.VERSION.SDK_INT >= 26) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE
    private lateinit var lnContactDetails: LinearLayoutCompat
    private lateinit var lnCall: LinearLayoutCompat
    private lateinit var callerIdRoot: LinearLayoutCompat
    private lateinit var consContact: ConstraintLayout
    private lateinit var consContainer: ConstraintLayout
    private lateinit var ivCall: AppCompatImageView
    private lateinit var tvCall: AppCompatTextView
    private lateinit var tvSave: AppCompatTextView

    /**
     * Full width, with the height wrapping the card. NOT_FOCUSABLE leaves key input with the app
     * underneath, WATCH_OUTSIDE_TOUCH lets the window hear touches outside it, and
     * SHOW_WHEN_LOCKED lets it appear over the lock screen. Gravity, x and y are set in
     * showWindowCallerId, y is then changed by dragging and by setOptionsShown, and onDestroy
     * saves x and y.
     */
    var params = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        layoutFlags,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
            WindowManager.LayoutParams.FLAG_FULLSCREEN or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH or
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
        PixelFormat.TRANSLUCENT
    )

    /**
     * Resolved lazily through Koin on first use. serviceApi carries all three network calls, and
     * every subscription is added to compositeDisposable.
     */
    private val serviceApi: ServicesApi by inject()
    val compositeDisposable: CompositeDisposable by inject()
    val schedulerProvider: SchedulerProvider by inject()

    /**
     * Companion fields are static and so outlive any one service instance. onCreate and onDestroy
     * both reset the number fields and contact, and IS_RUNNING is true only between those two
     * calls.
     */
    companion object {
        const val CALLER_ID_TAG = "CallerIDTag"
        // Extra keys written by startService; getBundleIntent reads the phone, number and country
        // values back with the same constants, so a renamed key must change in both places.
        private const val BUNDLE_ORIGINAL_PHONE = "bundle_original_phone"
        private const val BUNDLE_PHONE_NUMBER = "bundle_phone_number"
        private const val BUNDLE_COUNTRY_CODE = "bundle_country_code"
        private const val BUNDLE_SHARED_TEXT = "bundle_shared_text"
        // Id passed to startForeground for the ongoing notification.
        private const val NOTIFICATION_REQUEST_CODE = 20

        var IS_RUNNING = false
        // phoneNumber is used for lookups and display. originalPhone is shown when nothing is
        // found and is dialled or messaged when no contact was fetched. countryCode is sent with
        // searches and builds the flag URL.
        var phoneNumber = ""
        var originalPhone = ""
        var countryCode = ""
        // Latest server match, or null until a search returns one; onClick chooses between this
        // contact and the raw number based on it.
        var contact: ContactSearch? = null
        // When true, the names line is built from inline Arabic text instead of string resources.
        var isArabic = false

        // Starts the service only when every precondition passes; otherwise it returns silently
        // and nothing is shown.
        fun startService(
            context: Context,
            originalPhone: String,
            phoneNumber: String,
            countryCode: String,
            isSharedText: Boolean? = false
        ) {
            Log.d("CallerIdTag", "startService...")
            // Any open CallerIDActivity is finished before the checks run, so it closes even when
            // the overlay is then refused.
            CallerIDActivity.CALLER_ID_ACTIVITY?.finish()
            if (!context.canDrawOverlays()) return
            // An empty user token means no signed-in user, so nothing starts.
            if (instance.pref.userToken.isEmpty()) return
            // The return inside run is a non-local return from startService, since run is inline.
            // Email sign-ins whose emailVerifiedAt is null or empty stop here.
            run {
                if (instance.pref.userData?.loginType == "email" && instance.pref.userData?.emailVerifiedAt.isNullOrEmpty()) {
                    return
                }
            }
            val serviceIntent = Intent(context, CallerIdService::class.java)
            serviceIntent.putExtra(BUNDLE_ORIGINAL_PHONE, originalPhone)
            serviceIntent.putExtra(BUNDLE_PHONE_NUMBER, phoneNumber)
            serviceIntent.putExtra(BUNDLE_COUNTRY_CODE, countryCode)
            serviceIntent.putExtra(BUNDLE_SHARED_TEXT, isSharedText)
            // A service started this way must call startForeground soon after it starts;
            // createNotification does that from onCreate.
            ContextCompat.startForegroundService(context, serviceIntent)
        }
    }

    /**
     * Builds a silent, ongoing notification and promotes the service to the foreground with it.
     * The title and text are hardcoded Arabic strings when the saved language is "ar", and string
     * resources otherwise.
     */
    private fun createNotification() {
        val notificationChannelId = "hello_caller_id_notification"

        val builder: Notification = NotificationCompat.Builder(this, notificationChannelId)
            .setContentTitle(
                if (instance.pref.getCurrentLanguage(systemLanguage) == "ar")
                    "هالو"
                else
                    getString(R.string.app_name)
            )
            .setContentText(
                if (instance.pref.getCurrentLanguage(systemLanguage) == "ar")
                    "خدمة معرف المتصل قيد التشغيل"
                else
                    getString(R.string.text_caller_id_desc)
            )
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setShowWhen(false)
            .setVibrate(longArrayOf())
            .setSound(null)
            .setOnlyAlertOnce(true)
            .build()
        // From API 34, a foreground service must state its type when it enters the foreground, so
        // the phone-call type is passed here; older versions use the plain call.
        if (Build.VERSION.SDK_INT >= 34) {
            ServiceCompat.startForeground(
                this, NOTIFICATION_REQUEST_CODE, builder,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL
            )
        } else {
            startForeground(
                NOTIFICATION_REQUEST_CODE,
                builder
            )
        }
    }

    /**
     * Missing extras become empty strings rather than null.
     */
    private fun getBundleIntent(intent: Intent) {
        phoneNumber = intent.getStringExtra(BUNDLE_PHONE_NUMBER) ?: ""
        originalPhone = intent.getStringExtra(BUNDLE_ORIGINAL_PHONE) ?: ""
        countryCode = intent.getStringExtra(BUNDLE_COUNTRY_CODE) ?: ""
    }

    /**
     * Left empty because onStartCommand is overridden without calling super. IntentService
     * therefore never queues intents to this method, and all work starts from onStartCommand.
     */
    override fun onHandleIntent(intent: Intent?) {}

    /**
     * Must run after every inflation; otherwise the fields keep pointing at the previous window's
     * views.
     */
    private fun initWindowViews() {
        layoutView!!.apply {
            tvPhoneNumber = findViewById(R.id.tvPhoneNumber)
            idDotPhoneCarrier = findViewById(R.id.idDotPhoneCarrier)
            tvCarrierName = findViewById(R.id.tvCarrierName)
            tvName = findViewById(R.id.tvName)
            tvNames = findViewById(R.id.tvNames)
            tvUser = findViewById(R.id.tvUser)
            tvSpamAction = findViewById(R.id.tvSpamAction)
            tvCall = findViewById(R.id.tvCall)
            tvSave = findViewById(R.id.tvSave)
            ivUserImage = findViewById(R.id.ivUserImage)
            ivCall = findViewById(R.id.ivCall)
            ivMessage = findViewById(R.id.ivMessage)
            ivSave = findViewById(R.id.ivContact)
            ivSpam = findViewById(R.id.ivSpam)
            ivBack = findViewById(R.id.ivBack)
            consContainer = findViewById(R.id.consContainer)
            consContact = findViewById(R.id.consContact)
            lnContactDetails = findViewById(R.id.lnContent)
            lnCall = findViewById(R.id.lnCall)
            callerIdRoot = findViewById(R.id.callerIdRoot)
            lnOptions = findViewById(R.id.lnOptions)
            lnSpam = findViewById(R.id.lnSpam)
            lnMessage = findViewById(R.id.lnMessage)
            lnSave = findViewById(R.id.lnSave)
            lnWidgetOptions = findViewById(R.id.lnWidgetOptions)
            ivFlag = findViewById(R.id.ivFlag)
            btnDragable = findViewById(R.id.btnDragable)
            btnShowOptions = findViewById(R.id.btnShowOptions)
            // A TextView scrolls a marquee only while it is selected, so this has an effect only
            // if the layout uses marquee ellipsizing.
            tvNames.isSelected = true
        }
    }

    /**
     * Reports an already fetched contact by its server id. Success and failure both stop the
     * service, and onClick also calls stopSelf straight after subscribing.
     */
    private fun reportAsSpam(contactId: Int) {
        compositeDisposable.add(
            serviceApi
                .addToSpam(fields = AES256Cipher.encryptRequest(mutableMapOf("contact_id" to contactId)))
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    {
                        stopSelf()
                    },
                    {
                        stopSelf()
                    }
                )
        )
    }

    /**
     * Used when no contact was fetched. The number is first turned into international form with
     * the current countryCode.
     */
    private fun reportAsSpam(contactNumber: String) {
        compositeDisposable.add(
            serviceApi
                .reportContactAsSpam(
                    fields = AES256Cipher.encryptRequest(
                        mutableMapOf("contact" to getPhone(contactNumber, countryCode).internationalNumber)
                    )
                )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe(
                    {
                        stopSelf()
                    },
                    {
                        stopSelf()
                    }
                )
        )
    }

    /**
     * Asks for the first page of up to 10 matches and uses only the first. isInContacts tells the
     * display steps whether the device's contacts already hold the number.
     */
    private fun search(isInContacts: Boolean) {
        compositeDisposable.add(
            serviceApi
                .searchByNumberLight(
                    fields =
                    AES256Cipher.encryptRequest(
                        mutableMapOf(
                            "iso_code" to countryCode,
                            "contact" to phoneNumber,
                            "page" to 1,
                            "length" to 10
                        )
                    )
                )
                .compose(schedulerProvider.ioToMainSingleScheduler())
                .subscribe({
                    if (it.data.contacts.data.isEmpty()) {
                        if (isInContacts) {
                            showNoResultFound()
                        } else {
                            showNoResultFound()
                        }
                    } else {
                        // contact is stored before the name check, so even when the card ends up
                        // showing no result, later taps on call, message, save or spam use this
                        // contact.
                        contact = it.data.contacts.data.first()
                        // A match whose name is an empty string counts as no result unless the
                        // number is in the device's contacts. A null name does not take this
                        // branch and goes on to showContactDetails.
                        if (contact != null && contact!!.name?.isEmpty() == true && !isInContacts) {
                            showNoResultFound()
                        } else {
                            showContactDetails(isInContacts)
                        }
                    }
                }, {
                    // Any error shows the same fallback as an empty result.
                    showNoResultFound()
                })
        )
    }

    /**
     * Decides the card's first content. A number found in the device's contacts dims the save row
     * to 0.5 with no listener, shows the local name at once, and still searches the server for
     * extra details. Otherwise the save row is enabled and the search runs only when a network is
     * available; offline, the service stops and onDestroy removes the card.
     */
    private fun searchForNumber() {
        val localContact =
            this.getTheLocalContact(
                phoneNumber,
                countryCode = countryCode
            )
        if (localContact != null) {
            lnSave.setOnClickListener(null)
            lnSave.alpha = 0.5F
            showContactDetailsFromLocalContacts(localContact.name, localContact.phone)
            search(true)
        } else {
            lnSave.setOnClickListener(this)
            lnSave.alpha = 1F
            if (this.isNetworkConnected()) {
                showLoading()
                search(false)
            } else {
                stopSelf()
            }
        }
    }

    private fun setListeners() {
        ivBack.setOnClickListener(this)
        lnSpam.setOnClickListener(this)
        lnMessage.setOnClickListener(this)
        lnContactDetails.setOnClickListener(this)
        ivUserImage.setOnClickListener(this)
        tvName.setOnClickListener(this)
        // tvNames forwards to tvName, so both open the same screen.
        tvNames.setOnClickListener {
            tvName.performClick()
        }
        btnShowOptions.setOnClickListener(this)
        // The call row is enabled, with a listener and full alpha, when
        // callLogAndStatePermissionsGranted returns false. It is dimmed to 0.5 with no listener
        // when that returns true.
        if (!this.callLogAndStatePermissionsGranted()) {
            lnCall.setOnClickListener(this)
            lnCall.alpha = 1F
        } else {
            lnCall.setOnClickListener(null)
            lnCall.alpha = 0.5F
        }
    }

    /**
     * Spam styling takes precedence over business, which takes precedence over the default. The
     * collapsed state is stored in showCallerIDOptions, so the next window opens collapsed.
     */
    private fun setOptionsHidden(isBusiness: Boolean) {
        if (contact != null && contact!!.isSpam == 1) {
            btnDragable.setImageResource(R.drawable.ic_move_options_shown_business_spam)
            btnShowOptions.setImageResource(R.drawable.chevron_down_business_spam)
            lnWidgetOptions.setBackgroundResource(R.drawable.bg_corner_spam_bottom_7)
            consContact.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp_spam)
            consContainer.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp_spam)
        } else if (isBusiness) {
            btnDragable.setImageResource(R.drawable.ic_move_options_shown_business_spam)
            btnShowOptions.setImageResource(R.drawable.chevron_down_business_spam)
            lnWidgetOptions.setBackgroundResource(R.drawable.bg_corner_business_bottom_7)
            consContact.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp_business)
            consContainer.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp_business)
        } else {
            btnDragable.setImageResource(R.drawable.ic_move_options_hidden)
            btnShowOptions.setImageResource(R.drawable.chevron_down)
            lnWidgetOptions.setBackgroundResource(R.drawable.bg_corner_primary_bottom_7)
            consContact.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp)
            consContainer.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp)
        }
        lnOptions.setGone()
        instance.pref.showCallerIDOptions = false
    }

    /**
     * The handle and chevron icons are the same for every kind of contact; only the two
     * backgrounds vary, checked as spam, then business, then default. The expanded state is stored
     * for the next window.
     */
    private fun setOptionsShown(isBusiness: Boolean) {
        btnDragable.setImageResource(R.drawable.ic_move_options_shown)
        btnShowOptions.setImageResource(R.drawable.chevron_up)
        lnWidgetOptions.setBackgroundResource(R.drawable.bg_corner_white_bottom_7)
        if (contact != null && contact!!.isSpam == 1) {
            consContact.setBackgroundResource(R.drawable.bg_corner_blue_only_top_25dp_spam)
            consContainer.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp_spam)
        } else if (isBusiness) {
            consContact.setBackgroundResource(R.drawable.bg_corner_blue_only_top_25dp_business)
            consContainer.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp_business)
        } else {
            consContact.setBackgroundResource(R.drawable.bg_corner_blue_only_top_25dp)
            consContainer.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp)
        }
        lnOptions.setVisible()
        // The options row has no height until it has been laid out, so the offset change waits for
        // that via post.
        lnOptions.post {
            // Moves the centre-anchored card toward the middle by the row's height. With a 120 px
            // row, y = -300 becomes -180, y = 400 becomes 280, and y = 0 stays 0.
            params.apply {
                if (y < 0) {
                    y += lnOptions.height
                } else if (y > 0) {
                    y -= lnOptions.height
                }
            }
            // The window may already have been removed in onDestroy when this block runs, and
            // updateViewLayout throws for a view that is not attached.
            if (layoutView?.isAttachedToWindow == true) windowManager?.updateViewLayout(layoutView, params)
        }
        instance.pref.showCallerIDOptions = true
    }

    /**
     * Does nothing when no contact has been fetched.
     */
    private fun setPhoneAndCareerName() {
        contact?.let { it ->
            tvCarrierName.setVisible()
            idDotPhoneCarrier.setVisible()
            tvPhoneNumber.text = it.international
            // carrierType 1 shows carrierName. Any other value shows carrierTypeName, or the ISO
            // code when that is null.
            tvCarrierName.text =
                if (it.carrierType == 1) {
                    it.carrierName
                } else {
                    it.carrierTypeName ?: it.isoCode
                }
        }
    }

    private fun showContactDetails(isInContacts: Boolean) {
        contact?.let {
            // If the number is in the device's contacts and the local entry is still found, the
            // local name is shown and the method returns at once, leaving the flag, carrier, names
            // line and badge as they were. If that entry is no longer found, tvName keeps its
            // earlier text and the rest is filled. For a number outside the contacts, a named
            // match shows userName and an unnamed one shows its international number.
            if (isInContacts || !it.name.isNullOrEmpty()) {
                if (isInContacts) {
                    val localContact = this.getTheLocalContact(countryCode = countryCode, phoneNumber = phoneNumber)
                    if (localContact != null) {
                        tvName.text = localContact.name
                        return
                    }
                } else {
                    tvName.text = if (!it.name.isNullOrEmpty()) it.userName else it.international
                }
            } else {
                tvName.text = it.international
            }

            // URL is baseApiUrl + "images/flags/" + the lowercased ISO code + ".png", so isoCode
            // "US" loads .../images/flags/us.png.
            ivFlag.setImage(
                url = "%s%s%s".format(
                    instance.pref.baseApiUrl + "images/flags/", it.isoCode.lowercase(), ".png"
                ),
                placeholder = R.drawable.ovel_place_holder
            )
            setPhoneAndCareerName()

            // Only a businessStatus of exactly "accepted" counts as business; a missing user or
            // status does not.
            var isBusiness = false
            if (it.user?.businessStatus?.equals("accepted") == true) {
                isBusiness = true
            }
            // A null namesCount counts as 0. With more than one name, namesCount 3 passes "2" into
            // the Arabic text but "3" into text_more_tags_new. Otherwise, a non-empty name gives
            // the single-name text and an empty or null name gives the generic "more information"
            // text.
            if ((it.namesCount ?: 0) > 1) {
                tvNames.setVisible()
                if (isArabic) {
                    tvNames.text =
                        "%s، و+%s اسماء أخرى، ومزيد من المعلومات".format(it.userName, ((it.namesCount ?: 0) - 1).toString())
                } else {
                    tvNames.text = getString(
                        R.string.text_more_tags_new,
                        it.userName,
                        (it.namesCount ?: 0).toString()
                    )
                }
            } else {
                if (!it.name.isNullOrEmpty()) {
                    tvNames.setVisible()
                    if (isArabic) {
                        tvNames.text =
                            "%s، و%s اسم، ومزيد من المعلومات".format(it.userName, (it.namesCount ?: 0).toString())
                    } else {
                        tvNames.text = getString(
                            R.string.text_no__more_tags,
                            it.userName,
                            (it.namesCount ?: 0).toString()
                        )
                    }
                } else {
                    tvNames.setVisible()
                    if (isArabic) {
                        tvNames.text = "مزيد من المعلومات متاحة"
                    } else {
                        tvNames.text = getString(R.string.text_more_information_available)
                    }
                }
            }
            // Runs after tvName is set, because the initials avatar is read from tvName.
            updateBusinessOrSpamUI(it, isBusiness, isInContacts)
        }
    }

    /**
     * Carrier and international number come from the fetched contact when one exists; otherwise
     * the local phone text is shown. The names line always reports one name, and the flag prefers
     * the contact's ISO code over countryCode.
     */
    private fun showContactDetailsFromLocalContacts(
        name: String,
        phone: String
    ) {
        if (contact != null) {
            setPhoneAndCareerName()
        } else {
            tvPhoneNumber.text = phone
        }
        tvName.text = name
        ivUserImage.setImageResource(R.drawable.ic_user_profile)
        tvNames.text = getString(R.string.text_no__more_tags, name, "1")
        ivFlag.setImage(
            url = "%s%s%s".format(
                instance.pref.baseApiUrl + "images/flags/",
                (contact?.isoCode ?: countryCode).lowercase(),
                ".png"
            ),
            placeholder = R.drawable.ovel_place_holder
        )
    }

    /**
     * Placeholder shown while the server search runs. The flag is hidden when no country code is
     * known.
     */
    private fun showLoading() {
        tvUser.text = ""
        ivUserImage.setImageResource(R.drawable.ic_user_profile)
        tvName.text = phoneNumber
        tvPhoneNumber.text = phoneNumber
        if (countryCode.isEmpty()) {
            ivFlag.setGone()
        } else {
            ivFlag.setVisible()
            ivFlag.setImage(
                url = "%s%s%s".format(
                    instance.pref.baseApiUrl + "images/flags/", countryCode, ".png"
                ),
                placeholder = R.drawable.ovel_place_holder
            )
        }
    }

    /**
     * Shows the device contact if one now exists, otherwise the original number with a blank
     * avatar.
     */
    private fun showNoResultFound() {
        val localContact =
            this.getTheLocalContact(
                phoneNumber,
                countryCode = countryCode
            )
        if (localContact != null) {
            showContactDetailsFromLocalContacts(localContact.name, localContact.phone)
        } else {
            ivUserImage.setImageResource(R.drawable.ic_user_profile)
            tvUser.text = ""
            tvName.text = originalPhone
        }
    }

    /**
     * Builds or rebuilds the overlay on the main thread from the current companion state. Any
     * earlier window view is removed first, so a second start replaces the card rather than
     * stacking another.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showWindowCallerId() {
        Log.d(CALLER_ID_TAG, "showWindowCallerId")
        try {
            ContextCompat.getMainExecutor(this).execute {
                // Below API 33, the saved app language is forced onto the default locale and onto
                // the application context's resources before inflating.
                if (Build.VERSION.SDK_INT < 33) {
                    val locale = java.util.Locale(instance.pref.getCurrentLanguage(systemLanguage))
                    Locale.setDefault(locale)
                    val configuration = Configuration()
                    configuration.locale = locale
                    instance.applicationContext.resources.updateConfiguration(configuration, null)
                }
                // With START and CENTER_VERTICAL gravity, x is an offset from the left edge and y
                // an offset from the vertical centre. Both are restored from the values onDestroy
                // saved.
                params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                params.x = instance.pref.callerIDWidgetX
                params.y = instance.pref.callerIDWidgetY
                if (layoutView != null) windowManager?.removeView(layoutView)
                windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                mDisplay = windowManager?.defaultDisplay
                inflater = LayoutInflater.from(this)
                layoutView =
                    inflater?.inflate(
                        R.layout.window_caller_id,
                        null
                    )
                windowManager?.addView(
                    layoutView,
                    params
                )
                // Views must be bound before updateOptionsView, setListeners and searchForNumber,
                // which all use them.
                initWindowViews()
                // Restores the expanded or collapsed state stored last time, with default styling;
                // contact-specific styling is applied once the search returns.
                updateOptionsView(instance.pref.showCallerIDOptions)
                // Starts as the window height and has the card's measured height subtracted on a
                // later frame, for example 2000 − 400 = 1600. Until that posted block runs, drags
                // use the full height.
                var maxSizeY = windowManager?.currentWindowMetricsPointCompat()?.y ?: 0
                callerIdRoot.post {
                    // measure(0, 0) passes UNSPECIFIED specs, so the card reports its natural
                    // height.
                    callerIdRoot.measure(0, 0)
                    maxSizeY -= callerIdRoot.measuredHeight
                }
                // Drags vertically only; x is never changed here.
                btnDragable.setOnTouchListener(object : View.OnTouchListener {
                    private var initialY = 0
                    private var initialTouchY = 0f

                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        when (event.action) {
                            // Returning true on DOWN is what makes the view receive the MOVE
                            // events that follow, which use the stored start offset and touch
                            // position.
                            MotionEvent.ACTION_DOWN -> {
                                initialY = params.y
                                initialTouchY = event.rawY
                                return true
                            }
                            MotionEvent.ACTION_MOVE -> {
                                // the widget is centered vertically, so its offset may reach half the free height each way
                                val limit = maxOf(maxSizeY, 0) / 2
                                params.y = (initialY + (event.rawY - initialTouchY).toInt()).coerceIn(-limit, limit)
                                windowManager?.updateViewLayout(layoutView, params)
                                return true
                            }
                        }
                        // UP and other actions are not consumed; params.y already holds the last
                        // position, which onDestroy saves.
                        return false
                    }
                })
                setListeners()
                // Set from the extras before searchForNumber, which may replace them.
                tvPhoneNumber.text = phoneNumber
                ivFlag.setImage(
                    url =
                    "%s%s%s".format(
                        instance.pref.baseApiUrl + "images/flags/",
                        countryCode.lowercase(),
                        ".png"
                    ),
                    placeholder = R.drawable.ovel_place_holder
                )
                searchForNumber()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Avatar branches are checked in order: spam, then business without a photo, then business
     * with a photo, then any photo, then initials. The colour block then repeats the spam,
     * business, default order.
     */
    private fun updateBusinessOrSpamUI(
        it: ContactSearch,
        isBusiness: Boolean,
        isInContacts: Boolean
    ) {
        if (isBusiness) {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_verified_2,
                0
            )
        } else {
            tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        when {
            it.isSpam == 1 -> {
                tvUser.text = ""
                ivUserImage.setCircleImage(
                    url = "",
                    placeholder = R.drawable.ic_spam_icon
                )
                tvUser.setBackgroundResource(R.drawable.ovel_spam)
                tvUser.setBackgroundTint(color = "#D30000")
                ivUserImage.setPadding(
                    12.dp,
                    12.dp,
                    12.dp,
                    12.dp
                )
            }
            isBusiness && (
                    it.user?.imageUrl.isNullOrEmpty()
                    ) -> {
                tvUser.text = ""
                ivUserImage.setCircleImage(
                    url = "",
                    placeholder = R.drawable.ic_business_avatar
                )
                tvUser.setBackgroundResource(R.drawable.ovel_business)
                tvUser.setBackgroundTint(color = "#279B37")
                ivUserImage.setPadding(
                    12.dp,
                    12.dp,
                    12.dp,
                    12.dp
                )
            }
            (
                    isBusiness && !it.user?.imageUrl.isNullOrEmpty()
                    ) -> {
                tvUser.text = ""
                ivUserImage.setCircleImage(
                    url = it.user?.imageUrl,
                    placeholder = R.drawable.ic_user_profile
                )
                tvUser.setBackgroundTint(color = it.avatarColor)
                ivUserImage.setPadding(0, 0, 0, 0)
            }
            !it.user?.imageUrl.isNullOrEmpty() -> {
                tvUser.text = ""
                tvUser.setBackgroundTint(color = it.avatarColor)
                ivUserImage.setCircleImage(
                    url = it.user?.imageUrl,
                    placeholder = R.drawable.ic_user_profile
                )
                ivUserImage.setPadding(0, 0, 0, 0)
            }
            else -> {
                if (it.name.isNullOrEmpty() && !isInContacts) {
                    tvUser.text = "?"
                } else {
                    // A nameless number outside the contacts shows "?"; otherwise the initials
                    // come from tvName's current text.
                    tvUser.text = tvName.text.toString().firstTwo()
                }
                // Clears any image set earlier on this view before the empty circle load.
                ivUserImage.setImageResource(0)
                ivUserImage.setCircleImage(
                    url = "",
                    placeholder = 0
                )
                tvUser.setBackgroundResource(R.drawable.ovel_normal_user)
                tvUser.setBackgroundTint(color = it.avatarColor)
                ivUserImage.setPadding(0, 0, 0, 0)
            }
        }
        if (it.isSpam == 1) {
            // isShown is true only when lnOptions and all its ancestors are visible, so it tells
            // whether the options row is expanded. The collapsed and expanded states need
            // different handle and chevron icons.
            if (!lnOptions.isShown) {
                lnWidgetOptions.setBackgroundResource(R.drawable.bg_corner_spam_bottom_7)
                btnDragable.setImageResource(R.drawable.ic_move_options_shown_business_spam)
                btnShowOptions.setImageResource(R.drawable.chevron_down_business_spam)
            } else {
                btnDragable.setImageResource(R.drawable.ic_move_options_shown)
                btnShowOptions.setImageResource(R.drawable.chevron_up)
            }
            consContact.setBackgroundTint(R.color.spam_color_background)
            tvName.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStatic))
            tvPhoneNumber.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStatic))
            tvCarrierName.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStatic))
            idDotPhoneCarrier.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStatic))
            tvNames.setTextColor(
                ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStaticAlpha8)
            )
            tvNames.setDrawableTintColor(R.color.colorBlackStatic)
            tvNames.setBackgroundTint(R.color.colorWidgetSpamNamesBg)

            ivBack.setColorFilter(ContextCompat.getColor(instance, R.color.colorBlackStatic))
        } else if (isBusiness) {
            if (!lnOptions.isShown) {
                lnWidgetOptions.setBackgroundResource(R.drawable.bg_corner_business_bottom_7)
                btnDragable.setImageResource(R.drawable.ic_move_options_shown_business_spam)
                btnShowOptions.setImageResource(R.drawable.chevron_down_business_spam)
            } else {
                btnDragable.setImageResource(R.drawable.ic_move_options_shown)
                btnShowOptions.setImageResource(R.drawable.chevron_up)
            }
            consContact.setBackgroundTint(R.color.business_color_background)
            tvName.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStatic))
            tvPhoneNumber.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStatic))
            tvCarrierName.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStatic))
            idDotPhoneCarrier.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStatic))
            tvNames.setTextColor(
                ContextCompat.getColor(instance.applicationContext, R.color.colorBlackStaticAlpha8)
            )
            tvNames.setDrawableTintColor(R.color.colorBlackStatic)
            tvNames.setBackgroundTint(R.color.colorWidgetNamesBusinessBg)

            ivBack.setColorFilter(ContextCompat.getColor(instance, R.color.colorBlackStatic))
        } else {
            if (!lnOptions.isShown) {
                if (!lnOptions.isShown) {
                    lnWidgetOptions.setBackgroundResource(R.drawable.bg_corner_primary_bottom_7)
                    btnDragable.setImageResource(R.drawable.ic_move_options_hidden)
                    btnShowOptions.setImageResource(R.drawable.chevron_down)
                } else {
                    btnDragable.setImageResource(R.drawable.ic_move_options_shown)
                    btnShowOptions.setImageResource(R.drawable.chevron_up)
                }
            }
            consContact.setBackgroundTint(R.color.colorPrimary4)
            tvName.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorWhiteStatic))
            tvPhoneNumber.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorWhiteStatic))
            tvCarrierName.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorWhiteStatic))
            idDotPhoneCarrier.setTextColor(ContextCompat.getColor(instance.applicationContext, R.color.colorWhiteStatic))
            tvNames.setDrawableTintColor(R.color.colorWhiteStatic)
            tvNames.setTextColor(
                ContextCompat.getColor(instance.applicationContext, R.color.colorWhiteStaticAlpha8)
            )
            tvNames.setBackgroundTint(R.color.colorWidgetNamesBg)

            ivBack.setColorFilter(ContextCompat.getColor(instance, R.color.colorWhiteStatic))
        }
    }

    /**
     * Uses only the default drawables and, unlike setOptionsShown, leaves params.y unchanged.
     */
    private fun updateOptionsView(it: Boolean) {
        if (it) {
            consContact.setBackgroundResource(R.drawable.bg_corner_blue_only_top_25dp)
            consContainer.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp)
            btnDragable.setImageResource(R.drawable.ic_move_options_shown)
            btnShowOptions.setImageResource(R.drawable.chevron_up)
            lnWidgetOptions.setBackgroundResource(R.drawable.bg_corner_white_bottom_7)
            lnOptions.setVisible()
        } else {
            btnDragable.setImageResource(R.drawable.ic_move_options_hidden)
            btnShowOptions.setImageResource(R.drawable.chevron_down)
            lnWidgetOptions.setBackgroundResource(R.drawable.bg_corner_primary_bottom_7)
            consContact.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp)
            consContainer.setBackgroundResource(R.drawable.bg_corner_white_3_corners_25dp)
            lnOptions.setGone()
        }
    }

    /**
     * Dispatches taps by view id. Every action except the options toggle ends with stopSelf, so
     * the overlay goes away as soon as the user acts.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            ivBack.id -> stopSelf()
            // Opens search for the raw number when no contact was fetched, and the contact details
            // screen otherwise.
            tvName.id, ivUserImage.id, lnContactDetails.id, tvNames.id -> {
                if (contact == null) {
                    val extras = SearchActivity.newIntentNumber(phoneNumber, countryCode)
                    startActivity(
                        Intent(this@CallerIdService, SearchActivity::class.java)
                            .putExtras(extras)
                            .addClearFlags()
                    )
                } else {
                    val extras = ContactDetailsActivity.newIntent(contact, true)
                    startActivity(
                        Intent(this@CallerIdService, ContactDetailsActivity::class.java)
                            .putExtras(extras)
                            .addClearFlags()
                    )
                }
                stopSelf()
            }
            // Dials originalPhone when there is no contact, else the contact's international
            // number. If that number is null, no call starts but the service still stops.
            lnCall.id -> {
                if (contact == null) {
                    startCall(originalPhone, true)
                } else {
                    contact?.international?.let {
                        startCall(it, true)
                    }
                }
                stopSelf()
            }
            btnShowOptions.id -> {
                // Same business test as showContactDetails; it is false when there is no contact.
                val isBusiness = contact?.user?.businessStatus?.equals("accepted") == true
                if (lnOptions.isShown) {
                    setOptionsHidden(isBusiness)
                } else {
                    setOptionsShown(isBusiness)
                }
            }
            lnSpam.id -> {
                // Reports by contact id when a contact was fetched, else by number. stopSelf runs
                // without waiting for the response.
                if (contact != null) {
                    reportAsSpam(contact!!.id)
                } else {
                    reportAsSpam(phoneNumber)
                }
                stopSelf()
            }
            // Same number choice as the call row, but opens messaging.
            lnMessage.id -> {
                if (contact == null) {
                    sendSmsMessage(originalPhone, true)
                } else {
                    contact?.international?.let {
                        sendSmsMessage(it, true)
                    }
                }
                stopSelf()
            }

            lnSave.id -> {
                // An empty contact name saves the number with a blank name. A non-empty or null
                // name goes to the second call, which turns line breaks into spaces, with null
                // staying null. With no contact, the raw phoneNumber is saved.
                if (contact != null) {
                    if (contact!!.name?.isEmpty() == true) {
                        addContact(
                            contact?.international,
                            "",
                            countryCode,
                            "",
                            true
                        )
                    } else {
                        addContact(
                            contact?.international,
                            contact?.name?.replace("\n", " "),
                            countryCode,
                            "",
                            true
                        )
                    }
                } else {
                    addContact(
                        phoneNumber,
                        "",
                        countryCode,
                        "",
                        true
                    )
                }
                stopSelf()
            }

            else -> {}
        }
    }

    /**
     * Any configuration change, such as rotation or a language switch, stops the service instead
     * of re-laying out the window; the position and drag range were computed for the old screen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        // Below API 33, LanguageSetting's default language is set from the saved app language.
        // isArabic is then read from LanguageSetting for the application.
        if (Build.VERSION.SDK_INT < 33) {
            val locale = java.util.Locale(instance.pref.getCurrentLanguage(systemLanguage))
            LanguageSetting.setDefaultLanguage(this, locale)
        }
        isArabic = LanguageSetting.getLanguage(instance)?.language == "ar"
        // Clears values left by an earlier instance, since the companion fields outlive it.
        contact = null
        phoneNumber = ""
        originalPhone = ""
        countryCode = ""
        IS_RUNNING = true
        // Called here so startForeground runs soon after startForegroundService, as that call
        // requires.
        createNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Position is saved before the view is removed, so the next showWindowCallerId opens the
        // card at the same spot.
        instance.pref.callerIDWidgetX = params.x
        instance.pref.callerIDWidgetY = params.y
        contact = null
        phoneNumber = ""
        originalPhone = ""
        countryCode = ""
        IS_RUNNING = false
        if (layoutView != null && windowManager != null) {
            windowManager?.removeView(layoutView)
        }
    }

    /**
     * Each start command copies the extras into companion state and rebuilds the window.
     * START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) getBundleIntent(intent)
        showWindowCallerId()
        return START_NOT_STICKY
    }
}
