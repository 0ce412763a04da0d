/*
 * Packages one of six HomeActivity actions as a Runnable so it can be posted or scheduled; the
 * kind chosen at construction decides which static method runs against the held activity each time
 * run is called.
 */
package com.prisazo.wie.ui.home;

public final class HomeActivityRunnable implements Runnable {

    // Selects which activity action this instance runs.
    public final int kind;
    public final HomeActivity activity;

    public HomeActivityRunnable(HomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 call HomeActivity directly, kind 4 goes through the action receiver's
        // openPremiumTab helper, and every other kind calls the offer banner's
        // hideOfferLayoutOnFinish.
        switch (this.kind) {
            case 0: {
                HomeActivity.selectSearchTab(this.activity);
                break;
            }
            case 1: {
                HomeActivity.hideOfferLayout(this.activity);
                break;
            }
            case 2: {
                HomeActivity.applyRemoteConfigValues(this.activity);
                break;
            }
            case 3: {
                HomeActivity.requestScreeningRoleIfNeeded(this.activity);
                break;
            }
            case 4: {
                HomeActivity$onActionReceiver$1.openPremiumTab(this.activity);
                break;
            }
            default: {
                HomeActivity$runOfferBanner$2.hideOfferLayoutOnFinish(this.activity);
            }
        }
    }
}
