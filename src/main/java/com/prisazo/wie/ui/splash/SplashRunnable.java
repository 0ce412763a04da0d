/*
 * Lets one Runnable class carry any of six splash-screen steps, from applying remote config and
 * routing onward to opening a specific next screen. It switches on a fixed selector and calls the
 * matching static SplashActivity method with the stored activity.
 */
package com.prisazo.wie.ui.splash;

// Runs one of the splash screen's deferred tasks, chosen by the action index.
public final class SplashRunnable implements Runnable {
    public final int action;
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity splashActivity, int action) {
        this.action = action;
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        // Indices 0 to 4 are explicit; 5 and any out-of-range value open the home screen.
        switch (this.action) {
            case 0:
                SplashActivity.applyRemoteConfig(this.activity);
                return;
            case 1:
                SplashActivity.routeToNextScreen(this.activity);
                return;
            case 2:
                SplashActivity.openSignUpScreen(this.activity);
                return;
            case 3:
                SplashActivity.openSocialLoginScreen(this.activity);
                return;
            case 4:
                SplashActivity.openPermissionsScreen(this.activity);
                return;
            default:
                SplashActivity.openHomeScreen(this.activity);
                return;
        }
    }
}
