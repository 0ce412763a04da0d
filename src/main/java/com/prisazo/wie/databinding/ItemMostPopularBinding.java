/*
 * Wraps the item_most_popular layout, a LinearLayoutCompat root with one required child,
 * cardHeader. inflate creates the tree and bind checks for that child. bind returns a binding or
 * throws a NullPointerException with the child's resource name.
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

public final class ItemMostPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView cardHeader;

  private ItemMostPopularBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView cardHeader) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMostPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMostPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_most_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMostPopularBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so any failure message names cardHeader. The root itself is not
      // searched.
      id = R.id.cardHeader;
      CardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      // A root other than LinearLayoutCompat fails this cast with ClassCastException.
      return new ItemMostPopularBinding((LinearLayoutCompat) rootView, cardHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
