/*
 * Gives the permissions screen typed access to its seven views: two buttons and five cards.
 * inflate builds the view tree and calls bind, which finds each view under the root in a fixed
 * order. bind stops at the first missing view with an exception naming it. Otherwise it wraps the
 * root, cast to LinearLayoutCompat, together with the views found.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.activity_permissions: one card per missing permission and the
 * continue and skip buttons.
 */
public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final MaterialButton btnSkipForNow;

  /**
   * Typed CardView, so the view with this ID must be a CardView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final CardView cardCallLog;

  @NonNull
  public final CardView cardContacts;

  @NonNull
  public final CardView cardDrawOverApps;

  @NonNull
  public final CardView cardNotificationsPermission;

  @NonNull
  public final CardView cardPhone;

  /**
   * Private; bind is the only way to build one, so no field is ever null.
   */
  private ActivityPermissionsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnContinue, @NonNull MaterialButton btnSkipForNow,
      @NonNull CardView cardCallLog, @NonNull CardView cardContacts,
      @NonNull CardView cardDrawOverApps, @NonNull CardView cardNotificationsPermission,
      @NonNull CardView cardPhone) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSkipForNow = btnSkipForNow;
    this.cardCallLog = cardCallLog;
    this.cardContacts = cardContacts;
    this.cardDrawOverApps = cardDrawOverApps;
    this.cardNotificationsPermission = cardNotificationsPermission;
    this.cardPhone = cardPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes wait until the view is attached
    // elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attachToParent false makes the inflater return the layout root, not the parent, so
    // bind receives the right view. Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSkipForNow;
      MaterialButton btnSkipForNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipForNow == null) {
        break missingId;
      }

      id = R.id.cardCallLog;
      // findChildViewById returns null when no view below rootView carries the ID, which triggers
      // the break.
      CardView cardCallLog = ViewBindings.findChildViewById(rootView, id);
      if (cardCallLog == null) {
        break missingId;
      }

      id = R.id.cardContacts;
      CardView cardContacts = ViewBindings.findChildViewById(rootView, id);
      if (cardContacts == null) {
        break missingId;
      }

      id = R.id.cardDrawOverApps;
      CardView cardDrawOverApps = ViewBindings.findChildViewById(rootView, id);
      if (cardDrawOverApps == null) {
        break missingId;
      }

      id = R.id.cardNotificationsPermission;
      CardView cardNotificationsPermission = ViewBindings.findChildViewById(rootView, id);
      if (cardNotificationsPermission == null) {
        break missingId;
      }

      id = R.id.cardPhone;
      CardView cardPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardPhone == null) {
        break missingId;
      }

      // The cast means a root that is not a LinearLayoutCompat throws ClassCastException, even
      // after all seven views were found.
      return new ActivityPermissionsBinding((LinearLayoutCompat) rootView, btnContinue,
          btnSkipForNow, cardCallLog, cardContacts, cardDrawOverApps, cardNotificationsPermission,
          cardPhone);
    }
    // Only a break reaches here. With cardContacts absent, the three lookups before it pass and
    // the message names the cardContacts resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
