// Stand-in for the localization library's com.akexorcist.localizationactivity.core.LocalizationActivityDelegate
// (com.akexorcist:localization is not served by the registry). It applies the language of LanguageSetting with
// Android's own Configuration/Locale APIs and recreates the activity when the language changes.
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationActivityDelegate {
    private final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();
    private Locale currentLanguage;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    public void onCreate() {
        currentLanguage = LanguageSetting.getLanguage(activity.getBaseContext());
    }

    public void onResume(Context context) {
        Locale language = LanguageSetting.getLanguage(context);
        if (currentLanguage != null && !currentLanguage.equals(language)) {
            changeTo(language);
        }
    }

    public void setLanguage(Context context, String language) {
        setLanguage(context, Locale.forLanguageTag(language));
    }

    public void setLanguage(Context context, Locale locale) {
        if (locale.equals(LanguageSetting.getLanguage(context))) return;
        LanguageSetting.setLanguage(context, locale);
        changeTo(locale);
    }

    public Locale getLanguage(Context context) {
        return LanguageSetting.getLanguage(context);
    }

    public Configuration updateConfigurationLocale(Context context) {
        Locale locale = LanguageSetting.getLanguage(context);
        currentLanguage = locale;
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        configuration.setLayoutDirection(locale);
        return configuration;
    }

    public Context getApplicationContext(Context applicationContext) {
        getResources(applicationContext.getResources());
        return applicationContext;
    }

    @SuppressWarnings("deprecation")
    public Resources getResources(Resources resources) {
        Locale locale = currentLanguage;
        if (locale == null) return resources;
        Configuration configuration = resources.getConfiguration();
        if (!locale.equals(configuration.getLocales().get(0))) {
            Configuration updated = new Configuration(configuration);
            updated.setLocale(locale);
            updated.setLocales(new LocaleList(locale));
            updated.setLayoutDirection(locale);
            resources.updateConfiguration(updated, resources.getDisplayMetrics());
        }
        return resources;
    }

    private void changeTo(Locale language) {
        for (OnLocaleChangedListener listener : new ArrayList<>(listeners)) listener.onBeforeLocaleChanged();
        currentLanguage = language;
        Locale.setDefault(language);
        activity.recreate();
        for (OnLocaleChangedListener listener : new ArrayList<>(listeners)) listener.onAfterLocaleChanged();
    }
}
