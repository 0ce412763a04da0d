package com.prisazo.wie.application.helpers

import android.text.method.PasswordTransformationMethod
import android.view.View

/**
 * Hides a password as the platform does, but each character shows as a large dot (U+25CF)
 * instead of the small bullet.
 */
class BiggerDotPasswordTransformationMethod : PasswordTransformationMethod() {

    override fun getTransformation(source: CharSequence, view: View): CharSequence =
        PasswordCharSequence(super.getTransformation(source, view))

    private class PasswordCharSequence(private val transformed: CharSequence) : CharSequence {

        override val length: Int
            get() = transformed.length

        // The platform shows the last typed character for a moment; anything else it hides
        // becomes the big dot.
        override fun get(index: Int): Char {
            val char = transformed[index]
            return if (char == SMALL_DOT) BIG_DOT else char
        }

        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            PasswordCharSequence(transformed.subSequence(startIndex, endIndex))

        override fun toString(): String = buildString { for (i in 0 until length) append(get(i)) }
    }

    private companion object {
        const val SMALL_DOT = '\u2022'
        const val BIG_DOT = '\u25CF'
    }
}
