/*
 * Binds the item_viewer layout, a row showing a user image, name, user label and view date inside
 * a content container. Both inflate overloads create the view detached, optionally add it to the
 * parent, and then call bind. bind checks five child ids in a fixed order and builds the holder
 * only once all are present; the first one missing ends the lookup with a NullPointerException
 * that names it. The root ConstraintLayout is private and returned by getRoot.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvUser;

  @NonNull
  public final MaterialTextView tvViewDate;

  private ItemViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivUserImage, @NonNull LinearLayoutCompat lnContent,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvUser,
      @NonNull MaterialTextView tvViewDate) {
    this.rootView = rootView;
    this.ivUserImage = ivUserImage;
    this.lnContent = lnContent;
    this.tvName = tvName;
    this.tvUser = tvUser;
    this.tvViewDate = tvViewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_* attributes are not applied and the returned view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; when attachToParent is true it is added
    // explicitly below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    // Labeled block: every null lookup breaks to the throw after it, with id still set to the id
    // being searched.
    missingId: {
      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUser;
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Final lookup; for example, with tvViewDate absent and the other four present, the break
      // leaves id as R.id.tvViewDate and the message names it.
      id = R.id.tvViewDate;
      MaterialTextView tvViewDate = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDate == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root fails with
      // ClassCastException instead of the missing-id message.
      return new ItemViewerBinding((ConstraintLayout) rootView, ivUserImage, lnContent, tvName,
          tvUser, tvViewDate);
    }
    // Runs only after a break, so id is always assigned by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
