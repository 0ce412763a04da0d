/*
 * Settings screen for spam blocking, dialer mode and the permissions that caller ID needs.
 * bindView asks for the foreground-service permission, draws the current state with updateUI, then
 * wires the listeners. updateUI runs again on onStart, after every activity result and after a
 * fully granted permission request, so the rows follow permission changes made in system screens.
 * The switches write straight to pref. enableCallerId works as a chain: each tap or result
 * launches only the next missing step.
 */
package com.prisazo.wie.ui.dialSettings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.REQUEST_ID_OVERLAY_PERMISSIONS_FROM_DIAL_SETTINGS
import com.prisazo.wie.application.extinsions.callLogPermissionsGranted
import com.prisazo.wie.application.extinsions.canDrawOverlays
import com.prisazo.wie.application.extinsions.enableDrawOverlay
import com.prisazo.wie.application.extinsions.hasAllPermissionsGranted
import com.prisazo.wie.application.extinsions.isAlreadyTheDefaultScreeningApp
import com.prisazo.wie.application.extinsions.requestCallPermissions
import com.prisazo.wie.application.extinsions.requestForegroundServicePermission
import com.prisazo.wie.application.extinsions.requestScreeningRole
import com.prisazo.wie.application.extinsions.requiredPermissionsGranted
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setShouldShowStatus
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.databinding.ActivityDialSettingsBinding
import com.prisazo.wie.ui.permissions.dialogs.PermissionDialog

class DialSettingsActivity :
    BaseActivity<ActivityDialSettingsBinding>(ActivityDialSettingsBinding::inflate),
    PermissionDialog.PermissionDialogListener {

    // REQUEST_ID_OVERLAY_PERMISSIONS_FROM_DIAL_SETTINGS is used for the draw-over-apps permission request
    private fun enableCallerId() {
        // On Q and above, caller ID needs the overlay permission plus the call-screening role.
        // Below Q it needs the overlay permission plus the runtime call permissions. When the
        // overlay grant comes back through onActivityResult, this method runs again and moves on
        // to the second step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!canDrawOverlays(this)) {
                enableDrawOverlay(this, REQUEST_ID_OVERLAY_PERMISSIONS_FROM_DIAL_SETTINGS)
            } else if (!isAlreadyTheDefaultScreeningApp(this)) {
                requestScreeningRole(this)
            }
        } else {
            if (!canDrawOverlays(this)) {
                enableDrawOverlay(this, REQUEST_ID_OVERLAY_PERMISSIONS_FROM_DIAL_SETTINGS)
            } else if (!requiredPermissionsGranted(this)) {
                requestCallPermissions(this, this)
            }
        }

    }

    private fun setListeners() {
        // Each switch saves its new state to pref as soon as it is toggled.
        binding.switchButtonBlockSpam.setOnCheckedChangeListener { _, isChecked ->
            pref.isAutoBlockSpam = isChecked
        }
        binding.switchButtonDialer.setOnCheckedChangeListener { _, isChecked ->
            pref.isOpenAppInDialerMode = isChecked
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        // If overlay is already allowed, the tap only hides the row. Otherwise enableDrawOverlay
        // is called without the dial-settings request code.
        binding.btnEnableDrawOverApps.setOnClickListener {
            if (canDrawOverlays(this)) {
                binding.lnEnableDrawOverApps.setGone()
            } else {
                enableDrawOverlay(this)
            }
        }

        binding.btnEnableCallerId.setOnClickListener {
            enableCallerId()
        }
        binding.btnEnablePermissions.setOnClickListener {
            requestCallPermissions(this, this)
        }
    }

    private fun updateUI() {
        binding.switchButtonDialer.setChecked(pref.isOpenAppInDialerMode)
        // Below Q the auto-block row is always hidden. The caller-ID row shows unless call-log
        // permissions and overlay are both granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            binding.consSAutoBlockSpams.setGone()
            binding.lnEnableCallerID.setGone()
            if (callLogPermissionsGranted(this) && canDrawOverlays(this)) {
                binding.lnEnableCallerID.setGone()
            } else {
                binding.lnEnableCallerID.setVisible()

            }
        } else {
            binding.consSAutoBlockSpams.setVisible()
            // On Q and above, the spam switch is usable only when the app holds the screening role
            // and can draw overlays. Otherwise it is dimmed to half opacity, disabled and shown
            // unchecked.
            if (isAlreadyTheDefaultScreeningApp(this) && canDrawOverlays(this)) {
                binding.lnEnableCallerID.setGone()
                binding.consSAutoBlockSpams.alpha = 1f

                binding.switchButtonBlockSpam.isEnabled = true
                binding.switchButtonBlockSpam.setChecked(
                    pref.isAutoBlockSpam
                )

            } else {
                binding.lnEnableCallerID.setVisible()
                binding.consSAutoBlockSpams.alpha = 0.5f

                binding.switchButtonBlockSpam.isEnabled = false
                binding.switchButtonBlockSpam
                    .setChecked(false)

            }
        }

        // The overlay row and the permissions row are shown the same way on every Android version.
        if (canDrawOverlays(this)) {
            binding.lnEnableDrawOverApps.setGone()
        } else {
            binding.lnEnableDrawOverApps.setVisible()
        }
        if (requiredPermissionsGranted(this)) {
            binding.lnPermissions.setGone()
        } else {
            binding.lnPermissions.setVisible()
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // Order matters here: updateUI sets the switches before their listeners are attached.
        requestForegroundServicePermission(this)
        updateUI()
        setListeners()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The UI is refreshed for every request code, since the overlay and role screens both
        // return through here.
        updateUI()
        when (requestCode) {
            REQUEST_ID_OVERLAY_PERMISSIONS_FROM_DIAL_SETTINGS -> enableCallerId()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Only a full grant refreshes the UI and reaches super. On any denial, every requested
        // permission name, granted or not, goes to setShouldShowStatus and the method returns. For
        // example, results of granted and denied send both names.
        if (grantResults.hasAllPermissionsGranted()) {
        } else {
            permissions.forEach {
                setShouldShowStatus(this, it)
            }
            return
        }

        updateUI()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Refreshes on each return to the screen, so changes made in system settings show up.
     */
    override fun onStart() {
        super.onStart()
        updateUI()
    }

    /**
     * Cancelling the permission dialog does nothing on this screen.
     */
    override fun onCancelClick() {

    }
}
