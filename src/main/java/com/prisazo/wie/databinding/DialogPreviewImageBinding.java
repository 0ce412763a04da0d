/*
 * Binds the dialog_preview_image layout: a FrameLayout root holding a close button and an image
 * view. inflate builds the tree and hands its root to bind. bind finds btnClose and then
 * photoView. It returns the binding only when both are present and otherwise throws
 * NullPointerException with the missing id.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;

/**
 * Holds the views of R.layout.dialog_preview_image: a contact photo shown full size with a close
 * button.
 */
public final class DialogPreviewImageBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, not the LinearLayoutCompat that other dialog layouts use, and
   * getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageView photoView;

  private DialogPreviewImageBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton btnClose, @NonNull AppCompatImageView photoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPreviewImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_preview_image, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPreviewImageBinding bind(@NonNull View rootView) {
    int id;
    // A missing btnClose breaks out at once, so photoView is not looked up.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.photoView;
      AppCompatImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new DialogPreviewImageBinding((FrameLayout) rootView, btnClose, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a missing photoView gives a message ending in "id/photoView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
