package com.prisazo.wie.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.gson.Gson;
import com.prisazo.wie.data.DataManager;
import com.prisazo.wie.data.remote.models.response.HistoryData;
import com.prisazo.wie.data.remote.models.response.User;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * The app's preferences, kept in Android's SharedPreferences. Objects (the user, the history) are
 * stored as Gson JSON.
 */
public class PrefsManager implements DataManager {

    private static final String PREFS_NAME = "wie_prefs";
    private static final String SETTINGS_FILE = "api.properties";
    private static final String SETTING_BASE_URL = "api_base_url";

    private static final String KEY_USER_DATA = "user_data";
    private static final String KEY_USER_TOKEN = "user_token";
    private static final String KEY_BASE_API_URL = "base_api_url";
    private static final String KEY_CURRENT_LANGUAGE = "current_language";
    private static final String KEY_CURRENT_COUNTRY = "current_country";
    private static final String KEY_STYLE_MODE = "style_mode";
    private static final String KEY_PREVIOUS_SEARCH = "previous_search";
    private static final String KEY_VERIFICATION_METHOD_TOKEN = "verification_method_token";
    private static final String KEY_PUBLIC_IP = "public_ip";
    private static final String KEY_LAST_COPIED_TEXT = "last_copied_text";
    private static final String KEY_CLIPBOARD_ENABLED = "clipboard_enabled";
    private static final String KEY_COMPLETE_PROFILE = "complete_profile";
    private static final String KEY_FIRST_TIME_OPEN_APP = "first_time_open_app";
    private static final String KEY_OPEN_APP_IN_DIALER_MODE = "open_app_in_dialer_mode";
    private static final String KEY_AUTO_BLOCK_SPAM = "auto_block_spam";
    private static final String KEY_PERMISSIONS_HAS_REQUESTED = "permissions_has_requested";
    private static final String KEY_REQUEST_ENABLE_CALLER_ID = "request_enable_caller_id";
    private static final String KEY_TAPED_SEARCH_BY_NAME = "taped_search_by_name";
    private static final String KEY_UPLOAD_STATISTICS = "upload_statistics";
    private static final String KEY_LAST_TIME_UPLOADED = "last_time_uploaded";
    private static final String KEY_LAST_TIME_LAUNCH_PREMIUM = "last_time_launch_premium";
    private static final String KEY_LAUNCH_PREMIUM = "launch_premium";
    private static final String KEY_LAST_TIME_ASK_FOR_THE_PERMISSIONS = "last_time_ask_for_the_permissions";
    private static final String KEY_LAST_MODIFICATION_DATE = "last_modification_date";
    private static final String KEY_SHOW_CALLER_ID_OPTIONS = "show_caller_id_options";
    private static final String KEY_CALLER_ID_WIDGET_X = "caller_id_widget_x";
    private static final String KEY_CALLER_ID_WIDGET_Y = "caller_id_widget_y";
    private static final String KEY_LOG_HISTORY = "log_history";

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public PrefsManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // -------------------------------------------------------------------------------------------
    // User
    // -------------------------------------------------------------------------------------------

    @Nullable
    @Override
    public User getUserData() {
        String json = prefs.getString(KEY_USER_DATA, null);
        return json == null ? null : gson.fromJson(json, User.class);
    }

    @Override
    public void setUserData(@Nullable User user) {
        if (user == null) {
            prefs.edit().remove(KEY_USER_DATA).apply();
        } else {
            prefs.edit().putString(KEY_USER_DATA, gson.toJson(user)).apply();
        }
    }

    @NonNull
    @Override
    public String getUserToken() {
        // Logging out and deleting the account store " "; every caller tests the token with isEmpty.
        return prefs.getString(KEY_USER_TOKEN, "").trim();
    }

    @Override
    public void setUserToken(@NonNull String token) {
        prefs.edit().putString(KEY_USER_TOKEN, token).apply();
    }

    @NonNull
    @Override
    public String getVerificationMethodToken() {
        return prefs.getString(KEY_VERIFICATION_METHOD_TOKEN, "");
    }

    @Override
    public void setVerificationMethodToken(@NonNull String token) {
        prefs.edit().putString(KEY_VERIFICATION_METHOD_TOKEN, token).apply();
    }

    @Override
    public boolean isProfileIncomplete() {
        return prefs.getBoolean(KEY_COMPLETE_PROFILE, false);
    }

    @Override
    public void setProfileIncomplete(boolean profileIncomplete) {
        prefs.edit().putBoolean(KEY_COMPLETE_PROFILE, profileIncomplete).apply();
    }

