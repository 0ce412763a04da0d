/*
 * Runs one of two static calls with two captured strings, chosen by kind, so the call can be
 * posted to an executor or handler as a Runnable.
 */
package app.runnables;

import com.facebook.appevents.UserDataStore;
import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class StringActionRunnable implements Runnable {
    public final int ageRestrictedUser;
    public final String contentRatingSystem;
    public final String taboolaMediaRatingResourceProvider;

    public StringActionRunnable(String first, String second, int kind) {
        this.ageRestrictedUser = kind;
        this.contentRatingSystem = first;
        this.taboolaMediaRatingResourceProvider = second;
    }

    @Override
    public final void run() {
        // Kind 0 passes the strings to ViewOnClickListener.Companion.a; every other kind passes
        // them, in the same order, to UserDataStore.b.
        switch (this.ageRestrictedUser) {
            case 0:
                ViewOnClickListener.Companion.a( this.contentRatingSystem,  this.taboolaMediaRatingResourceProvider);
                return;
            default:
                UserDataStore.b( this.contentRatingSystem,  this.taboolaMediaRatingResourceProvider);
                return;
        }
    }
}
