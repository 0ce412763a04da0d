/*
 * Binds the dialog_quick_tagging layout: a LinearLayoutCompat root with a back button, a continue
 * button, a FrameLayout and a RecyclerView. inflate builds the tree and passes its root to bind.
 * bind looks up btnBack, btnContinue, progress and rvContacts in that order. It creates the
 * binding only when all four exist and otherwise throws with the first missing id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of R.layout.dialog_quick_tagging: the contacts to tag, a loading frame and the
 * continue button.
 */
public final class DialogQuickTaggingBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. The four public view fields are final and non-null
   * once construction finishes.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView rvContacts;

  private DialogQuickTaggingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnContinue,
      @NonNull FrameLayout progress, @NonNull RecyclerView rvContacts) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.progress = progress;
    this.rvContacts = rvContacts;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickTaggingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickTaggingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quick_tagging, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickTaggingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view. Example: a missing progress stops
    // the search before rvContacts.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvContacts;
      RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
      if (rvContacts == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new DialogQuickTaggingBinding((LinearLayoutCompat) rootView, btnBack, btnContinue,
          progress, rvContacts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a missing btnContinue gives a message ending in "id/btnContinue".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
