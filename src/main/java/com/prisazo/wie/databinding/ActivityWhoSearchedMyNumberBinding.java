/*
 * Binds a list layout, with its back button, a project ProgressConstraintLayout, a RecyclerView
 * and a SwipeRefreshLayout, to typed final fields. inflate creates the tree and gives its root to
 * bind, and bind can wrap an existing tree. bind checks the four children in field order and
 * throws NullPointerException naming the first absent one. The root must be a LinearLayoutCompat,
 * and that cast is made just before the private constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.prisazo.wie.application.helpers.ui.progressactivity.ProgressConstraintLayout;

/**
 * Holds the views of R.layout.activity_who_searched_my_number: the list of viewers with pull to
 * refresh and its loading state.
 */
public final class ActivityWhoSearchedMyNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * findChildViewById returns a generic type, so this assignment throws ClassCastException if the
   * view with this id is not a ProgressConstraintLayout.
   */
  @NonNull
  public final ProgressConstraintLayout progressLayout;

  @NonNull
  public final RecyclerView rvWhoSearchMyNumber;

  /**
   * Found by searching below the root, like the other children. It is not the root itself, which
   * stays a LinearLayoutCompat.
   */
  @NonNull
  public final SwipeRefreshLayout sRefresh;

  private ActivityWhoSearchedMyNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull ProgressConstraintLayout progressLayout,
      @NonNull RecyclerView rvWhoSearchMyNumber, @NonNull SwipeRefreshLayout sRefresh) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.progressLayout = progressLayout;
    this.rvWhoSearchMyNumber = rvWhoSearchMyNumber;
    this.sRefresh = sRefresh;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhoSearchedMyNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhoSearchedMyNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_who_searched_my_number, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhoSearchedMyNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores id before the search, so a break leaves id pointing at the missing view.
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // Lookups are ordered as the fields are. If progressLayout and sRefresh are both missing,
      // progressLayout is the one reported.
      id = R.id.progressLayout;
      ProgressConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvWhoSearchMyNumber;
      RecyclerView rvWhoSearchMyNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvWhoSearchMyNumber == null) {
        break missingId;
      }

      id = R.id.sRefresh;
      SwipeRefreshLayout sRefresh = ViewBindings.findChildViewById(rootView, id);
      if (sRefresh == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast runs only after all four lookups pass. It throws
      // ClassCastException for any other root type.
      return new ActivityWhoSearchedMyNumberBinding((LinearLayoutCompat) rootView, btnBack,
          progressLayout, rvWhoSearchMyNumber, sRefresh);
    }
    // getResourceName converts the numeric id, for example to a name ending in id/sRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
