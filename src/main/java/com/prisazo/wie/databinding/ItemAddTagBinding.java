/*
 * Gives typed, direct access to the seven child views of the item_add_tag layout, whose root is a
 * LinearLayoutCompat. Both inflate overloads inflate the layout and pass its root to bind, which
 * is the only code that builds an instance. bind looks up each child by id and throws a
 * NullPointerException naming the first absent id, so a binding that exists has every field set.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemAddTagBinding implements ViewBinding {
  /**
   * This is the top view of the layout. bind casts the passed root to LinearLayoutCompat, so a
   * root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView btnAddTagWhenNoNames;

  @NonNull
  public final MaterialCardView cardAddName;

  @NonNull
  public final MaterialCardView cardNotification;

  @NonNull
  public final AppCompatTextView tvDoYouKnowTheNumber;

  @NonNull
  public final AppCompatTextView tvDoYouKnowTheNumberDesc;

  @NonNull
  public final AppCompatTextView tvWeAreSearching;

  @NonNull
  public final View viewLine;

  private ItemAddTagBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView btnAddTagWhenNoNames, @NonNull MaterialCardView cardAddName,
      @NonNull MaterialCardView cardNotification, @NonNull AppCompatTextView tvDoYouKnowTheNumber,
      @NonNull AppCompatTextView tvDoYouKnowTheNumberDesc, @NonNull AppCompatTextView tvWeAreSearching,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnAddTagWhenNoNames = btnAddTagWhenNoNames;
    this.cardAddName = cardAddName;
    this.cardNotification = cardNotification;
    this.tvDoYouKnowTheNumber = tvDoYouKnowTheNumber;
    this.tvDoYouKnowTheNumberDesc = tvDoYouKnowTheNumberDesc;
    this.tvWeAreSearching = tvWeAreSearching;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not create layout params for the root from its XML
    // layout_ attributes, and the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's XML layout params are built for that container. Attach is
    // always false, so the returned view is the item root and not the parent; addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.item_add_tag, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddTagBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view. For
    // example, if cardNotification is missing, id is R.id.cardNotification and the four lookups
    // after it never run.
    missingId: {
      id = R.id.btnAddTagWhenNoNames;
      AppCompatTextView btnAddTagWhenNoNames = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTagWhenNoNames == null) {
        break missingId;
      }

      id = R.id.cardAddName;
      MaterialCardView cardAddName = ViewBindings.findChildViewById(rootView, id);
      if (cardAddName == null) {
        break missingId;
      }

      id = R.id.cardNotification;
      MaterialCardView cardNotification = ViewBindings.findChildViewById(rootView, id);
      if (cardNotification == null) {
        break missingId;
      }

      id = R.id.tvDoYouKnowTheNumber;
      AppCompatTextView tvDoYouKnowTheNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDoYouKnowTheNumber == null) {
        break missingId;
      }

      id = R.id.tvDoYouKnowTheNumberDesc;
      AppCompatTextView tvDoYouKnowTheNumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDoYouKnowTheNumberDesc == null) {
        break missingId;
      }

      id = R.id.tvWeAreSearching;
      AppCompatTextView tvWeAreSearching = ViewBindings.findChildViewById(rootView, id);
      if (tvWeAreSearching == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemAddTagBinding((LinearLayoutCompat) rootView, btnAddTagWhenNoNames, cardAddName,
          cardNotification, tvDoYouKnowTheNumber, tvDoYouKnowTheNumberDesc, tvWeAreSearching,
          viewLine);
    }
    // Reports the resource name, such as "com.prisazo.wie:id/viewLine", rather than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
