/*
 * Sets up process-wide services when the app starts and routes taps on push notifications to
 * screens. onCreate runs its start-up steps in a fixed order: multidex, Crashlytics, the Koin
 * container, OneSignal with its click listener, the notification channel, encrypted preferences
 * and the Facebook SDK. The click listener reads a numeric type from the notification's extra data
 * and reports the notification as seen. It then picks a screen using the user token, stored user
 * data and static visibility flags on the activities, and falls back to the splash screen when
 * data is missing or unreadable. The companion object keeps the running instance so other code can
 * reach the injected stores, Koin restarts and local broadcasts.
 */
package com.prisazo.wie.application

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.StrictMode
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import com.prisazo.wie.application.extinsions.addClearFlags
import com.prisazo.wie.application.extinsions.milliseconds
import com.prisazo.wie.application.extinsions.updateApp
import com.prisazo.wie.application.helpers.encryption.AES256Cipher
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.local.prefs.PrefsManager
import com.prisazo.wie.data.remote.api.ServicesApi
import com.prisazo.wie.di.modules.ApplicationModule
import com.prisazo.wie.di.modules.NetworkModule
import com.prisazo.wie.di.modules.ViewModelModule
import com.prisazo.wie.ui.contactDetails.ContactDetailsActivity
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.offer.OfferActivity
import com.prisazo.wie.ui.premium.PremiumActivity
import com.prisazo.wie.ui.splash.SplashActivity
import com.prisazo.wie.ui.truth.TruthActivity
import com.prisazo.wie.ui.whoSearchedMyNumber.WhoSearchedMyNumberActivity
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.INotificationClickEvent
import com.onesignal.notifications.INotificationClickListener
import com.prashantsolanki.secureprefmanager.SecurePrefManagerInit
import io.objectbox.BoxStore
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Each private start-up helper below is called once from onCreate, except startKoin, which
 * restartKoinToRefreshNetworkModule also calls.
 */
