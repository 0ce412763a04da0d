/*
 * Binds item_faq, a ConstraintLayout holding a question text, an answer text and an image button.
 * inflate creates the tree and hands its root to bind, which looks up the button, the answer and
 * the question by id in that order and builds the binding only when all three exist.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnShowQuestion;

  @NonNull
  public final AppCompatTextView tvAnswer;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ItemFaqBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnShowQuestion, @NonNull AppCompatTextView tvAnswer,
      @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.btnShowQuestion = btnShowQuestion;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root of item_faq is returned, not parent, because attaching is disabled here; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // A failed lookup leaves its id in place for the error message below.
    int id;
    // A break leaves id on the first absent view: a layout that has btnShowQuestion but is missing
    // tvAnswer reports tvAnswer and never searches for tvQuestion.
    missingId: {
      id = R.id.btnShowQuestion;
      AppCompatImageButton btnShowQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnShowQuestion == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      AppCompatTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless item_faq's root is a ConstraintLayout.
      return new ItemFaqBinding((ConstraintLayout) rootView, btnShowQuestion, tvAnswer, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
