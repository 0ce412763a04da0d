/*
 * Holds a target, an argument and a boolean, and reads them differently for each of three
 * interfaces: as a failure listener it reports a cloud recognition failure for a ScannerActivity
 * and Bitmap, as a navigation listener it passes a NavController and NavigationView to
 * NavigationUI.c, and as a success continuation it passes a ConfigCacheClient and ConfigContainer
 * to ConfigCacheClient.a. Only the interface matching the stored types works; a mismatch surfaces
 * as ClassCastException when the callback fires.
 */
package com.prisazo.wie.ui.scanner;

import android.graphics.Bitmap;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class ScannerBitmapCallback implements OnFailureListener, SuccessContinuation, NavigationView.OnNavigationItemSelectedListener {
    public final Object target;
    public final Object argument;
    public final boolean flag;

    /**
     * Typed constructor for the failure-listener use; the flag travels with the bitmap to
     * onCloudRecognitionFailure alongside the exception.
     */
    public ScannerBitmapCallback(ScannerActivity scannerActivity, Bitmap bitmap, boolean flag) {
        this.target = scannerActivity;
        this.argument = bitmap;
        this.flag = flag;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        ScannerActivity.onCloudRecognitionFailure((ScannerActivity) this.target, (Bitmap) this.argument, this.flag, e);
    }

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Object obj = this.argument;
        return NavigationUI.c((NavController) this.target, this.flag, (NavigationView) obj, menuItem);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return ConfigCacheClient.a((ConfigCacheClient) this.target, this.flag, (ConfigContainer) this.argument, (Void) obj);
    }

    /**
     * Untyped constructor for the navigation and continuation uses, where target and argument are
     * not a ScannerActivity and a Bitmap.
     */
    public ScannerBitmapCallback(Object target, Object argument, boolean flag) {
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }
}
