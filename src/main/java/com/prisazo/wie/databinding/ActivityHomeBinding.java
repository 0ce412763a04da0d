/*
 * Binds the home screen's six required views: the premium icon, the offer strip and its texts, the
 * fragment container and the bottom navigation. inflate creates the view tree and passes its root
 * to bind. bind resolves the ids one after another and either returns an immutable binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.activity_home: the fragment container, the offer strip and the
 * bottom navigation.
 */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; the root bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGoPremium;

  @NonNull
  public final LinearLayout lnOffer;

  /**
   * Its layout id is main_container, so an error about this view names main_container, not
   * mainContainer.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final MaterialTextView tvDownTime;

  @NonNull
  public final MaterialTextView tvOffer;

  /**
   * Reachable only through bind, which guarantees each argument was found.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGoPremium, @NonNull LinearLayout lnOffer,
      @NonNull FrameLayout mainContainer, @NonNull BottomNavigationView navView,
      @NonNull MaterialTextView tvDownTime, @NonNull MaterialTextView tvOffer) {
    this.rootView = rootView;
    this.ivGoPremium = ivGoPremium;
    this.lnOffer = lnOffer;
    this.mainContainer = mainContainer;
    this.navView = navView;
    this.tvDownTime = tvDownTime;
    this.tvOffer = tvOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout_ attributes become no layout params.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is required whenever attachToParent is true, since the root is added to it.
   */
  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below the root, in the order ivGoPremium, lnOffer, main_container,
   * navView, tvDownTime, tvOffer.
   */
  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.ivGoPremium;
      AppCompatImageView ivGoPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivGoPremium == null) {
        break missingId;
      }

      id = R.id.lnOffer;
      LinearLayout lnOffer = ViewBindings.findChildViewById(rootView, id);
      if (lnOffer == null) {
        break missingId;
      }

      // The field name and the id differ here; mainContainer is filled from R.id.main_container.
      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.navView;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.tvDownTime;
      MaterialTextView tvDownTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDownTime == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      MaterialTextView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six views were found.
      return new ActivityHomeBinding((ConstraintLayout) rootView, ivGoPremium, lnOffer,
          mainContainer, navView, tvDownTime, tvOffer);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // If navView is absent, the first three lookups succeed, the fourth returns null, and the
    // message carries navView's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
