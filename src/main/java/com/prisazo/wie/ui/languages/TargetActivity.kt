package com.prisazo.wie.ui.languages

/**
 * The screen that Activity.changeLanguage opens once a new language is set.
 */
enum class TargetActivity {
    HOME,
    INTRO,
    SPLASH
}
