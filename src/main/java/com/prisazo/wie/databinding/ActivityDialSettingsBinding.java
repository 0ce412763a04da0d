/*
 * Gives an activity typed access to the views of the dial settings layout without repeated id
 * lookups. The inflate overloads build the view tree and pass its root to bind. bind finds sixteen
 * required views under that root in a fixed order. It then either constructs the binding or throws
 * a NullPointerException naming the first id it could not find. Every field is final and set only
 * by the private constructor, so a binding never changes after bind returns it.
 */
package com.prisazo.wie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prisazo.wie.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.suke.widget.SwitchButton;

/**
 * Holds the views of R.layout.activity_dial_settings: the dialer and spam-blocking switches and
 * the rows that ask for the caller-ID permissions.
 */
public final class ActivityDialSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the very view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null because bind builds a binding only after that field's
   * lookup succeeded.
   */
  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final MaterialButton btnEnableCallerId;

  @NonNull
  public final MaterialButton btnEnableDrawOverApps;

  @NonNull
  public final MaterialButton btnEnablePermissions;

  /**
   * Same type as the root but a separate child, found by its own id below the root.
   */
  @NonNull
  public final ConstraintLayout consSAutoBlockSpams;

  @NonNull
  public final AppCompatImageView ivBlockSpam;

  @NonNull
  public final AppCompatImageView ivDialer;

  @NonNull
  public final LinearLayout lnEnableCallerID;

  @NonNull
  public final LinearLayout lnEnableDrawOverApps;

  @NonNull
  public final LinearLayout lnPermissions;

  @NonNull
  public final SwitchButton switchButtonBlockSpam;

  @NonNull
  public final SwitchButton switchButtonDialer;

  @NonNull
  public final MaterialTextView tvBlockSpam;

  @NonNull
  public final MaterialTextView tvDialer;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewBar;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * arguments follow the same order as the lookups.
   */
  private ActivityDialSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull MaterialButton btnEnableCallerId,
      @NonNull MaterialButton btnEnableDrawOverApps, @NonNull MaterialButton btnEnablePermissions,
      @NonNull ConstraintLayout consSAutoBlockSpams, @NonNull AppCompatImageView ivBlockSpam,
      @NonNull AppCompatImageView ivDialer, @NonNull LinearLayout lnEnableCallerID,
      @NonNull LinearLayout lnEnableDrawOverApps, @NonNull LinearLayout lnPermissions,
      @NonNull SwitchButton switchButtonBlockSpam, @NonNull SwitchButton switchButtonDialer,
      @NonNull MaterialTextView tvBlockSpam, @NonNull MaterialTextView tvDialer,
      @NonNull MaterialTextView tvTitle, @NonNull View viewBar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEnableCallerId = btnEnableCallerId;
    this.btnEnableDrawOverApps = btnEnableDrawOverApps;
    this.btnEnablePermissions = btnEnablePermissions;
    this.consSAutoBlockSpams = consSAutoBlockSpams;
    this.ivBlockSpam = ivBlockSpam;
    this.ivDialer = ivDialer;
    this.lnEnableCallerID = lnEnableCallerID;
    this.lnEnableDrawOverApps = lnEnableDrawOverApps;
    this.lnPermissions = lnPermissions;
    this.switchButtonBlockSpam = switchButtonBlockSpam;
    this.switchButtonDialer = switchButtonDialer;
    this.tvBlockSpam = tvBlockSpam;
    this.tvDialer = tvDialer;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  /**
   * Typed as ConstraintLayout rather than View, so callers need no cast to use layout-specific
   * methods on the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params from, so the root's own
   * layout_ attributes are ignored until it is placed in a container.
   */
  @NonNull
  public static ActivityDialSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given with attachToParent false still supplies layout params for the root; parent
   * must be non-null whenever attachToParent is true, because it is then dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityDialSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call so that bind always gets the layout root itself.
    View root = inflater.inflate(R.layout.activity_dial_settings, parent, false);
    // Adding the root by hand after inflation leaves the parent with exactly this one new child
    // before the binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable always holds the id of the lookup in progress, so the failure path can report
   * it; ViewBindings.findChildViewById looks below the root, not at the root itself.
   */
  @NonNull
  public static ActivityDialSettingsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path. For
    // example, if tvDialer is absent, the first thirteen lookups succeed and the fourteenth
    // returns null. id still holds R.id.tvDialer, so the message ends with that view's resource
    // name. When several views are missing, only the earliest in this order is reported.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnEnableCallerId;
      MaterialButton btnEnableCallerId = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableCallerId == null) {
        break missingId;
      }

      id = R.id.btnEnableDrawOverApps;
      MaterialButton btnEnableDrawOverApps = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableDrawOverApps == null) {
        break missingId;
      }

      id = R.id.btnEnablePermissions;
      MaterialButton btnEnablePermissions = ViewBindings.findChildViewById(rootView, id);
      if (btnEnablePermissions == null) {
        break missingId;
      }

      id = R.id.consSAutoBlockSpams;
      ConstraintLayout consSAutoBlockSpams = ViewBindings.findChildViewById(rootView, id);
      if (consSAutoBlockSpams == null) {
        break missingId;
      }

      id = R.id.ivBlockSpam;
      AppCompatImageView ivBlockSpam = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockSpam == null) {
        break missingId;
      }

      id = R.id.ivDialer;
      AppCompatImageView ivDialer = ViewBindings.findChildViewById(rootView, id);
      if (ivDialer == null) {
        break missingId;
      }

      id = R.id.lnEnableCallerID;
      LinearLayout lnEnableCallerID = ViewBindings.findChildViewById(rootView, id);
      if (lnEnableCallerID == null) {
        break missingId;
      }

      id = R.id.lnEnableDrawOverApps;
      LinearLayout lnEnableDrawOverApps = ViewBindings.findChildViewById(rootView, id);
      if (lnEnableDrawOverApps == null) {
        break missingId;
      }

      id = R.id.lnPermissions;
      LinearLayout lnPermissions = ViewBindings.findChildViewById(rootView, id);
      if (lnPermissions == null) {
        break missingId;
      }

      id = R.id.switchButtonBlockSpam;
      SwitchButton switchButtonBlockSpam = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonBlockSpam == null) {
        break missingId;
      }

      id = R.id.switchButtonDialer;
      SwitchButton switchButtonDialer = ViewBindings.findChildViewById(rootView, id);
      if (switchButtonDialer == null) {
        break missingId;
      }

      id = R.id.tvBlockSpam;
      MaterialTextView tvBlockSpam = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockSpam == null) {
        break missingId;
      }

      id = R.id.tvDialer;
      MaterialTextView tvDialer = ViewBindings.findChildViewById(rootView, id);
      if (tvDialer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found their view; the root cast comes last, so a
      // missing child is reported before a wrong root type would raise ClassCastException.
      return new ActivityDialSettingsBinding((ConstraintLayout) rootView, btnBack,
          btnEnableCallerId, btnEnableDrawOverApps, btnEnablePermissions, consSAutoBlockSpams,
          ivBlockSpam, ivDialer, lnEnableCallerID, lnEnableDrawOverApps, lnPermissions,
          switchButtonBlockSpam, switchButtonDialer, tvBlockSpam, tvDialer, tvTitle, viewBar);
    }
    // Reached only through a break: id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly here means callers never receive a binding with some views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
