/*
 * Binds the fragment_home_dialer layout: a floating action button, a ViewPager, a plain status-bar
 * View and a TabLayout. inflate produces the tree and bind resolves the four ids in order. A
 * binding is created only when all four exist; otherwise a NullPointerException names the first
 * missing id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prisazo.wie.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeDialerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the root here after casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null once the constructor runs, because bind checks every
   * lookup first.
   */
  @NonNull
  public final FloatingActionButton fabDial;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Only bind calls this, so it assigns its arguments without checking them.
   */
  private FragmentHomeDialerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabDial, @NonNull ViewPager pager, @NonNull View statusBar,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.fabDial = fabDial;
    this.pager = pager;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeDialerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, which leaves the root's layout_ attributes unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root for bind, while a
    // supplied parent still provides its layout params.
    View root = inflater.inflate(R.layout.fragment_home_dialer, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeDialerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fabDial;
      FloatingActionButton fabDial = ViewBindings.findChildViewById(rootView, id);
      if (fabDial == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.statusBar;
      // Any view class satisfies this lookup because the field is typed as plain View.
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Executes only when all four lookups have succeeded; a non-ConstraintLayout root fails the
      // cast with ClassCastException.
      return new FragmentHomeDialerBinding((ConstraintLayout) rootView, fabDial, pager, statusBar,
          tabLayout);
    }
    // For example, a layout without pager leaves id equal to R.id.pager, and the message ends with
    // package:id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
