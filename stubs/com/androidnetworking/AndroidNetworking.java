// Stand-in for Android Networking's com.androidnetworking.AndroidNetworking (android-networking is not served by
// the registry). Requests are made with OkHttp.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

public final class AndroidNetworking {
    private AndroidNetworking() {
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
