/*
 * Hosts four child fragments in a ViewPager controlled by a TabLayout, plus a floating dial
 * button. bindView creates the fragments first, then setTabs builds the pager adapter from them in
 * fixed order: dialer, contacts, favorites, blocked. Pager swipes update the selected tab, and tab
 * selection moves the pager, so the two stay in step. Activity results are forwarded to the dialer
 * child before the base handling runs.
 */
package com.prisazo.wie.ui.home.fragments.dialer

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.prisazo.wie.application.base.ui.BaseFragment
import com.prisazo.wie.application.base.ui.BasePagerAdapter
import com.prisazo.wie.application.extinsions.setGone
import com.prisazo.wie.application.extinsions.setVisible
import com.prisazo.wie.application.extinsions.startCall
import com.prisazo.wie.databinding.FragmentHomeDialerBinding
import com.prisazo.wie.ui.home.fragments.blocked.BlockedFragment
import com.prisazo.wie.ui.home.fragments.contacts.ContactsFragment
import com.prisazo.wie.ui.home.fragments.favorites.FavoritesFragment
import com.google.android.material.tabs.TabLayout

class HomeDialerFragment : BaseFragment<FragmentHomeDialerBinding>(FragmentHomeDialerBinding::inflate) {
    /**
     * These are assigned only in initFragment. Reading any of them before bindView runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialerFragment: DialerFragment
    lateinit var contactsFragment: ContactsFragment
    lateinit var favoritesFragment: FavoritesFragment
    lateinit var blockedFragment: BlockedFragment
    /**
     * Builds a new list on each call. Its order fixes the tab positions, so the blocked page's
     * index 3 is what onTabSelected tests for.
     */
    private fun fragmentList() = mutableListOf<Fragment>().apply {
        add(dialerFragment)
        add(contactsFragment)
        add(favoritesFragment)
        add(blockedFragment)
    }

    private fun initFragment() {
        dialerFragment = DialerFragment()
        contactsFragment = ContactsFragment()
        favoritesFragment = FavoritesFragment()
        blockedFragment = BlockedFragment()
    }

    private fun setTabs() {
        binding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // childFragmentManager scopes the pages to this fragment rather than to the activity.
        binding.pager.adapter = BasePagerAdapter(fragmentList(), childFragmentManager)
        binding.pager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pager.currentItem = tab.position
                // The dial button is hidden on the blocked tab
                if (tab.position != 3) binding.fabDial.setVisible()
                else  binding.fabDial.setGone()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

    }

    override fun bindView(savedInstanceState: Bundle?) {
        // initFragment must run before setTabs, because fragmentList reads the lateinit fields.
        initFragment()
        setTabs()
        binding.fabDial.setOnClickListener { requireActivity().startCall("") }
    }

    /**
     * Only dialerFragment gets the result. The catch also absorbs the exception thrown if dialerFragment was
     * never initialized.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            dialerFragment.onActivityResult(requestCode, resultCode, data)
        } catch (_: Exception) {
        }
        // The base handling runs whether or not forwarding to the dialer threw.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
