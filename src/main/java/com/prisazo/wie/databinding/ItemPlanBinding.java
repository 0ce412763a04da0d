/*
 * Binds the item_plan layout to typed fields. The inflate overloads build the layout and pass its
 * root to bind. Bind uses the root as consContainerPlan and looks up seven required children by id
 * in a fixed order. It returns one instance whose final fields hold them all. If any lookup comes
 * back null, bind stops at that point and throws with the resource name of the missing id.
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
import com.google.android.material.textview.MaterialTextView;

public final class ItemPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the private root: bind assigns both from rootView.
   */
  @NonNull
  public final ConstraintLayout consContainerPlan;

  @NonNull
  public final AppCompatImageView ivRecommended;

  @NonNull
  public final AppCompatImageView ivRecommendedShape;

  @NonNull
  public final LinearLayoutCompat lnPrice;

  @NonNull
  public final MaterialTextView tvDiscount;

  @NonNull
  public final AppCompatTextView tvMonthlyPrice;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvTotalPrice;

  /**
   * Private, so the only way in is bind, which has null-checked each view first.
   */
  private ItemPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consContainerPlan, @NonNull AppCompatImageView ivRecommended,
      @NonNull AppCompatImageView ivRecommendedShape, @NonNull LinearLayoutCompat lnPrice,
      @NonNull MaterialTextView tvDiscount, @NonNull AppCompatTextView tvMonthlyPrice,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvTotalPrice) {
    this.rootView = rootView;
    this.consContainerPlan = consContainerPlan;
    this.ivRecommended = ivRecommended;
    this.ivRecommendedShape = ivRecommendedShape;
    this.lnPrice = lnPrice;
    this.tvDiscount = tvDiscount;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvName = tvName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for layout params;
    // the flag below decides whether the view is attached.
    View root = inflater.inflate(R.layout.item_plan, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the error path after it; the only
    // normal exit is the return at its end.
    missingId: {
      // Cast, not looked up, because the container is the root; a root that is not a
      // ConstraintLayout throws ClassCastException before any child check.
      ConstraintLayout consContainerPlan = (ConstraintLayout) rootView;

      // id is updated before each lookup, so it names the view being searched whenever a break
      // happens.
      id = R.id.ivRecommended;
      AppCompatImageView ivRecommended = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommended == null) {
        break missingId;
      }

      id = R.id.ivRecommendedShape;
      AppCompatImageView ivRecommendedShape = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedShape == null) {
        break missingId;
      }

      id = R.id.lnPrice;
      LinearLayoutCompat lnPrice = ViewBindings.findChildViewById(rootView, id);
      if (lnPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      MaterialTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvMonthlyPrice;
      AppCompatTextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      AppCompatTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      return new ItemPlanBinding((ConstraintLayout) rootView, consContainerPlan, ivRecommended,
          ivRecommendedShape, lnPrice, tvDiscount, tvMonthlyPrice, tvName, tvTotalPrice);
    }
    // For instance, if tvDiscount is missing, the message ends with "id/tvDiscount" and the three
    // later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
