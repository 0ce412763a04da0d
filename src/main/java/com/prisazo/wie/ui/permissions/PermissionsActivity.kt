/*
 * Shows a card for each missing permission and for draw-over-apps access, and lets the user grant
 * them or skip. updateUI hides each card whose permission is already held. Every path where
 * requiredPermissionsGranted and canDrawOverlays both hold ends in
 * startUsingAppAfterGrantPermissions. That method marks permissions as requested, opens login when
 * no user token is stored, otherwise opens home unless it is already active, and then finishes.
 * Rechecks are triggered by the runtime-permission callback, onActivityResult for the overlay
 * request code, onStart after PermissionDialog has sent the user to settings, and the dialog's
 * cancel callback.
 */
package com.prisazo.wie.ui.permissions

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.REQUEST_ID_OVERLAY_PERMISSIONS
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.enableDrawOverlay
import com.prisazo.wie.application.extinsions.hasAllPermissionsGranted
import com.prisazo.wie.application.extinsions.isPermissionsGranted
import com.prisazo.wie.application.extinsions.requestCallPermissions
import com.prisazo.wie.application.extinsions.requestForegroundServicePermission
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.setShouldShowStatus
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ActivityPermissionsBinding
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.permissions.dialogs.PermissionDialog
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity

class PermissionsActivity : BaseActivity<ActivityPermissionsBinding>(ActivityPermissionsBinding::inflate),
    View.OnClickListener, PermissionDialog.PermissionDialogListener {

    override fun bindView(savedInstanceState: Bundle?) {
        requestForegroundServicePermission(this)
        setListeners()
        updateUI()
        // Records when this screen was bound, in epoch milliseconds; each bindView overwrites the
        // previous value.
        pref.lastTimeAskForThePermissions = System.currentTimeMillis()
    }

    private fun setListeners() {
        binding.btnContinue.setOnClickListener(this)
        binding.btnSkipForNow.setOnClickListener(this)
    }

    private fun updateUI() {

        if (canDrawOverlays(this)) {
            binding.cardDrawOverApps.setGone()
        } else {
            binding.cardDrawOverApps.setVisible()
        }

        if (isPermissionsGranted(this, arrayOf(Manifest.permission.CALL_PHONE))) {
            binding.cardPhone.setGone()
        } else {
            binding.cardPhone.setVisible()
        }

        if (isPermissionsGranted(this, arrayOf(Manifest.permission.READ_CALL_LOG))) {
            binding.cardCallLog.setGone()
        } else {
            binding.cardCallLog.setVisible()
        }

        // Before API 33 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission, so the card is
        // hidden without checking it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            isPermissionsGranted(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        ) {
            binding.cardNotificationsPermission.setGone()
        } else {
            binding.cardNotificationsPermission.setVisible()
        }

        if (isPermissionsGranted(this, arrayOf(Manifest.permission.READ_CONTACTS))) {
            binding.cardContacts.setGone()
        } else {
            binding.cardContacts.setVisible()
        }
    }

    private fun startUsingAppAfterGrantPermissions() {
        pref.permissionsHasRequested = true
        // With an empty token the login screen opens. Otherwise home opens only if it is not
        // already active; if it is, nothing starts and finish() simply returns to it.
        if (pref.getUserToken().isEmpty())
            startActivity(Intent(this, SocialLoginActivity::class.java))
        else if (!HomeActivity.isActive)
            startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnContinue.id -> {
                // Continue moves on only when both checks pass. Otherwise it starts the permission
                // request, and the outcome comes back through the callbacks below.
                if (requiredPermissionsGranted(this) && canDrawOverlays(this)) {
                    startUsingAppAfterGrantPermissions()
                } else {
                    requestCallPermissions(this, this)
                }
                // Set on both branches, so it is true even when only a request was started.
                pref.permissionsHasRequested = true
            }

            binding.btnSkipForNow.id -> {
                startUsingAppAfterGrantPermissions()
            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the overlay request code is handled. If overlay access is granted but other
        // permissions are still missing, only the overlay card is hidden and the other cards are
        // left as they were.
        if (requestCode == REQUEST_ID_OVERLAY_PERMISSIONS) {
            if (requiredPermissionsGranted(this) && canDrawOverlays(this)) {
                startUsingAppAfterGrantPermissions()
            } else if (canDrawOverlays(this)) {
                binding.cardDrawOverApps.setGone()
            } else {
                binding.cardDrawOverApps.setVisible()
            }
        }
    }


    override fun onCancelClick() {
        // The dialog was dismissed, so every card is re-evaluated in case something changed
        // meanwhile.
        updateUI()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flag is shared and static; clearing it here keeps a later instance's onStart from
        // treating its first start as a return from settings.
        PermissionDialog.PERMISSION_ASKED_FROM_SETTINGS = false
    }

    override fun onStart() {
        super.onStart()
        // A normal start returns here; the recheck runs only after the dialog has sent the user to
        // settings.
        if (!PermissionDialog.PERMISSION_ASKED_FROM_SETTINGS) return
        if (requiredPermissionsGranted(this) && canDrawOverlays(this)) {
            startUsingAppAfterGrantPermissions()
        } else {
            updateUI()
        }

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results with request code 90 are dropped before any check.
        if (requestCode == 90) return
        val allGranted = hasAllPermissionsGranted(grantResults)
        // When every requested permission was granted, the cards are refreshed first. The app then
        // continues if overlay access is also held, or asks for overlay access when it is the only
        // thing missing.
        if (allGranted) {
            updateUI()
            if (requiredPermissionsGranted(this) && canDrawOverlays(this)) {
                startUsingAppAfterGrantPermissions()
            } else if (requiredPermissionsGranted(this) && !canDrawOverlays(this)) {
                enableDrawOverlay()
            }

            return
        }
        // After any denial, setShouldShowStatus runs once per requested permission and the cards
        // are not refreshed; the list built by map is discarded, so it acts only as a loop.
        permissions.map { setShouldShowStatus(this, it) }
    }

}
