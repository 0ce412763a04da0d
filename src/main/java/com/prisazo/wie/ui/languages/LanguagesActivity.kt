/*
 * Lists the languages read from a raw JSON resource, filters them as the user types and switches
 * the app to the one tapped. initAdapter loads the list once into languages and fills the adapter.
 * showLanguages rebuilds the rows from that list for each search key and marks the row whose code
 * matches currentLang. A tap goes through the click hook to setAppLanguage, which saves the
 * choice, applies the locale, restarts the network module and calls changeLanguage with the screen
 * picked from the stored flags.
 */
package com.prisazo.wie.ui.languages

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import compat.LocaleListHelper
import com.akexorcist.localizationactivity.core.LanguageSetting
import com.prisazo.wie.R
import com.prisazo.wie.application.BaseApplication
import com.prisazo.wie.application.base.ui.BaseActivity
import com.prisazo.wie.application.extinsions.changeLanguage
import com.prisazo.wie.application.extinsions.getLanguages
import com.prisazo.wie.application.extinsions.readJSON
import com.prisazo.wie.data.remote.models.response.LanguageEntity
import com.prisazo.wie.databinding.ActivityLanguagesBinding
import com.prisazo.wie.ui.languages.items.ItemLanguage
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import java.util.Locale

/**
 * Every language of raw/languages, with a search box. Picking one sets it as the app language and
 * reopens the app: the intro on the first run (reached from the splash), the home screen when
 * signed in (reached from the settings), the splash otherwise.
 */
class LanguagesActivity : BaseActivity<ActivityLanguagesBinding>(ActivityLanguagesBinding::inflate) {

    private val fastItemAdapter = FastItemAdapter<ItemLanguage>()

    /**
     * This stays empty when readJSON returns null, and the screen then shows no rows.
     */
    private var languages: List<LanguageEntity> = ArrayList()

    private fun initAdapter() {
        binding.rvLanguages.apply {
            adapter = fastItemAdapter
            layoutManager = LinearLayoutManager(this@LanguagesActivity)
            // The list is rebuilt on every keystroke, so no change animations.
            itemAnimator = null
        }
        readJSON(this, R.raw.languages)?.let {
            languages = getLanguages(it).languageEntities
        }
        // With no search text yet, every language is shown before the user types.
        showLanguages("")
        fastItemAdapter.addEventHooks(arrayListOf(onItemClick))
    }

    private fun showLanguages(searchKey: String) {
        // Each call starts from an empty adapter, so rows never pile up across searches.
        fastItemAdapter.clear()
        // A search matches either the English or the native name, ignoring case; "fr" matches both
        // "French" and "Français".
        languages.filter {
            it.englishName.contains(searchKey, ignoreCase = true) ||
                    it.nativeName.contains(searchKey, ignoreCase = true)
        }.forEach {
            fastItemAdapter.add(
                ItemLanguage().withData(it, it.langIso.equals(currentLang, ignoreCase = true))
            )
        }
    }

    private val onItemClick = object : ClickEventHook<ItemLanguage>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return viewHolder.itemView.findViewById(R.id.consLanguageItem)
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ItemLanguage>,
            item: ItemLanguage
        ) {
            // Tapping a row that has no language does nothing.
            item.language?.let { setAppLanguage(it.langIso) }
        }
    }

    private fun setAppLanguage(language: String) {
        hideSoftKeyboard()
        pref.setCurrentLanguage(language)
        // API 33+ keeps the locale in the platform LocaleManager; older versions in LanguageSetting.
        if (Build.VERSION.SDK_INT >= 33) localeManager?.apply {
            LocaleListHelper.prepare()
            // The list has a single entry, so the chosen language is the only locale the app
            // follows.
            applicationLocales = LocaleListHelper.toLocaleList(arrayOf(Locale.forLanguageTag(language)))
        } else LanguageSetting.setLanguage(this, Locale(language))
        // The network module sends the language in its headers.
        BaseApplication.instance.restartKoinToRefreshNetworkModule()
        // Order matters here: the first-run flag wins over a stored token, so a first run always
        // reopens on the intro.
        val target = when {
            pref.isFirstTimeOpenApp -> TargetActivity.INTRO
            pref.userToken.isNotEmpty() -> TargetActivity.HOME
            else -> TargetActivity.SPLASH
        }
        changeLanguage(language, target)
    }

    private fun setListeners() {
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This reads and trims the field instead of using s, so leading or trailing spaces
                // don't block a match.
                showLanguages(binding.etSearch.text.toString().trim())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun bindView(savedInstanceState: Bundle?) {
        setupUI(binding.rvLanguages)
        initAdapter()
        setListeners()
    }
}
