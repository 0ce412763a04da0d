/*
 * Receives the Mobile Ads SDK callback when initialization completes and passes the
 * InitializationStatus, unchanged, to AdsManager.logInitializationStatus.
 */
package app.ads;

import com.prisazo.wie.application.extinsions.AdsManager;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        AdsManager.logInitializationStatus(initializationStatus);
    }
}
