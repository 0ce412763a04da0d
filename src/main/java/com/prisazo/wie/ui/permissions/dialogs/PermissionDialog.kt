package com.prisazo.wie.ui.permissions.dialogs

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.prisazo.wie.R
import com.prisazo.wie.application.extinsions.openSettings
import com.prisazo.wie.databinding.DialogPermissionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shown instead of the system request when the user chose "don't ask again" for a permission the
 * app needs: it says which permissions are missing and why, and "grant" opens the app's system
 * settings page, where they can still be allowed. The host checks again when it comes back
 * (PERMISSION_ASKED_FROM_SETTINGS tells it the user went there).
 */
class PermissionDialog : BottomSheetDialogFragment() {
    private var _binding: DialogPermissionBinding? = null
    private val binding get() = _binding!!

    /**
     * Held only in memory, so an instance the system recreates reports nothing.
     */
    private var permissionDialogListener: PermissionDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ActionBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = getString(R.string.permission_required)
        showMissingPermissions()
        setListeners()
    }

    /**
     * One line for each missing permission the app asks for; with none missing the layout's text
     * stays.
     */
    private fun showMissingPermissions() {
        val context = requireContext()
        val lines = listOf(
            Manifest.permission.CALL_PHONE to R.string.text_phone_call_desc,
            Manifest.permission.READ_CALL_LOG to R.string.text_call_log_desc,
            Manifest.permission.READ_CONTACTS to R.string.text_contacts_desc
        ).filter { (permission, _) ->
            ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
        }.map { (_, desc) -> getString(desc) }
        if (lines.isNotEmpty()) {
            binding.tvDesc.text = lines.joinToString("\n")
        }
    }

    private fun setListeners() {
        binding.btnGrant.setOnClickListener {
            PERMISSION_ASKED_FROM_SETTINGS = true
            activity?.openSettings()
            dismiss()
        }
        binding.btnCancel.setOnClickListener {
            permissionDialogListener?.onCancelClick()
            dismiss()
        }
    }

    /**
     * Back or a swipe down counts as cancel too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        permissionDialogListener?.onCancelClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Returns this for chaining after newInstance.
     */
    fun setPermissionDialogListener(permissionDialogListener: PermissionDialogListener): PermissionDialog {
        this.permissionDialogListener = permissionDialogListener
        return this
    }

    interface PermissionDialogListener {
        /**
         * The user closed the dialog without going to the settings.
         */
        fun onCancelClick()
    }

    companion object {
        val TAG = "PermissionDialog"

        /**
         * Set when "grant" sent the user to the system settings; the host reads it in onStart to
         * check the permissions again, and clears it.
         */
        var PERMISSION_ASKED_FROM_SETTINGS = false

        fun newInstance(): PermissionDialog {
            return PermissionDialog()
        }
    }
}
