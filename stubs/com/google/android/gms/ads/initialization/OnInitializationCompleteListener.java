// Stand-in for Play services ads' OnInitializationCompleteListener (play-services-ads is not served by the registry).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
