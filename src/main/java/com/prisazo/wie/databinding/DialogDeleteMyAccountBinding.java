/*
 * Wraps the dialog_delete_my_account layout with a LinearLayoutCompat root and four required
 * children. inflate creates the tree and passes its root to bind. bind looks up btnBack,
 * btnDelete, chAgree and tvAgree in that order. If all four are found it returns a new binding. If
 * one is missing it stops there and throws a NullPointerException that names that id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.dialog_delete_my_account: the warning, the agree box and the delete
 * button.
 */
public final class DialogDeleteMyAccountBinding implements ViewBinding {
  /**
   * Private so that callers reach it through getRoot. The four public view fields are set once in
   * the constructor and never reassigned.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final MaterialCheckBox chAgree;

  @NonNull
  public final MaterialTextView tvAgree;

  private DialogDeleteMyAccountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnDelete,
      @NonNull MaterialCheckBox chAgree, @NonNull MaterialTextView tvAgree) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.chAgree = chAgree;
    this.tvAgree = tvAgree;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a tree that has no parent and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_delete_my_account, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMyAccountBinding bind(@NonNull View rootView) {
    int id;
    // Any missing child jumps past the return to the throw below, and id holds the one that
    // failed. Example: with chAgree absent, tvAgree is never looked up.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.chAgree;
      MaterialCheckBox chAgree = ViewBindings.findChildViewById(rootView, id);
      if (chAgree == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      MaterialTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new DialogDeleteMyAccountBinding((LinearLayoutCompat) rootView, btnBack, btnDelete,
          chAgree, tvAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a missing btnDelete produces a message ending in "id/btnDelete".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
