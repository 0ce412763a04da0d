/*
 * Extension helpers for Android views: visibility toggles, dp-based margins, fade and slide
 * animations, tinting compound drawables, text highlighting, collapsing-toolbar scroll flags and
 * password checks. The fade helpers chain through ViewPropertyAnimator end actions, so
 * setTextAnimation swaps the text only once the view is fully faded out, then fades it back in.
 * margin reaches the view's params through layoutParams and converts each dp value through
 * Context.dpToPx. The EditText password checks set the field's error message when they fail.
 */
package com.elvalia.croppylib.util.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.elvalia.croppylib.R
import java.util.regex.Pattern

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.visible() {
    visibility = View.VISIBLE
}


/**
 * The reified type check runs block only when the current params are a T; otherwise nothing
 * happens. Changes go to the existing params object in place and are never reassigned.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.layoutParams(block: T.() -> Unit) {
    if (layoutParams is T) block(layoutParams as T)
}
/**
 * A null argument leaves that side's margin as it was; values are in dp, so margin(top = 8f) on a
 * density-2.0 screen sets topMargin to 16 px.
 */
fun View.margin(left: Float? = null, top: Float? = null, right: Float? = null, bottom: Float? = null) {
    layoutParams<ViewGroup.MarginLayoutParams> {
        left?.run { leftMargin = dpToPx(this) }
        top?.run { topMargin = dpToPx(this) }
        right?.run { rightMargin = dpToPx(this) }
        bottom?.run { bottomMargin = dpToPx(this) }
    }
}

fun View.dpToPx(dp: Float) = context.dpToPx(dp)

/**
 * toInt truncates, so 1.5 dp at density 1.5 gives 2.25 and becomes 2 px.
 */
fun Context.dpToPx(dp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,resources.displayMetrics).toInt()

fun View.gone() {
    visibility = View.GONE
}

/**
 * The visibility argument is applied only in the end action, after alpha reaches 0, and alpha is
 * left at 0.
 */
fun View.fadOutAnimation(duration: Long = 700L, visibility: Int = View.INVISIBLE, completion: (() -> Unit)? = null) {
     animate().alpha(0.0f).setDuration(duration)
        .withEndAction { this.visibility = visibility; completion?.invoke() }
}

fun View.fadInAnimation(duration: Long = 700L, completion: (() -> Unit)? = null) {
     // Alpha is reset before the view is made visible so it does not show at full opacity first.
     alpha = 0f
     visibility = View.VISIBLE

     animate().alpha(1.0f).setDuration(duration)
        .withEndAction { completion?.invoke() }
}

fun TextView.setTextAnimation(text: String, duration: Long = 700L, completion: (() -> Unit)? = null) {
   // With the 700 ms default this takes 1400 ms in all, and completion runs only after the fade-in
   // ends.
   fadOutAnimation(duration) {
        setText(text)
        fadInAnimation(duration, completion)
    }
}

fun TextView.setDrawableColor(@ColorRes color: Int) {
    this.compoundDrawables.filterNotNull().forEach {
        val filter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
        it.colorFilter = filter
    }
}

fun inFromUpAnimation(duration: Int): Animation {
    // Arguments are fromX, toX, fromY, toY, each relative to the parent; the view moves from one
    // parent height offset (fromY 1.0) to its laid-out position, starting slowly under the
    // accelerate interpolator.
    val inFromTop: Animation = TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, -.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 1.0f,
        Animation.RELATIVE_TO_PARENT, +0.0f
    )
    inFromTop.duration = duration.toLong()
    inFromTop.interpolator = AccelerateInterpolator()
    return inFromTop
}

fun outToDownAnimation(duration: Int): Animation {
    // Moves from the laid-out position to one parent height upward (toY -1.0), with no horizontal
    // change.
    val outToBottom: Animation = TranslateAnimation(
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, 0.0f,
        Animation.RELATIVE_TO_PARENT, -1.0f
    )
    outToBottom.duration = duration.toLong()
    outToBottom.interpolator = AccelerateInterpolator()
    return outToBottom
}

fun View.hideWithAnimation(){
    this
        .animate()
        .translationY(0F)
        .alpha(0F)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // animate() returns the same animator each time, so the listener is cleared here
                // to keep later animations on this view from setting GONE again.
                this@hideWithAnimation.animate().setListener(null)
                this@hideWithAnimation.visibility = View.GONE
            }
        })
}

fun EditText.highlightTextPart(startIndex: Int, endIndex: Int) {
    // Indices refer to the trimmed text, and setText replaces the field's content with it; an
    // endIndex past its length makes setSpan throw.
    val text = this.text.toString().trim()
    val spannable = SpannableString(text)
    spannable.setSpan(BackgroundColorSpan(Color.parseColor("#FFDA44")), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    this.setText(spannable)
}

fun CollapsingToolbarLayout.enableCollapsing(){
    // The cast throws ClassCastException unless the parent is an AppBarLayout; reassigning the
    // params makes the change take effect.
    val params = layoutParams as AppBarLayout.LayoutParams
    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
    layoutParams = params
}

fun CollapsingToolbarLayout.disableCollapsing(){
    val params = layoutParams as AppBarLayout.LayoutParams
    params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
    layoutParams = params
}

fun EditText.isValidPasswordFormat(): Boolean {
    val passwordREGEX = Pattern.compile("^(?=\\S+\$).*\$")
    // The whitespace check comes first, so "ab cd" reports the whitespace error and "abc" reports
    // the length error.
    return if (!passwordREGEX.matcher(text.toString()).matches()) {
        error = context.getString(R.string.error_white_space_not_allowed)
        false
    } else if (!Pattern.compile("^.{8,}\$").matcher(text.toString()).matches()) {
        error = context.getString(R.string.error_invalid_password)
        false
    } else {
        true
    }
}

fun EditText.checkPasswordStrength(): PasswordStrength {
    // STRONG needs a digit, a lowercase letter, an uppercase letter and one of the listed symbols;
    // MEDIUM drops the symbol. Length is not checked: "Abc1@" is STRONG, "Abc1" is MEDIUM and
    // "abc1" is WEAK.
    val pattern = Pattern.compile("^(?=.*[0-9])" + "(?=.*[a-z])(?=.*[A-Z])" + "(?=.*[a-zA-Z])(?=.*[@#\$%^&+=])" + ".*\$")
    val pattern2 = Pattern.compile("^(?=.*[0-9])" + "(?=.*[a-z])(?=.*[A-Z])" + "(?=.*[a-zA-Z])" + ".*\$")

    return when {
        pattern.matcher(text.toString()).matches() -> PasswordStrength.STRONG
        pattern2.matcher(text.toString()).matches() -> PasswordStrength.MEDIUM
        else -> PasswordStrength.WEAK
    }
}

fun String.isValidPasswordFormat(): Boolean{
    val alphaNumericPattern = Pattern.compile("^(?=.*[a-zA-Z])\$")
    return when {
        // Rejects empty strings, any space and anything shorter than 8 characters; no error is set
        // here.
        isEmpty() || this.contains(" ") || length < 8 || alphaNumericPattern.matcher(this).matches() -> false
        else -> true
    }
}

fun TextView.setTextViewDrawableColor(color: Int) {
    // Covers the relative (start/top/end/bottom) drawables; color is used as a resource id.
    for (drawable in compoundDrawablesRelative) {
        if (drawable != null) {
            drawable.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, color),
                PorterDuff.Mode.SRC_IN))
        }
    }
}
