/*
 * Binds an item_small_banner_ad tree to its FrameLayout adView and a viewLine, keeping the root
 * LinearLayoutCompat for getRoot. inflate creates the tree and calls bind, which requires both
 * children and throws NullPointerException with the resource name of the first one missing.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;

/**
 * Holds the views of R.layout.item_small_banner_ad: the frame the banner ad is added to, and a line
 * under it.
 */
public final class ItemSmallBannerAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final View viewLine;

  private ItemSmallBannerAdBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout adView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.adView = adView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSmallBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSmallBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching is left to addView below, so bind is handed
    // the item root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_small_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSmallBannerAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // adView is looked up first, so when both views are missing the error names adView.
      // viewLine, as a plain View, matches a view of any class.
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a LinearLayoutCompat throws
      // ClassCastException.
      return new ItemSmallBannerAdBinding((LinearLayoutCompat) rootView, adView, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
