package com.prisazo.wie.data.local.prefs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisazo.wie.data.remote.models.response.HistoryData;
import com.prisazo.wie.data.remote.models.response.User;

/**
 * Every preference the app keeps. Written in Java so that Kotlin callers get both forms of each
 * accessor: the property (pref.userData) and the getter or setter call (pref.getUserData()).
 */
public interface PrefsManagerRepository {

    @Nullable
    User getUserData();

    void setUserData(@Nullable User user);

    @NonNull
    String getUserToken();

    void setUserToken(@NonNull String token);

    /**
     * The server address, ending with "/". Until one is stored it is the api_base_url setting of
     * the app's assets/api.properties.
     */
    @NonNull
    String getBaseApiUrl();

    void setBaseApiUrl(@NonNull String url);

    /** The language chosen in the app, or defaultLanguage when none has been chosen. */
    @NonNull
    String getCurrentLanguage(@NonNull String defaultLanguage);

    void setCurrentLanguage(@NonNull String language);

    @NonNull
    String getCurrentCountry();

    void setCurrentCountry(@NonNull String isoCode);

    int getStyleMode();

    void setStyleMode(int styleMode);

    /** Earlier search queries, joined with commas. */
    @NonNull
    String getPreviousSearch();

    void setPreviousSearch(@NonNull String previousSearch);

    @NonNull
    String getVerificationMethodToken();

    void setVerificationMethodToken(@NonNull String token);

    @NonNull
    String getPublicIP();

    void setPublicIP(@NonNull String ip);

    @NonNull
    String getLastCopiedText();

    void setLastCopiedText(@NonNull String text);

    boolean isClipboardEnabled();

    void setClipboardEnabled(boolean enabled);

    /** True while the signed-in user still has to complete the profile. */
    boolean isProfileIncomplete();

    void setProfileIncomplete(boolean profileIncomplete);

    boolean isFirstTimeOpenApp();

    void setFirstTimeOpenApp(boolean firstTime);

    boolean isOpenAppInDialerMode();

    void setOpenAppInDialerMode(boolean dialerMode);

    boolean isAutoBlockSpam();

    void setAutoBlockSpam(boolean autoBlockSpam);

    /** Read as isPermissionHasRequested, written as permissionsHasRequested: one preference. */
    boolean isPermissionHasRequested();

    boolean getPermissionsHasRequested();

    void setPermissionsHasRequested(boolean requested);

    /** Read as isEnablingCallerIdRequest, written as requestEnableCallerId: one preference. */
    boolean isEnablingCallerIdRequest();

    boolean getRequestEnableCallerId();

    void setRequestEnableCallerId(boolean requested);

    boolean isTapedSearchByName();

    void setTapedSearchByName(boolean taped);

    boolean isUploadStatistics();

    void setUploadStatistics(boolean upload);

    long getLastTimeUploaded();

    void setLastTimeUploaded(long time);

    /** 0 until the premium screen has been launched once. */
    long getLastTimeLaunchPremium();

    void setLastTimeLaunchPremium(long time);

    /** The interval between premium screen launches in milliseconds; -1 means never. */
    long getLaunchPremium();

    void setLaunchPremium(long interval);

    long getLastTimeAskForThePermissions();

    void setLastTimeAskForThePermissions(long time);

    /** The newest contact modification time already uploaded. */
    long getLastModificationDate();

    void setLastModificationDate(long date);

    boolean getShowCallerIDOptions();

    void setShowCallerIDOptions(boolean show);

    int getCallerIDWidgetX();

    void setCallerIDWidgetX(int x);

    int getCallerIDWidgetY();

    void setCallerIDWidgetY(int y);

    boolean isOfferBannerShown(@NonNull String key);

    void setOfferBannerShown(@NonNull String key, boolean shown);

    /** The latest history shown on the home screen, kept for the next start. */
    @Nullable
    HistoryData getLogHistory();

    void setLogHistory(@Nullable HistoryData history);

    void clearHistoryLog();

    /** Removes the signed-in user's data. */
    void clearData();

    /** Removes every preference. */
    void clear();
}
