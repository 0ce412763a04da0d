// Stand-in for Play services ads' AdRequest (play-services-ads is not served by the registry).
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
