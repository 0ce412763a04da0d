/*
 * Gives typed, final access to the 22 named views of the caller-ID layout. The inflate overloads
 * build the tree and pass its root to bind. bind checks 21 children by id in a fixed order and
 * takes lnParent by casting the root itself. The first missing child ends binding with a
 * NullPointerException; otherwise the private constructor receives every view, and the object only
 * holds these references without ever reassigning them.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.activity_caller_id, the caller-ID card shown over other apps.
 * lnParent and the private root refer to the same LinearLayout.
 */
public final class ActivityCallerIdBinding implements ViewBinding {
  /**
   * Exposed through getRoot with a LinearLayout return type; bind casts the root to LinearLayout
   * twice, once for lnParent and once for this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the ad library's view type; this class only binds it and makes no calls on it.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout consContact;

  @NonNull
  public final MaterialTextView idDotPhoneCarrier;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final AppCompatImageView ivUserImage;

  @NonNull
  public final AppCompatImageView ivVs;

  @NonNull
  public final LinearLayout lnCall;

  @NonNull
  public final LinearLayoutCompat lnContent;

  @NonNull
  public final LinearLayout lnLogo;

  @NonNull
  public final LinearLayout lnMessage;

  @NonNull
  public final LinearLayout lnNames;

  /**
   * Holds the same object as rootView, so lnParent == getRoot() is true and any change made
   * through one is seen through the other.
   */
  @NonNull
  public final LinearLayout lnParent;

  @NonNull
  public final LinearLayout lnSave;

  @NonNull
  public final LinearLayout lnSpam;

  @NonNull
  public final MaterialTextView tvCarrierName;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvNames;

  @NonNull
  public final MaterialTextView tvPhoneNumber;

  @NonNull
  public final MaterialTextView tvPremium;

  @NonNull
  public final MaterialTextView tvUser;

  /**
   * Private and reached only from bind after every lookup has returned non-null. Many neighbouring
   * parameters share a type, so the argument order in bind must match this list, or views land in
   * the wrong fields without a compile error.
   */
  private ActivityCallerIdBinding(@NonNull LinearLayout rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout consContact, @NonNull MaterialTextView idDotPhoneCarrier,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFlag,
      @NonNull AppCompatImageView ivPremium, @NonNull AppCompatImageView ivUserImage,
      @NonNull AppCompatImageView ivVs, @NonNull LinearLayout lnCall,
      @NonNull LinearLayoutCompat lnContent, @NonNull LinearLayout lnLogo,
      @NonNull LinearLayout lnMessage, @NonNull LinearLayout lnNames,
      @NonNull LinearLayout lnParent, @NonNull LinearLayout lnSave, @NonNull LinearLayout lnSpam,
      @NonNull MaterialTextView tvCarrierName, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvNames, @NonNull MaterialTextView tvPhoneNumber,
      @NonNull MaterialTextView tvPremium, @NonNull MaterialTextView tvUser) {
    this.rootView = rootView;
    this.adView = adView;
    this.consContact = consContact;
    this.idDotPhoneCarrier = idDotPhoneCarrier;
    this.ivBack = ivBack;
    this.ivFlag = ivFlag;
    this.ivPremium = ivPremium;
    this.ivUserImage = ivUserImage;
    this.ivVs = ivVs;
    this.lnCall = lnCall;
    this.lnContent = lnContent;
    this.lnLogo = lnLogo;
    this.lnMessage = lnMessage;
    this.lnNames = lnNames;
    this.lnParent = lnParent;
    this.lnSave = lnSave;
    this.lnSpam = lnSpam;
    this.tvCarrierName = tvCarrierName;
    this.tvName = tvName;
    this.tvNames = tvNames;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvPremium = tvPremium;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; the caller must add getRoot() to a window or container.
   */
  @NonNull
  public static ActivityCallerIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws. A non-null parent also
   * lets the inflater build the root's layout params while attaching stays deferred.
   */
  @NonNull
  public static ActivityCallerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_caller_id, parent, false);
    // Adding happens before bind, so a failed bind leaves the root already attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a LinearLayout. A root of another class throws ClassCastException at the
   * lnParent cast, which runs only after the first thirteen lookups succeed.
   */
  @NonNull
  public static ActivityCallerIdBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, so with both ivFlag and tvUser absent the break
      // comes at ivFlag and only that id is named.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.consContact;
      ConstraintLayout consContact = ViewBindings.findChildViewById(rootView, id);
      if (consContact == null) {
        break missingId;
      }

      id = R.id.idDotPhoneCarrier;
      MaterialTextView idDotPhoneCarrier = ViewBindings.findChildViewById(rootView, id);
      if (idDotPhoneCarrier == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.ivUserImage;
      AppCompatImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.ivVs;
      AppCompatImageView ivVs = ViewBindings.findChildViewById(rootView, id);
      if (ivVs == null) {
        break missingId;
      }

      id = R.id.lnCall;
      // findChildViewById returns its type unchecked: if lnCall's id sits on a view that is not a
      // LinearLayout, this assignment throws ClassCastException instead of taking the missing-id
      // path.
      LinearLayout lnCall = ViewBindings.findChildViewById(rootView, id);
      if (lnCall == null) {
        break missingId;
      }

      id = R.id.lnContent;
      LinearLayoutCompat lnContent = ViewBindings.findChildViewById(rootView, id);
      if (lnContent == null) {
        break missingId;
      }

      id = R.id.lnLogo;
      LinearLayout lnLogo = ViewBindings.findChildViewById(rootView, id);
      if (lnLogo == null) {
        break missingId;
      }

      id = R.id.lnMessage;
      LinearLayout lnMessage = ViewBindings.findChildViewById(rootView, id);
      if (lnMessage == null) {
        break missingId;
      }

      id = R.id.lnNames;
      LinearLayout lnNames = ViewBindings.findChildViewById(rootView, id);
      if (lnNames == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by a cast, not a lookup.
      LinearLayout lnParent = (LinearLayout) rootView;

      // id still holds R.id.lnNames here, since the cast set no id; it is overwritten on this line
      // before it could ever be reported.
      id = R.id.lnSave;
      LinearLayout lnSave = ViewBindings.findChildViewById(rootView, id);
      if (lnSave == null) {
        break missingId;
      }

      id = R.id.lnSpam;
      LinearLayout lnSpam = ViewBindings.findChildViewById(rootView, id);
      if (lnSpam == null) {
        break missingId;
      }

      id = R.id.tvCarrierName;
      MaterialTextView tvCarrierName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarrierName == null) {
        break missingId;
      }

      id = R.id.tvName;
      // tvName and tvNames are separate ids, each checked on its own. A layout with only tvNames
      // fails here, and one with only tvName fails at the next step.
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNames;
      MaterialTextView tvNames = ViewBindings.findChildViewById(rootView, id);
      if (tvNames == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      MaterialTextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvPremium;
      MaterialTextView tvPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvPremium == null) {
        break missingId;
      }

      id = R.id.tvUser;
      // A view found under an id counts even when hidden or gone; only absence from the tree
      // causes the break.
      MaterialTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // lnParent and the rootView cast are the same object, passed into two parameters.
      return new ActivityCallerIdBinding((LinearLayout) rootView, adView, consContact,
          idDotPhoneCarrier, ivBack, ivFlag, ivPremium, ivUserImage, ivVs, lnCall, lnContent,
          lnLogo, lnMessage, lnNames, lnParent, lnSave, lnSpam, tvCarrierName, tvName, tvNames,
          tvPhoneNumber, tvPremium, tvUser);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name rather than the integer id, and the exception
    // reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
