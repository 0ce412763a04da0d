/*
 * Exposes a tabbed layout's views (pager, tabs, buttons, floating menu and ad frame) as final
 * fields taken from one inflated tree. inflate creates the hierarchy and forwards its root to
 * bind, and bind may also wrap a hierarchy the caller inflated. bind requires all six children,
 * checked in field order, and a ConstraintLayout root. The instance keeps no other state, so every
 * field points into the tree that bind was given.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prisazo.wie.R;
import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.activity_truth: the received and sent tabs, the share button, the
 * floating menu and the ad frame.
 */
public final class ActivityTruthBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adviewContainer;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnShare;

  /**
   * findChildViewById returns a generic type, so this assignment throws ClassCastException if the
   * view with this id is not an OptionsFabLayout.
   */
  @NonNull
  public final OptionsFabLayout fabMenu;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityTruthBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adviewContainer, @NonNull AppCompatImageButton btnBack,
      @NonNull MaterialButton btnShare, @NonNull OptionsFabLayout fabMenu, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.adviewContainer = adviewContainer;
    this.btnBack = btnBack;
    this.btnShare = btnShare;
    this.fabMenu = fabMenu;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTruthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTruthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only shapes the root's layout params. The returned view is the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.activity_truth, parent, false);
    if (attachToParent) {
      // attachToParent set with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTruthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A null result means no view below the root carries this id. The root itself is never
      // matched.
      id = R.id.adviewContainer;
      FrameLayout adviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adviewContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported. If fabMenu and pager are both
      // missing, only fabMenu is named.
      id = R.id.fabMenu;
      OptionsFabLayout fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root. It is tried only
      // after all six lookups succeed.
      return new ActivityTruthBinding((ConstraintLayout) rootView, adviewContainer, btnBack,
          btnShare, fabMenu, pager, tabLayout);
    }
    // Reached only by a break. getResourceName converts the numeric id, for example to a name
    // ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
