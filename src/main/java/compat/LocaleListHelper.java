package compat;

import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Builds the locale lists given to LocaleManager.setApplicationLocales: the app's chosen locales
 * first, then the system's own locales as fallbacks.
 */
@RequiresApi(Build.VERSION_CODES.N)
public final class LocaleListHelper {

    private static LocaleList systemLocales = LocaleList.getEmptyLocaleList();

    private LocaleListHelper() {}

    /**
     * Takes the system's current locales, the fallbacks of the next toLocaleList.
     */
    public static synchronized void prepare() {
        systemLocales = Resources.getSystem().getConfiguration().getLocales();
    }

    /**
     * The given locales in order, followed by the system locales taken by prepare that are not
     * already listed. For example [ar] with system [en-US, fr] gives [ar, en-US, fr].
     */
    public static synchronized LocaleList toLocaleList(Locale[] locales) {
        List<Locale> list = new ArrayList<>();
        for (Locale locale : locales) {
            if (locale != null && !list.contains(locale)) {
                list.add(locale);
            }
        }
        for (int i = 0; i < systemLocales.size(); i++) {
            Locale locale = systemLocales.get(i);
            if (!list.contains(locale)) {
                list.add(locale);
            }
        }
        return new LocaleList(list.toArray(new Locale[0]));
    }
}
