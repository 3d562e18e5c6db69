/*
 * Reads the application id from the FirebaseApp's options once, at construction, so every request
 * built with this object sends the same id.
 */
package app.api;

import com.google.firebase.FirebaseApp;

/**
 * What every storage request carries from the app it is made for: the app id, which BaseRequest
 * sends as the X-Firebase-GMPID header.
 */
public class ApiRequestParams {

    private final String appId;

    public ApiRequestParams(FirebaseApp app) {
        appId = app.getOptions().getApplicationId();
    }

    public String getAppId() {
        return appId;
    }
}