    // -------------------------------------------------------------------------------------------
    // Server, language and country
    // -------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public String getBaseApiUrl() {
        String url = prefs.getString(KEY_BASE_API_URL, "");
        return url.isEmpty() ? readSetting(SETTING_BASE_URL) : url;
    }

    @Override
    public void setBaseApiUrl(@NonNull String url) {
        prefs.edit().putString(KEY_BASE_API_URL, url).apply();
    }

    @NonNull
    @Override
    public String getCurrentLanguage(@NonNull String defaultLanguage) {
        return prefs.getString(KEY_CURRENT_LANGUAGE, defaultLanguage);
    }

    @Override
    public void setCurrentLanguage(@NonNull String language) {
        prefs.edit().putString(KEY_CURRENT_LANGUAGE, language).apply();
    }

    /** Until one is chosen, the country of the device's locale. */
    @NonNull
    @Override
    public String getCurrentCountry() {
        return prefs.getString(KEY_CURRENT_COUNTRY, Locale.getDefault().getCountry());
    }

    @Override
    public void setCurrentCountry(@NonNull String isoCode) {
        prefs.edit().putString(KEY_CURRENT_COUNTRY, isoCode).apply();
    }

    @NonNull
    @Override
    public String getPublicIP() {
        return prefs.getString(KEY_PUBLIC_IP, "");
    }

    @Override
    public void setPublicIP(@NonNull String ip) {
        prefs.edit().putString(KEY_PUBLIC_IP, ip).apply();
    }

    // -------------------------------------------------------------------------------------------
    // Settings
    // -------------------------------------------------------------------------------------------

    @Override
    public int getStyleMode() {
        return prefs.getInt(KEY_STYLE_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Override
    public void setStyleMode(int styleMode) {
        prefs.edit().putInt(KEY_STYLE_MODE, styleMode).apply();
    }

    @NonNull
    @Override
    public String getPreviousSearch() {
        return prefs.getString(KEY_PREVIOUS_SEARCH, "");
    }

    @Override
    public void setPreviousSearch(@NonNull String previousSearch) {
        // Each search is added to the comma-joined keywords the callers split; an empty value clears them.
        String saved = getPreviousSearch();
        String all = previousSearch.isEmpty() || saved.isEmpty() ? previousSearch : saved + "," + previousSearch;
        prefs.edit().putString(KEY_PREVIOUS_SEARCH, all).apply();
    }

    @NonNull
    @Override
    public String getLastCopiedText() {
        return prefs.getString(KEY_LAST_COPIED_TEXT, "");
    }

    @Override
    public void setLastCopiedText(@NonNull String text) {
        prefs.edit().putString(KEY_LAST_COPIED_TEXT, text).apply();
    }

    @Override
    public boolean isClipboardEnabled() {
        return prefs.getBoolean(KEY_CLIPBOARD_ENABLED, true);
    }

    @Override
    public void setClipboardEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_CLIPBOARD_ENABLED, enabled).apply();
    }

    @Override
    public boolean isFirstTimeOpenApp() {
        return prefs.getBoolean(KEY_FIRST_TIME_OPEN_APP, true);
    }

    @Override
    public void setFirstTimeOpenApp(boolean firstTime) {
        prefs.edit().putBoolean(KEY_FIRST_TIME_OPEN_APP, firstTime).apply();
    }

    @Override
    public boolean isOpenAppInDialerMode() {
        return prefs.getBoolean(KEY_OPEN_APP_IN_DIALER_MODE, false);
    }

    @Override
    public void setOpenAppInDialerMode(boolean dialerMode) {
        prefs.edit().putBoolean(KEY_OPEN_APP_IN_DIALER_MODE, dialerMode).apply();
    }

    @Override
    public boolean isAutoBlockSpam() {
        return prefs.getBoolean(KEY_AUTO_BLOCK_SPAM, false);
    }

    @Override
    public void setAutoBlockSpam(boolean autoBlockSpam) {
        prefs.edit().putBoolean(KEY_AUTO_BLOCK_SPAM, autoBlockSpam).apply();
    }

    @Override
    public boolean isPermissionHasRequested() {
        return prefs.getBoolean(KEY_PERMISSIONS_HAS_REQUESTED, false);
    }

    @Override
    public boolean getPermissionsHasRequested() {
        return isPermissionHasRequested();
    }

    @Override
    public void setPermissionsHasRequested(boolean requested) {
        prefs.edit().putBoolean(KEY_PERMISSIONS_HAS_REQUESTED, requested).apply();
    }

    @Override
    public boolean isEnablingCallerIdRequest() {
        return prefs.getBoolean(KEY_REQUEST_ENABLE_CALLER_ID, false);
    }

    @Override
    public boolean getRequestEnableCallerId() {
        return isEnablingCallerIdRequest();
    }

    @Override
    public void setRequestEnableCallerId(boolean requested) {
        prefs.edit().putBoolean(KEY_REQUEST_ENABLE_CALLER_ID, requested).apply();
    }

    @Override
    public boolean isTapedSearchByName() {
        return prefs.getBoolean(KEY_TAPED_SEARCH_BY_NAME, false);
    }

    @Override
    public void setTapedSearchByName(boolean taped) {
        prefs.edit().putBoolean(KEY_TAPED_SEARCH_BY_NAME, taped).apply();
    }

    @Override
    public boolean isUploadStatistics() {
        return prefs.getBoolean(KEY_UPLOAD_STATISTICS, false);
    }

    @Override
    public void setUploadStatistics(boolean upload) {
        prefs.edit().putBoolean(KEY_UPLOAD_STATISTICS, upload).apply();
    }

    // -------------------------------------------------------------------------------------------
    // Times
    // -------------------------------------------------------------------------------------------

    @Override
    public long getLastTimeUploaded() {
        return prefs.getLong(KEY_LAST_TIME_UPLOADED, 0L);
    }

    @Override
    public void setLastTimeUploaded(long time) {
        prefs.edit().putLong(KEY_LAST_TIME_UPLOADED, time).apply();
    }

    @Override
    public long getLastTimeLaunchPremium() {
        return prefs.getLong(KEY_LAST_TIME_LAUNCH_PREMIUM, 0L);
    }

    @Override
    public void setLastTimeLaunchPremium(long time) {
        prefs.edit().putLong(KEY_LAST_TIME_LAUNCH_PREMIUM, time).apply();
    }

    @Override
    public long getLaunchPremium() {
        return prefs.getLong(KEY_LAUNCH_PREMIUM, -1L);
    }

    @Override
    public void setLaunchPremium(long interval) {
        prefs.edit().putLong(KEY_LAUNCH_PREMIUM, interval).apply();
    }

    @Override
    public long getLastTimeAskForThePermissions() {
        return prefs.getLong(KEY_LAST_TIME_ASK_FOR_THE_PERMISSIONS, 0L);
    }

    @Override
    public void setLastTimeAskForThePermissions(long time) {
        prefs.edit().putLong(KEY_LAST_TIME_ASK_FOR_THE_PERMISSIONS, time).apply();
    }

    @Override
    public long getLastModificationDate() {
        return prefs.getLong(KEY_LAST_MODIFICATION_DATE, 0L);
    }

    @Override
    public void setLastModificationDate(long date) {
        prefs.edit().putLong(KEY_LAST_MODIFICATION_DATE, date).apply();
    }

    // -------------------------------------------------------------------------------------------
    // Caller ID window
    // -------------------------------------------------------------------------------------------

    @Override
    public boolean getShowCallerIDOptions() {
        return prefs.getBoolean(KEY_SHOW_CALLER_ID_OPTIONS, false);
    }

    @Override
    public void setShowCallerIDOptions(boolean show) {
        prefs.edit().putBoolean(KEY_SHOW_CALLER_ID_OPTIONS, show).apply();
    }

    @Override
    public int getCallerIDWidgetX() {
        return prefs.getInt(KEY_CALLER_ID_WIDGET_X, 0);
    }

    @Override
    public void setCallerIDWidgetX(int x) {
        prefs.edit().putInt(KEY_CALLER_ID_WIDGET_X, x).apply();
    }

    @Override
    public int getCallerIDWidgetY() {
        return prefs.getInt(KEY_CALLER_ID_WIDGET_Y, 0);
    }

    @Override
    public void setCallerIDWidgetY(int y) {
        prefs.edit().putInt(KEY_CALLER_ID_WIDGET_Y, y).apply();
    }

    // -------------------------------------------------------------------------------------------
    // Offers and history
    // -------------------------------------------------------------------------------------------

    @Override
    public boolean isOfferBannerShown(@NonNull String key) {
        return prefs.getBoolean(key, false);
    }

    @Override
    public void setOfferBannerShown(@NonNull String key, boolean shown) {
        prefs.edit().putBoolean(key, shown).apply();
    }

    @Nullable
    @Override
    public HistoryData getLogHistory() {
        String json = prefs.getString(KEY_LOG_HISTORY, null);
        return json == null ? null : gson.fromJson(json, HistoryData.class);
    }

    @Override
    public void setLogHistory(@Nullable HistoryData history) {
        if (history == null) {
            clearHistoryLog();
        } else {
            prefs.edit().putString(KEY_LOG_HISTORY, gson.toJson(history)).apply();
        }
    }

    @Override
    public void clearHistoryLog() {
        prefs.edit().remove(KEY_LOG_HISTORY).apply();
    }

    @Override
    public void clearData() {
        prefs.edit()
                .remove(KEY_USER_DATA)
                .remove(KEY_USER_TOKEN)
                .remove(KEY_VERIFICATION_METHOD_TOKEN)
                .remove(KEY_COMPLETE_PROFILE)
                .apply();
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }

    /** Reads one setting of the app's assets/api.properties (shared with stubs/server). */
    @NonNull
    private String readSetting(@NonNull String name) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("assets/" + SETTINGS_FILE + " can't be read", e);
        }
        return properties.getProperty(name, "").trim();
    }
}
