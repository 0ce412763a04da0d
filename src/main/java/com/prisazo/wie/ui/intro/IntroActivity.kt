/*
 * Runs a swipeable set of intro pages, then sends the user on to sign-in or the splash. bindView
 * either hands off to the policy screen on the first run or builds the pager. initPager loads the
 * titles and descriptions from string arrays; the adapter and the dot indicator both take their
 * size from the titles. updateIndicator keeps the dots and the next button's label in step with
 * the selected page. onClick either moves one page on or leaves through openNextScreen, which
 * clears the task.
 */
package com.prisazo.wie.ui.intro

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.databinding.ActivityIntroBinding
import com.prisazo.wie.databinding.FragmentIntroBinding
import com.prisazo.wie.ui.acceptPolicy.AcceptPolicyActivity
import com.prisazo.wie.ui.socialLogin.SocialLoginActivity
import com.prisazo.wie.ui.splash.SplashActivity

/**
 * The pages that present the app (R.array.title_intro / desc_intro), shown once the language is
 * picked. On the first run the privacy policy comes first: AcceptPolicyActivity clears the
 * first-run flag and comes back here.
 */
class IntroActivity : BaseActivity<ActivityIntroBinding>(ActivityIntroBinding::inflate),
    View.OnClickListener {

    /**
     * Must not be empty, because instantiateItem takes the position modulo its size; with three
     * icons, page 4 gets icons[4 % 3], which is icons[1].
     */
    private val icons = intArrayOf(
        R.drawable.illustration_callid,
        R.drawable.illustration_search_followup,
        R.drawable.iillustration_spamprotection
    )

    /**
     * Both arrays are assigned in initPager before the adapter is attached; getCount and
     * updateIndicator read them, so neither may run earlier.
     */
    private lateinit var titles: Array<String>
    private lateinit var descriptions: Array<String>

    /**
     * One page per title; the icons repeat if there are more titles than icons.
     */
    private inner class IntroPagerAdapter : PagerAdapter() {

        override fun getCount(): Int = titles.size

        // instantiateItem returns the page's root view as its key, so an identity check is enough.
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = FragmentIntroBinding.inflate(LayoutInflater.from(container.context), container, false)
            page.textTitle.text = titles[position]
            // When there are fewer descriptions than titles, the page gets empty text instead of
            // an index error.
            page.textDesc.text = descriptions.getOrElse(position) { "" }
            page.imageIcon.setImageResource(icons[position % icons.size])
            // The pager expects instantiateItem to add the page itself; destroyItem later removes
            // this same root view.
            container.addView(page.root)
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    private fun initPager() {
        titles = resources.getStringArray(R.array.title_intro)
        descriptions = resources.getStringArray(R.array.desc_intro)
        binding.pagerIntro.adapter = IntroPagerAdapter()
        binding.pagerIntro.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
            }
        })
        // There is one dot per title, and clearing first keeps the count at titles.size if
        // initPager runs again.
        binding.indicator.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen._8sdp)
        titles.forEach { _ ->
            binding.indicator.addView(AppCompatImageView(this).apply {
                layoutParams = LinearLayoutCompat.LayoutParams(size, size).apply {
                    // Half a dot of margin on each side leaves a gap of one dot width between
                    // neighbours.
                    marginStart = size / 2
                    marginEnd = size / 2
                }
            })
        }
        // The listener only fires on later page changes, so the first dot and the button label are
        // set here.
        updateIndicator(0)
    }

    private fun updateIndicator(position: Int) {
        for (i in 0 until binding.indicator.childCount) {
            (binding.indicator.getChildAt(i) as AppCompatImageView).setImageResource(
                if (i == position) R.drawable.circle_selected_intro else R.drawable.circle_unselected_intro
            )
        }
        // The label matches onClick, which leaves the intro once next reaches titles.size; with
        // three titles, position 2 shows continue.
        binding.btnNext.text =
            getString(if (position == titles.size - 1) R.string.btn_continue else R.string.btn_next)
    }

    /**
     * Signed-out users go to sign in; a signed-in user (a language change) goes through the
     * splash, which picks the right screen.
     */
    private fun openNextScreen() {
        if (pref.userToken.isEmpty()) {
            startActivity(Intent(this, SocialLoginActivity::class.java))
        } else {
            startActivity(Intent(this, SplashActivity::class.java))
        }
        // This closes this activity and every one below it in the task, so back cannot return to
        // the intro or the screens under it.
        finishAffinity()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnSkip.id -> openNextScreen()
            binding.btnNext.id -> {
                val next = binding.pagerIntro.currentItem + 1
                // On page 1 of 3, next is 2 and the pager moves; on page 2, next is 3, so the
                // intro ends.
                if (next < titles.size) binding.pagerIntro.currentItem = next else openNextScreen()
            }
        }
    }

    override fun bindView(savedInstanceState: Bundle?) {
        // Returning here skips initPager and the click listeners, so this instance only finishes.
        if (pref.isFirstTimeOpenApp) {
            startActivity(Intent(this, AcceptPolicyActivity::class.java))
            finish()
            return
        }
        initPager()
        binding.btnSkip.setOnClickListener(this)
        binding.btnNext.setOnClickListener(this)
    }
}
