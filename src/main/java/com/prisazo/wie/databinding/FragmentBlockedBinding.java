package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.github.ag.floatingactionmenu.OptionsFabLayout;

/**
 * Holds the views of R.layout.fragment_blocked: the blocked numbers, the empty state and the fab
 * menu that blocks more.
 */
public final class FragmentBlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OptionsFabLayout fabMenu;

  @NonNull
  public final LinearLayoutCompat layoutEmpty;

  @NonNull
  public final RecyclerView rvBlockedContacts;

  private FragmentBlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull OptionsFabLayout fabMenu, @NonNull LinearLayoutCompat layoutEmpty,
      @NonNull RecyclerView rvBlockedContacts) {
    this.rootView = rootView;
    this.fabMenu = fabMenu;
    this.layoutEmpty = layoutEmpty;
    this.rvBlockedContacts = rvBlockedContacts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.fragment_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlockedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.fabMenu;
      OptionsFabLayout fabMenu = ViewBindings.findChildViewById(rootView, id);
      if (fabMenu == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayoutCompat layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvBlockedContacts;
      RecyclerView rvBlockedContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvBlockedContacts == null) {
        break missingId;
      }

      return new FragmentBlockedBinding((ConstraintLayout) rootView, fabMenu, layoutEmpty,
          rvBlockedContacts);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
