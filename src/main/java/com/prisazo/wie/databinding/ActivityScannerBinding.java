/*
 * Gives the scanner activity's layout, including its camera PreviewView, typed fields for callers.
 * Either inflate method ends in bind, and bind can also take a root inflated elsewhere. bind finds
 * the five required views by id and throws on the first one that is absent. When all are found it
 * passes them to the private constructor, so every field of a returned instance is set once and
 * never changes.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGallery;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayoutCompat lnUploadFromGallery;

  @NonNull
  public final AppCompatTextView tvScannerNote;

  /**
   * Private, so every instance comes from bind, and each argument has already passed a null check
   * there.
   */
  private ActivityScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGallery, @NonNull PreviewView cameraView,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayoutCompat lnUploadFromGallery,
      @NonNull AppCompatTextView tvScannerNote) {
    this.rootView = rootView;
    this.btnGallery = btnGallery;
    this.cameraView = cameraView;
    this.ivClose = ivClose;
    this.lnUploadFromGallery = lnUploadFromGallery;
    this.tvScannerNote = tvScannerNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so the layout root is what gets bound. Attaching is
    // then done by hand, and that step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so breaking out of this block leaves it holding the id of
    // the first view that was not found.
    missingId: {
      id = R.id.btnGallery;
      MaterialButton btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.cameraView;
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lnUploadFromGallery;
      LinearLayoutCompat lnUploadFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (lnUploadFromGallery == null) {
        break missingId;
      }

      id = R.id.tvScannerNote;
      AppCompatTextView tvScannerNote = ViewBindings.findChildViewById(rootView, id);
      if (tvScannerNote == null) {
        break missingId;
      }

      return new ActivityScannerBinding((ConstraintLayout) rootView, btnGallery, cameraView,
          ivClose, lnUploadFromGallery, tvScannerNote);
    }
    // The numeric id is turned into its package:type/name resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
