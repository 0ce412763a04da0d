// Stand-in for Android Networking's com.androidnetworking.interfaces.StringRequestListener (android-networking is not served by the registry).
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onResponse(String response);

    void onError(ANError anError);
}
