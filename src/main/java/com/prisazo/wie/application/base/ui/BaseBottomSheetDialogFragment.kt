/*
 * Base for bottom sheet dialogs whose view binding comes from a factory passed in by the subclass,
 * which takes over in bindView once the view exists. Its loading, error, message and success
 * callbacks do nothing. Account deactivation and an unverified email each show one alert. Pressing
 * its submit button opens another activity and finishes every activity in the task.
 */
package com.prisazo.wie.application.base.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.viewbinding.ViewBinding
import com.prisazo.wie.R
import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.application.base.ui.alert.alert.AlertDialog
import com.prisazo.wie.application.extinsions.clearAllNotification
import com.prisazo.wie.application.extinsions.setShortCuts
import com.prisazo.wie.ui.home.HomeActivity
import com.prisazo.wie.ui.search.SearchActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.verifyEmail.VerifyEmailActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment<B:ViewBinding>(
	val bindingFactory: (LayoutInflater) -> B):BottomSheetDialogFragment(),MvvmNavigator {
	/**
	 * Assigned in onCreateView, so reading it earlier throws.
	 */
	lateinit var binding:B

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		binding = bindingFactory(inflater)
		return binding.root
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Called after super so subclasses get the created view and any restored state.
		bindView(savedInstanceState)
	}
	abstract fun bindView(savedInstanceState: Bundle?)
	override fun showLoading() {

	}
	override fun showError(message: String) {

	}
	override fun showError(@StringRes message: Int) {

	}
	override fun showMessage(message: String) {

	}
	override fun showMessage(@StringRes message: Int) {

	}
	override fun successResponse() {

	}
	override fun onAccountIsDeactivated() {
		// Posted to the UI thread so these callbacks may come from background work.
		requireActivity().runOnUiThread {
			// The tag check keeps repeated calls from stacking alerts in this fragment's child
			// manager.
			if (childFragmentManager.findFragmentByTag(AlertDialog.TAG)==null){
				AlertDialog.newInstance(
					2,
					getString(R.string.title_session_has_expired),
					getString(R.string.desc_session_has_expired),
					getString(R.string.btn_okay),
					getString(R.string.btn_cancel)
				).setAlertDialogSubmitListener(object :AlertDialog.AlertDialogListener{
					override fun onAlertSubmitClick() {
						// Only home and search screens clear their notifications and shortcuts
						// before leaving.
						if(requireActivity() is HomeActivity){
							(requireActivity() as HomeActivity).clearAllNotification()
							(requireActivity() as HomeActivity).setShortCuts(false)
						}
						if(requireActivity() is SearchActivity){
							(requireActivity() as SearchActivity).clearAllNotification()
							(requireActivity() as SearchActivity).setShortCuts(false)
						}
						requireActivity().apply {
							// If a login activity already exists in the task, these flags clear
							// the activities above it and reuse it instead of creating another.
							startActivity(
								Intent(
									this,
									SocialLoginActivity::class.java
								).addFlags(
									Intent.FLAG_ACTIVITY_CLEAR_TOP or
											Intent.FLAG_ACTIVITY_SINGLE_TOP
								)
							)
						}

						// Finishing the affinity also closes the activities below, so back cannot
						// return to them.
						requireActivity().finishAffinity()
					}
				}).show(childFragmentManager,AlertDialog.TAG)
			}
		}
	}
	override fun showEmailIsNotVerified() {
		requireActivity().runOnUiThread {
			// This alert uses the activity's fragment manager, so the tag check also sees alerts
			// shown there by other fragments.
			if (requireActivity().supportFragmentManager.findFragmentByTag(AlertDialog.TAG)==null) {
				AlertDialog.newInstance(
					1,
					getString(R.string.title_email_not_verified),
					getString(R.string.message_email_not_verified),
					getString(R.string.btn_verify),
					null
				).setAlertDialogSubmitListener(object :AlertDialog.AlertDialogListener{
					override fun onAlertSubmitClick() {
						requireActivity().apply {
							startActivity(Intent(this,VerifyEmailActivity::class.java))
						}
						requireActivity().finishAffinity()
					}
				}).show(
					requireActivity().supportFragmentManager,
					AlertDialog.TAG
				)
			}
		}
	}

}
