// Stand-in for the Facebook SDK's com.facebook.GraphRequest (the SDK is not served by the registry).
// There is no Graph API here: the "me" request answers from the signed-in device account that the token
// names (LoginManager makes tokens "facebook:<account name>"), on the main looper.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject obj, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = null;
            if (accessToken != null) {
                try {
                    String name = accessToken.getUserId();
                    me = new JSONObject();
                    me.put("id", name);
                    me.put("name", name);
                    if (name != null && name.contains("@")) me.put("email", name);
                } catch (JSONException ignored) {
                    me = null;
                }
            }
            if (callback != null) callback.onCompleted(me, new GraphResponse(me));
        });
    }
}
