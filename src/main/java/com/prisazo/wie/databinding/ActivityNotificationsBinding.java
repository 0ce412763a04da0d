/*
 * Turns the activity_notifications layout into one object holding typed references to its twelve
 * named views, so callers need no repeated findViewById calls. Either inflate overload builds the
 * view tree and hands its root to bind. bind looks up each ID under that root, casts the root to
 * LinearLayoutCompat and stores everything in final fields. Nothing changes after construction, so
 * a binding stays tied to the one view tree it was built from. bind throws rather than return a
 * partial binding.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.prisazo.wie.application.helpers.ccp.hbb20.CountryCodePicker;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;

/**
 * Holds the views of R.layout.activity_notifications: the notification list, a search bar by
 * number with its country picker, and the clear-all button.
 */
public final class ActivityNotificationsBinding implements ViewBinding {
  /**
   * The same object that bind received, kept private and exposed only through getRoot, typed as
   * the layout's outer LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnClear;

  @NonNull
  public final MaterialButton btnClearAllNotifications;

  @NonNull
  public final MaterialButton btnSearch;

  @NonNull
  public final AppCompatImageButton btnSearchAction;

  @NonNull
  public final LinearLayoutCompat cardSearch;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final SwipeRefreshLayout sRefresh;

  @NonNull
  public final View viewCcp;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private ActivityNotificationsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnClear,
      @NonNull MaterialButton btnClearAllNotifications, @NonNull MaterialButton btnSearch,
      @NonNull AppCompatImageButton btnSearchAction, @NonNull LinearLayoutCompat cardSearch,
      @NonNull CountryCodePicker ccp, @NonNull AppCompatEditText etSearch,
      @NonNull ProgressConstraintLayout progressLayout, @NonNull RecyclerView rvNotifications,
      @NonNull SwipeRefreshLayout sRefresh, @NonNull View viewCcp) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnClearAllNotifications = btnClearAllNotifications;
    this.btnSearch = btnSearch;
    this.btnSearchAction = btnSearchAction;
    this.cardSearch = cardSearch;
    this.ccp = ccp;
    this.etSearch = etSearch;
    this.progressLayout = progressLayout;
    this.rvNotifications = rvNotifications;
    this.sRefresh = sRefresh;
    this.viewCcp = viewCcp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false and adds the view by hand afterwards, so the
    // parent only supplies layout params and the returned view is always the layout's own root,
    // never the parent. A true attachToParent needs a non-null parent, since parent.addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when a break leaves the block, it still holds the ID of the
    // view that was not found.
    int id;
    // A break jumps past the return to the code that throws; the block ends in a return, so
    // control never falls out of it normally.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the views beneath rootView and returns null when the ID is
      // absent; the generic result is cast to the declared type, so a view with this ID but
      // another class throws ClassCastException instead.
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClear;
      AppCompatImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnClearAllNotifications;
      MaterialButton btnClearAllNotifications = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAllNotifications == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      MaterialButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSearchAction;
      AppCompatImageButton btnSearchAction = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchAction == null) {
        break missingId;
      }

      id = R.id.cardSearch;
      LinearLayoutCompat cardSearch = ViewBindings.findChildViewById(rootView, id);
      if (cardSearch == null) {
        break missingId;
      }

      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.sRefresh;
      SwipeRefreshLayout sRefresh = ViewBindings.findChildViewById(rootView, id);
      if (sRefresh == null) {
        break missingId;
      }

      id = R.id.viewCcp;
      View viewCcp = ViewBindings.findChildViewById(rootView, id);
      if (viewCcp == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here, after all twelve lookups have succeeded.
      return new ActivityNotificationsBinding((LinearLayoutCompat) rootView, btnBack, btnClear,
          btnClearAllNotifications, btnSearch, btnSearchAction, cardSearch, ccp, etSearch,
          progressLayout, rvNotifications, sRefresh, viewCcp);
    }
    // getResourceName gives the full package:type/name form. Lookups run in this fixed order and
    // only the first absent view is named: a layout lacking etSearch but having the seven views
    // before it reports the etSearch entry.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block; the message carries the
    // resource name rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
