package com.elvalia.croppylib.util.extensions

/**
 * Strength of a password, weakest first. checkPasswordStrength (ViewExtension.kt) gives WEAK,
 * MEDIUM or STRONG; calculate also gives VERY_STRONG.
 */
enum class PasswordStrength {
    WEAK,
    MEDIUM,
    STRONG,
    VERY_STRONG;

    companion object {
        private const val VERY_STRONG_LENGTH = 12

        /**
         * MEDIUM needs a digit, a lowercase and an uppercase letter; STRONG also a character that
         * is neither letter nor digit; VERY_STRONG is STRONG with at least 12 characters. For
         * example "abcdefgh" is WEAK, "Abcdef12" MEDIUM, "Abcdef1@" STRONG and "Abcdef1@xyz9"
         * VERY_STRONG.
         */
        fun calculate(password: String): PasswordStrength {
            val hasDigit = password.any { it.isDigit() }
            val hasLower = password.any { it.isLowerCase() }
            val hasUpper = password.any { it.isUpperCase() }
            val hasSymbol = password.any { !it.isLetterOrDigit() && !it.isWhitespace() }
            return when {
                hasDigit && hasLower && hasUpper && hasSymbol && password.length >= VERY_STRONG_LENGTH -> VERY_STRONG
                hasDigit && hasLower && hasUpper && hasSymbol -> STRONG
                hasDigit && hasLower && hasUpper -> MEDIUM
                else -> WEAK
            }
        }
    }
}