class BaseApplication : Application() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Content providers run before onCreate, so the attached instance is published here.
        mInstance = this
    }

    /**
     * Order matters where steps depend on each other: Koin must be started before anything reads
     * pref, boxStore or the injections in callSeenNotificationApi, and FirebaseApp is initialized
     * before Crashlytics asks for its instance.
     */
    override fun onCreate() {
        super.onCreate()
        mInstance = this

        installMultidex()
        initCrashlytics()
        startKoin()
        initOneSignal()
        createNotificationChannel()

        initPrefs()
        initFacebookSDK()

        // A VmPolicy built with no detect calls turns every VM check off, replacing whatever
        // policy was set earlier in the process.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    /**
     * Both are Koin lazy delegates, looked up on first read, so reading them before startKoin in
     * onCreate would throw; once read they keep that instance even after
     * restartKoinToRefreshNetworkModule.
     */
    val pref: PrefsManager by inject()
    val boxStore: BoxStore by inject()


    private fun initCrashlytics() {
        // Firebase's own start-up provider may not have run yet (the host creates providers lazily).
        FirebaseApp.initializeApp(this)
        // Turns crash report collection on at run time for every launch.
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
    }

    private fun initFacebookSDK() {
        // The SDK is initialized before activateApp logs the app-activation event, which needs the
        // SDK set up.
        FacebookSdk.sdkInitialize(applicationContext)
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(this)
    }

    private fun initOneSignal() {
        // Verbose level makes the OneSignal SDK write all its debug output to Logcat.
        OneSignal.Debug.logLevel = LogLevel.VERBOSE

        // OneSignal Initialization
        OneSignal.initWithContext(this)
        OneSignal.initWithContext(this, ONESIGNAL_APP_ID)

        // Runs on each tap of a OneSignal notification; every path either starts one screen, sends
        // a local broadcast, hands off to updateApp, or does nothing.
        OneSignal.Notifications.addClickListener(object :
            INotificationClickListener {

            override fun onClick(event: INotificationClickEvent) {

                // Notifications carrying a launch URL are left alone here, so no screen is started
                // and the notification is not reported as seen.
                if (event.notification.launchURL != null) {
                    return
                }

                val additionalData = event.notification.additionalData

                try {

                    // Without extra data there is no type to route on, so the app is opened at the
                    // splash screen unless HomeActivity reports itself active.
                    if (additionalData == null) {
                        if (!HomeActivity.isActive) {
                            startActivity(
                                addClearFlags(
                                    Intent(this@BaseApplication, SplashActivity::class.java)
                                )
                            )
                        }
                        return
                    }

                    // The seen report goes out before the type is read, so it is sent even when
                    // the type key is missing and the JSONException below then sends the user to
                    // the splash screen.
                    callSeenNotificationApi(additionalData)
                    // getInt throws JSONException when the type key is absent or not a number,
                    // which lands in the outer catch.
                    when (additionalData.getInt(TYPE)) {
                        // Type 1 opens the splash screen only when HomeActivity.isShown is false.
                        1 -> {
                            if (!HomeActivity.isShown) {
                                startActivity(
                                    addClearFlags(
                                        Intent(this@BaseApplication, SplashActivity::class.java)
                                    )
                                )
                            }
                        }
                        2 -> {
                            // Type 2 needs a signed-in user, judged by a non-empty token; without
                            // one it falls back to the splash screen unless HomeActivity is
                            // active.
                            if (pref.getUserToken().isNotEmpty()) {
                                if (!PremiumActivity.isSown && !OfferActivity.isSown) {
                                    // The premium launch time is stamped with now only when
                                    // neither PremiumActivity nor OfferActivity has its isSown
                                    // flag set.
                                    pref.setLastTimeLaunchPremium(System.currentTimeMillis())
                                }
                                // The offer screen is chosen only when the stored banner has a
                                // non-empty offer list and more than 10000 ms remain before its
                                // expiry date as converted by milliseconds(): an expiry 60000 ms
                                // ahead leaves 60000 > 10000 and opens the offer, while one 5000
                                // ms ahead opens premium instead.
                                if (pref.getUserData()?.banner != null &&
                                    pref.getUserData()?.banner?.offers != null &&
                                    !pref.getUserData()?.banner?.offers.isNullOrEmpty() &&
                                    (pref.getUserData()?.banner!!.expiryDate.milliseconds() - System.currentTimeMillis()) > 10000
                                ) {
                                    if (!OfferActivity.isSown) {
                                        startActivity(
                                            addClearFlags(
                                                Intent(this@BaseApplication, OfferActivity::class.java)
                                                    .putExtras(
                                                        OfferActivity.newIntent(
                                                            pref.getUserData()?.banner!!
                                                        )
                                                    )
                                            )
                                        )
                                    }
                                } else {
                                    // Premium opens with the extras from
                                    // PremiumActivity.newIntent(true), and only if PremiumActivity
                                    // is not flagged isSown.
                                    if (!PremiumActivity.isSown) {
                                        startActivity(
                                            addClearFlags(
                                                Intent(this@BaseApplication, PremiumActivity::class.java)
                                                    .putExtras(
                                                        PremiumActivity.newIntent(true)
                                                    )
                                            )
                                        )
                                    }
                                }
                            } else {
                                if (!HomeActivity.isActive) {
                                    startActivity(
                                        addClearFlags(
                                            Intent(this@BaseApplication, SplashActivity::class.java)
                                        )
                                    )
                                }

                            }


                        }
                        3 -> {
                            updateApp()
                        }
                        // Types 4, 5 and 8 take a contact number from index 1 of the action
                        // string, split on the first separator found: backslash-slash, then double
                        // slash, then a single slash. Kotlin's split with a String argument
                        // matches it literally, not as a regex.
                        4, 5, 8 -> {
                            try {
                                if (pref.getUserToken().isNotEmpty()) {
                                    // For example contact\/42 contains backslash-slash and splits
                                    // into contact and 42, so 42 is passed to
                                    // ContactDetailsActivity.
                                    if (additionalData.getString(ACTION).contains("\\/")) {
                                        val contactNumber = Integer.parseInt(
                                            additionalData.getString(ACTION).split(
                                                "\\/"
                                            )[1]
                                        )
                                        startActivity(
                                            addClearFlags(
                                                Intent(this@BaseApplication, ContactDetailsActivity::class.java)
                                                    .putExtras(
                                                        ContactDetailsActivity.newIntent(
                                                            contactNumber
                                                        )
                                                    )
                                            )
                                        )
                                    } else if (additionalData.getString(ACTION).contains("//")) {
                                        val contactNumber = Integer.parseInt(
                                            additionalData.getString(ACTION).split(
                                                "//"
                                            )[1]
                                        )
                                        startActivity(
                                            addClearFlags(
                                                Intent(this@BaseApplication, ContactDetailsActivity::class.java)
                                                    .putExtras(
                                                        ContactDetailsActivity.newIntent(
                                                            contactNumber
                                                        )
                                                    )
                                            )
                                        )
                                    } else {
                                        // With a single slash, contact/42 yields 42; an action
                                        // with no slash throws on index 1, and one like a/b/42
                                        // throws in parseInt on b, both caught below.
                                        val contactNumber = Integer.parseInt(
                                            additionalData.getString(ACTION).split(
                                                "/"
                                            )[1]
                                        )
                                        startActivity(
                                            addClearFlags(
                                                Intent(this@BaseApplication, ContactDetailsActivity::class.java)
                                                    .putExtras(
                                                        ContactDetailsActivity.newIntent(
                                                            contactNumber
                                                        )
                                                    )
                                            )
                                        )
                                    }

                                } else {
                                    if (!HomeActivity.isActive) {
                                        startActivity(
                                            addClearFlags(
                                                Intent(this@BaseApplication, SplashActivity::class.java)
                                            )
                                        )
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure in this branch, such as a missing action key, an
                                // index error or a non-numeric part, is logged and falls back to
                                // the splash screen unless HomeActivity is active; it does not
                                // reach the outer JSONException handler.
                                Log.d(ONE_SIGNAL_TAG, "Error: " + e.message)
                                if (!HomeActivity.isActive) {
                                    startActivity(
                                        addClearFlags(
                                            Intent(this@BaseApplication, SplashActivity::class.java)
                                        )
                                    )
                                }
                            }
                        }
                        6 -> {
                            // Type 6 asks a shown home screen to refresh the user by local
                            // broadcast; otherwise it starts the splash screen with no further
                            // check.
                            if (HomeActivity.isShown) {
                                sendEvent(ACTION_SYNC_USER)
                            } else {
                                startActivity(
                                    addClearFlags(
                                        Intent(this@BaseApplication, SplashActivity::class.java)
                                    )
                                )
                            }
                        }
                        9 -> {
                            // Type 9 opens TruthActivity unless its isShown flag is already set.
                            if (!TruthActivity.isShown) {
                                startActivity(
                                    addClearFlags(
                                        Intent(this@BaseApplication, TruthActivity::class.java)
                                    )
                                )
                            }
                        }

                        // Type 11 always starts WhoSearchedMyNumberActivity, with no visibility
                        // check.
                        11 -> {
                            startActivity(
                                addClearFlags(
                                    Intent(this@BaseApplication, WhoSearchedMyNumberActivity::class.java)
                                )
                            )
                        }
                        else -> {
                            // Any other type, including 7 and 10, falls back to the splash screen
                            // unless HomeActivity is active.
                            if (!HomeActivity.isActive) {
                                startActivity(
                                    addClearFlags(
                                        Intent(this@BaseApplication, SplashActivity::class.java)
                                    )
                                )
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // Only JSONException is caught at this level; it covers a missing type and any
                    // JSON read outside the inner try of types 4, 5 and 8.
                    e.printStackTrace()
                    Log.d(ONE_SIGNAL_TAG, "Error: " + e.message)
                    if (!HomeActivity.isActive) {
                        startActivity(
                            addClearFlags(
                                Intent(this@BaseApplication, SplashActivity::class.java)
                            )
                        )
                    }
                }
            }
        })
    }


    /**
     * Reports one notification as seen: when the extra data has a notify_id, its value is sent
     * with all set to false in a request built by AES256Cipher.encryptRequest, and without a
     * notify_id nothing is sent. The Single runs through ioToMainSingleScheduler and its
     * subscription is added to the injected CompositeDisposable.
     */
    private fun callSeenNotificationApi(additionalData: JSONObject) {
        // These local delegates are looked up in Koin on first use within each call, which happens
        // only when notify_id is present.
        val servicesApi: ServicesApi by inject()
        val compositeDisposable: CompositeDisposable by inject()
        val schedulerProvider: SchedulerProvider by inject()
        with(servicesApi) {
            if (additionalData.has(NOTIFICATION_ID)) {
                val notificationId = additionalData.getString(NOTIFICATION_ID)
                compositeDisposable.add(
                    this.setSeenNotification(
                        AES256Cipher.encryptRequest(
                            mutableMapOf(
                                "all" to false,
                                "id" to notificationId
                            )
                        )
                    )
                        .compose(schedulerProvider.ioToMainSingleScheduler())
                        // The response and any error are ignored
                        .subscribe({ }, { })
                )
            }
        }
    }

    private fun initPrefs() {
        // Encrypted secure preferences are set up during onCreate, before any screen is started,
        // so screens can read them.
        SecurePrefManagerInit.Initializer(applicationContext)
            .useEncryption(true)
            .initialize()
    }

    private fun installMultidex() {
        MultiDex.install(this)
    }

    private fun startKoin() {
        // The call with a block resolves to Koin's startKoin, not this member, which takes no
        // parameters; Koin throws if a context is already started, so a repeat call must follow
        // stopKoin.
        startKoin {
            androidContext(this@BaseApplication)
            modules(
                NetworkModule.networkModule,
                ApplicationModule.applicationModule,
                ViewModelModule.viewmodelModule
            )
        }
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel ID doubles as its user-visible name.
            val name: CharSequence = NOTIFICATION_CHANNEL_ID
            val description = "hello caller id"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel =
                NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
            channel.description = description
            channel.enableLights(true)
            channel.lightColor = Color.YELLOW
            channel.enableVibration(true)
            // Android reads the pattern as alternating off and on durations in milliseconds,
            // starting with a wait: here 100 ms off, 200 on, 300 off, and so on.
            channel.vibrationPattern = longArrayOf(
                100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400
            )
            // Register the channel with the system
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            // Creating a channel whose ID already exists does not change its light or vibration
            // settings, so these values apply only when the channel is first created.
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * Stops the global Koin context and starts it again with the same three modules, so later
     * lookups build fresh objects from them; values already held, such as pref and boxStore once
     * read, are not replaced.
     */
    fun restartKoinToRefreshNetworkModule() {
        stopKoin()
        startKoin()
    }

    /**
     * Starts the launcher screen in a fresh task, so every screen of the old session is closed.
     */
    fun restartApp() {
        startActivity(addClearFlags(Intent(this, SplashActivity::class.java)))
    }

    /**
     * Broadcasts an Intent carrying only the action through LocalBroadcastManager, so it reaches
     * receivers registered for that action within this process; type 6 notifications use
     * ACTION_SYNC_USER.
     */
    fun sendEvent(action: String) {
        val intent = Intent()
            .apply {
                this.action = action
            }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    companion object {
        /**
         * Published in attachBaseContext and again in onCreate; read through getInstance.
         */
        private var mInstance: BaseApplication? = null
        const val ACTION_OFFER = "action_offer"
        const val ACTION_SYNC_USER = "action_sync_user"
        const val NOTIFICATION_CHANNEL_ID = "hello_caller_id_notification"
        const val BUNDLE_NOTIFICATION_ID = "bundle_notification_id"

        /**
         * Keys read from the OneSignal notification's additionalData.
         */
        private const val NOTIFICATION_ID = "notify_id"
        private const val ACTION = "action"
        private const val TYPE = "type"
        private const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"

        const val ONE_SIGNAL_TAG = "OneSignalTag"

        /**
         * The same instance as getInstance, in the property form the callers use. Its JVM getter is
         * renamed, as getInstance already takes that name.
         */
        val instance: BaseApplication
            @JvmName("instance") get() = getInstance()

        /**
         * Synchronized on the companion object, so concurrent callers get one instance; if none
         * has been published yet it constructs a BaseApplication and keeps it, so later calls
         * return that object.
         */
        @Synchronized
        fun getInstance(): BaseApplication {
            if (mInstance == null) {
                mInstance = BaseApplication()
            }
            return mInstance!!
        }
    }
}
