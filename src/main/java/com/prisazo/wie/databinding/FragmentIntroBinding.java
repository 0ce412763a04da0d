/*
 * Binds the fragment_intro layout: an icon, a content container, title and description texts, and
 * a plain View. Either inflate overload inflates the layout and passes its root to bind. bind
 * resolves the five ids in field order and builds the binding only if every one is present.
 * Otherwise it throws with the resource name of the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;

public final class FragmentIntroBinding implements ViewBinding {
  /**
   * Held privately for getRoot; it is the root given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are set once in the constructor and never null, since bind stops with an exception
   * before construction if any view is missing.
   */
  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final View viewCenter;

  /**
   * No checks here; bind has already confirmed all five views.
   */
  private FragmentIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageIcon, @NonNull LinearLayoutCompat lnContent,
      @NonNull AppCompatTextView textDesc, @NonNull AppCompatTextView textTitle,
      @NonNull View viewCenter) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.lnContent = lnContent;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached by addView afterwards, so
    // bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this addView call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageIcon;
      // The generic result is cast to the local's type, so a mismatched view class under this id
      // throws ClassCastException.
      AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.textDesc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewCenter;
      // Typed as plain View, so a view of any class with this id is accepted.
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; the root must be a ConstraintLayout or the cast
      // throws.
      return new FragmentIntroBinding((ConstraintLayout) rootView, imageIcon, lnContent, textDesc,
          textTitle, viewCenter);
    }
    // For example, if textDesc and viewCenter are both missing, the earlier textDesc check stops
    // the block, and the message ends with package:id/textDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
