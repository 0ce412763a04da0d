/*
 * Binds the back button and the settings list of the activity_privacy_and_security layout to
 * fields. inflate builds the view tree and calls bind, which finds both views under the root and
 * throws naming the first one absent. bind keeps the root, cast to LinearLayoutCompat, for
 * getRoot.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;

/**
 * Holds the views of R.layout.activity_privacy_and_security: the list of privacy settings.
 */
public final class ActivityPrivacyAndSecurityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final RecyclerView rvPrivacyAndSecurity;

  private ActivityPrivacyAndSecurityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull RecyclerView rvPrivacyAndSecurity) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvPrivacyAndSecurity = rvPrivacyAndSecurity;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyAndSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyAndSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. The view joins parent by hand
    // only when attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_privacy_and_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyAndSecurityBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw can name the ID that was not found.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvPrivacyAndSecurity;
      RecyclerView rvPrivacyAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (rvPrivacyAndSecurity == null) {
        break missingId;
      }

      // The cast needs a LinearLayoutCompat root; any other root type throws ClassCastException.
      return new ActivityPrivacyAndSecurityBinding((LinearLayoutCompat) rootView, btnBack,
          rvPrivacyAndSecurity);
    }
    // Reached by break only; a layout with btnBack but no rvPrivacyAndSecurity names the latter's
    // resource here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
