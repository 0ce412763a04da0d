// Part of the stand-in for Play services ads (play-services-ads is not served by the registry): the one
// place where a load fails, with LoadAdError "no fill", on the main looper.
package com.google.android.gms.ads;

import java.util.function.Consumer;

public final class AdsStandIn {
    private AdsStandIn() {
    }

    public static void failLater(Consumer<LoadAdError> onFailure) {
        LoadAdError.postFailure(() -> onFailure.accept(LoadAdError.noAd()));
    }
}
