/*
 * Provider that always returns the fragment it was constructed with.
 */
package com.prisazo.wie.ui.search.dialogs.action

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
