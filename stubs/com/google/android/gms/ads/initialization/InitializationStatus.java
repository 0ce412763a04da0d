// Stand-in for Play services ads' InitializationStatus (play-services-ads is not served by the registry).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Adapter name to its status; the stand-in has no adapters. */
    Map<String, Object> getAdapterStatusMap();
}
