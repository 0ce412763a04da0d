/*
 * Binds the contact call-history layout to typed final fields. The two inflate overloads build the
 * view tree and pass its root to bind. bind looks up 42 child views by id in a fixed order; at the
 * first one missing it leaves its labelled block and throws a NullPointerException naming that id.
 * Otherwise it casts the root to ConstraintLayout and calls the private constructor. The resulting
 * object only holds references and keeps no other state, so text, visibility and listeners on
 * these views are all set by its callers.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of R.layout.activity_contact_call_history: the call counts, the day/night share
 * bars, the totals and the call log of one number.
 */
public final class ActivityContactCallHistoryBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to ConstraintLayout; reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain FrameLayout; this class puts nothing into it and sets nothing on it.
   */
  @NonNull
  public final FrameLayout adviewContainer;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * Bound beside layoutPermissionRequired but with no link between them here; any listener or
   * visibility change comes from the caller.
   */
  @NonNull
  public final MaterialButton btnGrant;

  @NonNull
  public final AppCompatImageButton btnOptions;

  @NonNull
  public final AppCompatImageButton btnRefresh;

  /**
   * Typed as FloatingActionButton, so that class's show() and hide() are available on it directly.
   */
  @NonNull
  public final FloatingActionButton fabCall;

  /**
   * The four Guideline fields are ConstraintLayout helpers that draw nothing and only position
   * other views. bind still checks each like any other view, so removing one from the layout makes
   * binding fail.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  /**
   * A LinearLayoutCompat container that bind requires whatever its visibility, so the layout must
   * keep this id.
   */
  @NonNull
  public final LinearLayoutCompat layoutPermissionRequired;

  /**
   * The eight ln…Day and ln…Night fields pair each of incoming, missed, outgoing and rejected with
   * a day row and a night row. Each row has a tv…Percentage field of the same kind and time.
   */
  @NonNull
  public final LinearLayout lnIncomingDay;

  @NonNull
  public final LinearLayout lnIncomingNight;

  @NonNull
  public final LinearLayout lnMissedDay;

  @NonNull
  public final LinearLayout lnMissedNight;

  @NonNull
  public final LinearLayout lnOutGoingDay;

  @NonNull
  public final LinearLayout lnOutGoingNight;

  @NonNull
  public final LinearLayout lnRejectedDay;

  @NonNull
  public final LinearLayout lnRejectedNight;

  /**
   * Typed as FrameLayout rather than a progress widget, so only FrameLayout methods are reachable
   * through this field.
   */
  @NonNull
  public final FrameLayout progress;

  /**
   * This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvCallLog;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final MaterialTextView tvBlockedNumber;

  /**
   * Percentage fields follow the same day and night pairing as the ln rows above; this class only
   * holds the text views and computes no values for them.
   */
  @NonNull
  public final MaterialTextView tvIncomingDayPercentage;

  @NonNull
  public final MaterialTextView tvIncomingNightPercentage;

  /**
   * Count fields such as tvIncomingNumber sit apart from the percentage fields; this class holds
   * both kinds and fills in neither.
   */
  @NonNull
  public final MaterialTextView tvIncomingNumber;

  @NonNull
  public final MaterialTextView tvMissedDayPercentage;

  @NonNull
  public final MaterialTextView tvMissedNightPercentage;

  @NonNull
  public final MaterialTextView tvMissedNumber;

  @NonNull
  public final MaterialTextView tvNumber;

  @NonNull
  public final MaterialTextView tvOutGoingDayPercentage;

  @NonNull
  public final MaterialTextView tvOutGoingNightPercentage;

  /**
   * The field name follows the layout id exactly: tvOutgoingNumber has a lower-case g, while the
   * day and night fields spell OutGoing, so renaming an id renames the field too.
   */
  @NonNull
  public final MaterialTextView tvOutgoingNumber;

  @NonNull
  public final MaterialTextView tvRejectedDayPercentage;

  @NonNull
  public final MaterialTextView tvRejectedNightPercentage;

  @NonNull
  public final MaterialTextView tvRejectedNumber;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * tvTotalCalls and the three duration fields are separate text views; nothing here keeps their
   * contents consistent with each other.
   */
  @NonNull
  public final MaterialTextView tvTotalCalls;

  @NonNull
  public final MaterialTextView tvTotalDuration;

  @NonNull
  public final MaterialTextView tvTotalDurationInComing;

  @NonNull
  public final MaterialTextView tvTotalDurationOutGoing;

  /**
   * Last in alphabetical order and also the last lookup in bind, so a layout missing only this id
   * fails after 41 successful lookups.
   */
  @NonNull
  public final MaterialTextView tvVoicemailNumber;

  /**
   * Private and called only from bind once all 42 lookups have succeeded, so no field is ever
   * null. Many neighbouring parameters share a type, so the argument order in bind must match this
   * list, or a swap would still compile.
   */
  private ActivityContactCallHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adviewContainer, @NonNull AppCompatImageButton btnBack,
      @NonNull MaterialButton btnGrant, @NonNull AppCompatImageButton btnOptions,
      @NonNull AppCompatImageButton btnRefresh, @NonNull FloatingActionButton fabCall,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull LinearLayoutCompat layoutPermissionRequired,
      @NonNull LinearLayout lnIncomingDay, @NonNull LinearLayout lnIncomingNight,
      @NonNull LinearLayout lnMissedDay, @NonNull LinearLayout lnMissedNight,
      @NonNull LinearLayout lnOutGoingDay, @NonNull LinearLayout lnOutGoingNight,
      @NonNull LinearLayout lnRejectedDay, @NonNull LinearLayout lnRejectedNight,
      @NonNull FrameLayout progress, @NonNull RecyclerView rvCallLog,
      @NonNull NestedScrollView scrollView, @NonNull MaterialTextView tvBlockedNumber,
      @NonNull MaterialTextView tvIncomingDayPercentage,
      @NonNull MaterialTextView tvIncomingNightPercentage,
      @NonNull MaterialTextView tvIncomingNumber, @NonNull MaterialTextView tvMissedDayPercentage,
      @NonNull MaterialTextView tvMissedNightPercentage, @NonNull MaterialTextView tvMissedNumber,
      @NonNull MaterialTextView tvNumber, @NonNull MaterialTextView tvOutGoingDayPercentage,
      @NonNull MaterialTextView tvOutGoingNightPercentage,
      @NonNull MaterialTextView tvOutgoingNumber, @NonNull MaterialTextView tvRejectedDayPercentage,
      @NonNull MaterialTextView tvRejectedNightPercentage,
      @NonNull MaterialTextView tvRejectedNumber, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTotalCalls, @NonNull MaterialTextView tvTotalDuration,
      @NonNull MaterialTextView tvTotalDurationInComing,
      @NonNull MaterialTextView tvTotalDurationOutGoing, @NonNull MaterialTextView tvVoicemailNumber) {
    // Assignments only; no view is read or changed here, so constructing has no visible effect on
    // the screen.
    this.rootView = rootView;
    this.adviewContainer = adviewContainer;
    this.btnBack = btnBack;
    this.btnGrant = btnGrant;
    this.btnOptions = btnOptions;
    this.btnRefresh = btnRefresh;
    this.fabCall = fabCall;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.layoutPermissionRequired = layoutPermissionRequired;
    this.lnIncomingDay = lnIncomingDay;
    this.lnIncomingNight = lnIncomingNight;
    this.lnMissedDay = lnMissedDay;
    this.lnMissedNight = lnMissedNight;
    this.lnOutGoingDay = lnOutGoingDay;
    this.lnOutGoingNight = lnOutGoingNight;
    this.lnRejectedDay = lnRejectedDay;
    this.lnRejectedNight = lnRejectedNight;
    this.progress = progress;
    this.rvCallLog = rvCallLog;
    this.scrollView = scrollView;
    this.tvBlockedNumber = tvBlockedNumber;
    this.tvIncomingDayPercentage = tvIncomingDayPercentage;
    this.tvIncomingNightPercentage = tvIncomingNightPercentage;
    this.tvIncomingNumber = tvIncomingNumber;
    this.tvMissedDayPercentage = tvMissedDayPercentage;
    this.tvMissedNightPercentage = tvMissedNightPercentage;
    this.tvMissedNumber = tvMissedNumber;
    this.tvNumber = tvNumber;
    this.tvOutGoingDayPercentage = tvOutGoingDayPercentage;
    this.tvOutGoingNightPercentage = tvOutGoingNightPercentage;
    this.tvOutgoingNumber = tvOutgoingNumber;
    this.tvRejectedDayPercentage = tvRejectedDayPercentage;
    this.tvRejectedNightPercentage = tvRejectedNightPercentage;
    this.tvRejectedNumber = tvRejectedNumber;
    this.tvTitle = tvTitle;
    this.tvTotalCalls = tvTotalCalls;
    this.tvTotalDuration = tvTotalDuration;
    this.tvTotalDurationInComing = tvTotalDurationInComing;
    this.tvTotalDurationOutGoing = tvTotalDurationOutGoing;
    this.tvVoicemailNumber = tvVoicemailNumber;
  }

  /**
   * Returns the same object on every call, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach: the root has no parent layout params, and the caller adds getRoot()
   * to a window or container.
   */
  @NonNull
  public static ActivityContactCallHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; parent also
   * supplies layout params for the root during inflation.
   */
  @NonNull
  public static ActivityContactCallHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_contact_call_history, parent, false);
    // The add comes before bind, so when bind throws, the root stays inside parent and no binding
    // is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere, as long as every required id is present under it and the
   * root is a ConstraintLayout.
   */
  @NonNull
  public static ActivityContactCallHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names. With both guideline3 and tvTitle
      // absent, the first break comes at guideline3 and only that id appears in the error.
      id = R.id.adviewContainer;
      FrameLayout adviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adviewContainer == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGrant;
      MaterialButton btnGrant = ViewBindings.findChildViewById(rootView, id);
      if (btnGrant == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      AppCompatImageButton btnOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btnRefresh;
      AppCompatImageButton btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.fabCall;
      FloatingActionButton fabCall = ViewBindings.findChildViewById(rootView, id);
      if (fabCall == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.layoutPermissionRequired;
      // findChildViewById returns its generic type unchecked, so if the view under this id is of
      // another class, the assignment throws ClassCastException rather than breaking to the
      // missing-id path.
      LinearLayoutCompat layoutPermissionRequired = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionRequired == null) {
        break missingId;
      }

      id = R.id.lnIncomingDay;
      // lnIncomingDay and lnIncomingNight are separate ids; a layout that drops either row fails
      // binding even if its percentage text remains.
      LinearLayout lnIncomingDay = ViewBindings.findChildViewById(rootView, id);
      if (lnIncomingDay == null) {
        break missingId;
      }

      id = R.id.lnIncomingNight;
      LinearLayout lnIncomingNight = ViewBindings.findChildViewById(rootView, id);
      if (lnIncomingNight == null) {
        break missingId;
      }

      id = R.id.lnMissedDay;
      LinearLayout lnMissedDay = ViewBindings.findChildViewById(rootView, id);
      if (lnMissedDay == null) {
        break missingId;
      }

      id = R.id.lnMissedNight;
      LinearLayout lnMissedNight = ViewBindings.findChildViewById(rootView, id);
      if (lnMissedNight == null) {
        break missingId;
      }

      id = R.id.lnOutGoingDay;
      LinearLayout lnOutGoingDay = ViewBindings.findChildViewById(rootView, id);
      if (lnOutGoingDay == null) {
        break missingId;
      }

      id = R.id.lnOutGoingNight;
      LinearLayout lnOutGoingNight = ViewBindings.findChildViewById(rootView, id);
      if (lnOutGoingNight == null) {
        break missingId;
      }

      id = R.id.lnRejectedDay;
      LinearLayout lnRejectedDay = ViewBindings.findChildViewById(rootView, id);
      if (lnRejectedDay == null) {
        break missingId;
      }

      id = R.id.lnRejectedNight;
      LinearLayout lnRejectedNight = ViewBindings.findChildViewById(rootView, id);
      if (lnRejectedNight == null) {
        break missingId;
      }

      id = R.id.progress;
      // A null result means the id was not found under the root; a view that exists but is hidden
      // or gone is still found and accepted.
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rvCallLog;
      RecyclerView rvCallLog = ViewBindings.findChildViewById(rootView, id);
      if (rvCallLog == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBlockedNumber;
      MaterialTextView tvBlockedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockedNumber == null) {
        break missingId;
      }

      id = R.id.tvIncomingDayPercentage;
      MaterialTextView tvIncomingDayPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingDayPercentage == null) {
        break missingId;
      }

      id = R.id.tvIncomingNightPercentage;
      MaterialTextView tvIncomingNightPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingNightPercentage == null) {
        break missingId;
      }

      id = R.id.tvIncomingNumber;
      MaterialTextView tvIncomingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvIncomingNumber == null) {
        break missingId;
      }

      id = R.id.tvMissedDayPercentage;
      MaterialTextView tvMissedDayPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedDayPercentage == null) {
        break missingId;
      }

      id = R.id.tvMissedNightPercentage;
      MaterialTextView tvMissedNightPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedNightPercentage == null) {
        break missingId;
      }

      id = R.id.tvMissedNumber;
      MaterialTextView tvMissedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMissedNumber == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvOutGoingDayPercentage;
      MaterialTextView tvOutGoingDayPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvOutGoingDayPercentage == null) {
        break missingId;
      }

      id = R.id.tvOutGoingNightPercentage;
      MaterialTextView tvOutGoingNightPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvOutGoingNightPercentage == null) {
        break missingId;
      }

      id = R.id.tvOutgoingNumber;
      // R.id.tvOutgoingNumber must match the layout's spelling; an id with other casing is a
      // different resource and fails here.
      MaterialTextView tvOutgoingNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOutgoingNumber == null) {
        break missingId;
      }

      id = R.id.tvRejectedDayPercentage;
      MaterialTextView tvRejectedDayPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectedDayPercentage == null) {
        break missingId;
      }

      id = R.id.tvRejectedNightPercentage;
      MaterialTextView tvRejectedNightPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectedNightPercentage == null) {
        break missingId;
      }

      id = R.id.tvRejectedNumber;
      MaterialTextView tvRejectedNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectedNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalCalls;
      // If two children share an id, the lookup returns the first match it reaches, so only one of
      // them is bound.
      MaterialTextView tvTotalCalls = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCalls == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      MaterialTextView tvTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvTotalDurationInComing;
      MaterialTextView tvTotalDurationInComing = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDurationInComing == null) {
        break missingId;
      }

      id = R.id.tvTotalDurationOutGoing;
      MaterialTextView tvTotalDurationOutGoing = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDurationOutGoing == null) {
        break missingId;
      }

      id = R.id.tvVoicemailNumber;
      MaterialTextView tvVoicemailNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicemailNumber == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root of the wrong class is reported
      // only when all children are present.
      return new ActivityContactCallHistoryBinding((ConstraintLayout) rootView, adviewContainer,
          btnBack, btnGrant, btnOptions, btnRefresh, fabCall, guideline1, guideline2, guideline3,
          guideline4, layoutPermissionRequired, lnIncomingDay, lnIncomingNight, lnMissedDay,
          lnMissedNight, lnOutGoingDay, lnOutGoingNight, lnRejectedDay, lnRejectedNight, progress,
          rvCallLog, scrollView, tvBlockedNumber, tvIncomingDayPercentage,
          tvIncomingNightPercentage, tvIncomingNumber, tvMissedDayPercentage,
          tvMissedNightPercentage, tvMissedNumber, tvNumber, tvOutGoingDayPercentage,
          tvOutGoingNightPercentage, tvOutgoingNumber, tvRejectedDayPercentage,
          tvRejectedNightPercentage, tvRejectedNumber, tvTitle, tvTotalCalls, tvTotalDuration,
          tvTotalDurationInComing, tvTotalDurationOutGoing, tvVoicemailNumber);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The name comes from the root's Resources, so the message shows the id's full resource name
    // rather than the integer; the exception propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
