/*
 * Binds the item_verify_your_number layout, a vertical prompt made of a placeholder image, a title
 * and description, and a verify button. Either inflate overload produces the view and passes it to
 * bind. bind looks up the four children by id and takes the root itself as lnVerifyYourNumber. The
 * holder is returned only when every lookup succeeds; otherwise a NullPointerException names the
 * first missing id. getRoot and the public lnVerifyYourNumber field return the same
 * LinearLayoutCompat.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemVerifyYourNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnVerifyPhoneNumber;

  @NonNull
  public final AppCompatImageView ivPlaceHolder;

  /**
   * Same object as the root view; bind fills it by casting rootView, not by searching children.
   */
  @NonNull
  public final LinearLayoutCompat lnVerifyYourNumber;

  @NonNull
  public final MaterialTextView tvPlaceHolderDesc;

  @NonNull
  public final MaterialTextView tvPlaceHolderTitle;

  private ItemVerifyYourNumberBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnVerifyPhoneNumber, @NonNull AppCompatImageView ivPlaceHolder,
      @NonNull LinearLayoutCompat lnVerifyYourNumber, @NonNull MaterialTextView tvPlaceHolderDesc,
      @NonNull MaterialTextView tvPlaceHolderTitle) {
    this.rootView = rootView;
    this.btnVerifyPhoneNumber = btnVerifyPhoneNumber;
    this.ivPlaceHolder = ivPlaceHolder;
    this.lnVerifyYourNumber = lnVerifyYourNumber;
    this.tvPlaceHolderDesc = tvPlaceHolderDesc;
    this.tvPlaceHolderTitle = tvPlaceHolderTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVerifyYourNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root's layout_* attributes are dropped and the
    // caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVerifyYourNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching is done by addView below and requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_verify_your_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVerifyYourNumberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can be reported by name.
    int id;
    // A break from this labeled block skips the return and lands on the throw, with id naming the
    // child that was not found.
    missingId: {
      id = R.id.btnVerifyPhoneNumber;
      MaterialButton btnVerifyPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      AppCompatImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id keeps the previous value and this step is
      // not reported by the missing-id message.
      LinearLayoutCompat lnVerifyYourNumber = (LinearLayoutCompat) rootView;

      id = R.id.tvPlaceHolderDesc;
      MaterialTextView tvPlaceHolderDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderDesc == null) {
        break missingId;
      }

      id = R.id.tvPlaceHolderTitle;
      MaterialTextView tvPlaceHolderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceHolderTitle == null) {
        break missingId;
      }

      // The root appears twice in the arguments, as rootView and as lnVerifyYourNumber.
      return new ItemVerifyYourNumberBinding((LinearLayoutCompat) rootView, btnVerifyPhoneNumber,
          ivPlaceHolder, lnVerifyYourNumber, tvPlaceHolderDesc, tvPlaceHolderTitle);
    }
    // Converts the numeric id of the failed lookup into its resource name so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
