/*
 * Wraps an item_scanned_text view tree in typed fields. inflate builds the tree and hands its root
 * to bind, which casts the root, looks up the one child text view and, if it is absent, throws
 * with that id's resource name. Each field is final and set once in the private constructor, so
 * instances only come from bind.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.item_scanned_text, one recognised text. lnScannedText and the root
 * are the same LinearLayoutCompat.
 */
public final class ItemScannedTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat lnScannedText;

  @NonNull
  public final MaterialTextView tvScanned;

  private ItemScannedTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat lnScannedText, @NonNull MaterialTextView tvScanned) {
    this.rootView = rootView;
    this.lnScannedText = lnScannedText;
    this.tvScanned = tvScanned;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScannedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScannedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is still passed so the inflater can build the root's layout params from it.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_scanned_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScannedTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken as lnScannedText itself, so this view can never be missing. A root of
      // another type fails here with ClassCastException before any lookup.
      LinearLayoutCompat lnScannedText = (LinearLayoutCompat) rootView;

      id = R.id.tvScanned;
      MaterialTextView tvScanned = ViewBindings.findChildViewById(rootView, id);
      if (tvScanned == null) {
        break missingId;
      }

      return new ItemScannedTextBinding((LinearLayoutCompat) rootView, lnScannedText, tvScanned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
