/*
 * Runnable that branches on mode: 0 calls HomeActivity.forwardOfferTimeUpdate, and any other value
 * calls HomeActivityRunOfferBanner2.updateOfferTimerUi, both with activity and ref.
 */
package com.prisazo.wie.ui.home

import kotlin.jvm.internal.Ref

class HomeActivityRunnable2(
    val activity: HomeActivity,
    val ref: Ref.ObjectRef<*>,
    val mode: Int
) : Runnable {
    override fun run() {
    when (mode) {
    0 -> HomeActivity.forwardOfferTimeUpdate(activity, ref)
    else -> HomeActivityRunOfferBanner2.updateOfferTimerUi(activity, ref)
    }
    }
}
