/*
 * Serves two unrelated roles from the same pair of fields: built with a ScannerActivity it reports
 * a text recognition failure with the flag, and built with a NavController it handles navigation
 * bar item selection through NavigationUI.b.
 */
package com.prisazo.wie.ui.scanner;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.navigation.NavigationBarView;

public final class ScannerNavigationListener implements OnFailureListener, NavigationBarView.OnItemSelectedListener {
    public final boolean flag;
    // Either a ScannerActivity or a NavController, depending on the constructor used.
    public final Object target;

    public ScannerNavigationListener(boolean flag, ScannerActivity scannerActivity) {
        this.flag = flag;
        this.target = scannerActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        ScannerActivity.onTextRecognitionFailure(this.flag, (ScannerActivity) this.target, e);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Casts the target to NavController, so this works only on instances from the
        // NavController constructor; the flag is forwarded and the returned boolean tells the bar
        // whether to show the item as selected.
        return NavigationUI.b((NavController) this.target, this.flag, menuItem);
    }

    public ScannerNavigationListener(NavController navController, boolean flag) {
        this.target = navController;
        this.flag = flag;
    }
}
