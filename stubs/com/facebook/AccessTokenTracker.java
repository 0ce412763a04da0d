// Stand-in for the Facebook SDK's com.facebook.AccessTokenTracker (the SDK is not served by the registry).
// A tracker listens from its construction until stopTracking().
package com.facebook;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class AccessTokenTracker {
    private static final List<WeakReference<AccessTokenTracker>> TRACKERS = new ArrayList<>();

    private boolean tracking;

    public AccessTokenTracker() {
        startTracking();
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
        synchronized (TRACKERS) {
            if (!tracking) {
                TRACKERS.add(new WeakReference<>(this));
                tracking = true;
            }
        }
    }

    public void stopTracking() {
        synchronized (TRACKERS) {
            tracking = false;
            TRACKERS.removeIf(ref -> ref.get() == null || ref.get() == this);
        }
    }

    public boolean isTracking() {
        return tracking;
    }

    static void notifyChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        List<AccessTokenTracker> trackers = new ArrayList<>();
        synchronized (TRACKERS) {
            for (WeakReference<AccessTokenTracker> ref : TRACKERS) {
                AccessTokenTracker tracker = ref.get();
                if (tracker != null) trackers.add(tracker);
            }
        }
        for (AccessTokenTracker tracker : trackers) {
            tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
        }
    }
}
