package com.prisazo.wie.application.extinsions

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.prisazo.wie.R
import com.prisazo.wie.application.base.ui.items.ItemLoadingProgress
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

private const val SCALE_PULSE = 1.1f
private const val SCALE_PULSE_DURATION = 120L
private const val BITMAP_TIMEOUT_MS = 15000

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun setVisible(vararg views: View) {
    views.forEach { it.setVisible() }
}

fun setGone(vararg views: View) {
    views.forEach { it.setGone() }
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

/**
 * Shakes the view sideways (R.anim.shake), e.g. to point at an empty field.
 */
fun View.shake() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
}

/**
 * One short grow-and-back pulse as tap feedback.
 */
fun View.scale() {
    animate().cancel()
    animate().scaleX(SCALE_PULSE).scaleY(SCALE_PULSE).setDuration(SCALE_PULSE_DURATION)
        .withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(SCALE_PULSE_DURATION)
        }
}

/**
 * Keeps growing and shrinking back (R.anim.scale_long_duration) until the animation is cleared.
 */
fun View.reverseScale() {
    startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_long_duration))
}

/**
 * Tints the background with a colour text such as "#D30000"; text that is not a colour leaves the
 * tint unchanged.
 */
fun View.setBackgroundTint(color: String) {
    try {
        backgroundTintList = ColorStateList.valueOf(Color.parseColor(color))
    } catch (e: IllegalArgumentException) {
        Log.d("setBackgroundTint", "Not a colour: $color")
    }
}

fun View.setBackgroundTint(@ColorRes color: Int) {
    backgroundTintList = ContextCompat.getColorStateList(context, color)
}

/**
 * true sizes the text to its content, for a number; false lets it take the width its layout
 * gives (match constraints in a ConstraintLayout), for a name.
 */
fun TextView.changeWidth(wrapContent: Boolean) {
    val params = layoutParams ?: return
    if (wrapContent) {
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        if (params is ConstraintLayout.LayoutParams) params.constrainedWidth = true
    } else {
        params.width = if (params is ConstraintLayout.LayoutParams)
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        else
            ViewGroup.LayoutParams.MATCH_PARENT
    }
    layoutParams = params
}

fun TextView.setTextFromHtml(html: String) {
    text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
}

/**
 * Tints every compound drawable (start, top, end, bottom) with a colour resource.
 */
fun TextView.setTextViewDrawableColor(@ColorRes color: Int) {
    val filter = PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    compoundDrawablesRelative.filterNotNull().forEach { it.colorFilter = filter }
    compoundDrawables.filterNotNull().forEach { it.colorFilter = filter }
}

fun TextView.setDrawableTintColor(@ColorRes color: Int) = setTextViewDrawableColor(color)

/**
 * A left-to-right gradient between two colour texts with rounded corners (radius in px).
 */
fun TextView.setGradientBackground(startColor: String, endColor: String, radius: Float) {
    val colors = try {
        intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
    } catch (e: IllegalArgumentException) {
        intArrayOf(Color.WHITE, Color.WHITE)
    }
    background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors).apply {
        cornerRadius = radius
    }
}

/**
 * Loads an image URL; the placeholder shows while loading and when the URL is empty or fails.
 */
fun ImageView.setImage(url: String?, @DrawableRes placeholder: Int = 0) {
    loadImage(url, placeholder, RequestOptions())
}

/**
 * As setImage, cropped to a circle.
 */
fun ImageView.setCircleImage(url: String?, @DrawableRes placeholder: Int) {
    loadImage(url, placeholder, RequestOptions.circleCropTransform())
}

fun ImageView.setCircleImageFromFile(file: File, @DrawableRes placeholder: Int) {
    if (!file.exists()) throw IOException("No such file: ${file.path}")
    var options = RequestOptions.circleCropTransform()
    if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
    Glide.with(this).load(file).apply(options).into(this)
}

private fun ImageView.loadImage(url: String?, @DrawableRes placeholder: Int, base: RequestOptions) {
    var options = base
    if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
    if (url.isNullOrEmpty()) {
        Glide.with(this).clear(this)
        if (placeholder != 0) setImageResource(placeholder) else setImageDrawable(null)
        return
    }
    Glide.with(this).load(url).apply(options).into(this)
}

fun EditText.clear() {
    text?.clear()
}

/**
 * Hides the button while the content scrolls down and shows it again when it scrolls up.
 */
fun NestedScrollView?.setFabScrollListener(fab: FloatingActionButton?) {
    this?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
        if (scrollY > oldScrollY) fab?.hide() else if (scrollY < oldScrollY) fab?.show()
    })
}

fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Pixels for a size in dp, by the screen density.
 */
fun getDp(dp: Int): Int = dp.toPx()

fun showLongSnackBar(activity: Activity, view: View, msg: String) {
    if (activity.isFinishing) return
    Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show()
}

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: activity.window?.decorView ?: return
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A tap on this view or any of its children that is not a text field closes the keyboard, as the
 * base fragment's and dialog's setupUI do (SignUpActivity calls it on its root).
 */
fun View.setupUI() {
    if (this !is EditText) {
        setOnTouchListener { v, _ ->
            (v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(v.windowToken, 0)
            false
        }
    }
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).setupUI()
}

fun Fragment.hideKeyboard() {
    val view = view?.findFocus() ?: view ?: (this as? DialogFragment)?.dialog?.window?.decorView ?: return
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Shows the dialog under its class name as tag.
 */
fun DialogFragment.showDialog(fm: FragmentManager) {
    show(fm, this::class.java.simpleName)
}

infix fun FragmentManager.showDialog(dialog: DialogFragment) {
    dialog.showDialog(this)
}

/**
 * Whether the last item of the list is visible, i.e. the list is scrolled to its end.
 */
fun LinearLayoutManager.isLastItem(): Boolean {
    val lastVisible = findLastVisibleItemPosition()
    return itemCount > 0 && lastVisible != RecyclerView.NO_POSITION &&
            lastVisible >= itemCount - 1
}

/**
 * Appends the footer adapter after the adapter's own items (once per screen).
 */
fun <Item : IItem<out RecyclerView.ViewHolder>> FastAdapter<Item>.addFooterAdapter(footer: ItemAdapter<Item>) {
    addAdapters(listOf(footer))
}

/**
 * Replaces the footer's content by a loading row.
 */
fun ItemAdapter<*>.addLoadingItem() {
    @Suppress("UNCHECKED_CAST")
    (this as ItemAdapter<IItem<out RecyclerView.ViewHolder>>).set(listOf(ItemLoadingProgress()))
}

/**
 * No items in the adapter's own list (footers not counted).
 */
fun FastItemAdapter<*>.isEmpty(): Boolean = itemAdapter.adapterItemCount == 0

/**
 * Downloads and decodes an image; null on any failure. Blocking: call it off the main thread.
 */
fun getBitmapFromURL(url: String?): Bitmap? {
    if (url.isNullOrEmpty()) return null
    var connection: HttpURLConnection? = null
    return try {
        connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = BITMAP_TIMEOUT_MS
        connection.readTimeout = BITMAP_TIMEOUT_MS
        connection.doInput = true
        connection.connect()
        connection.inputStream.use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        Log.e("getBitmapFromURL", "Error: " + e.message)
        null
    } finally {
        connection?.disconnect()
    }
}

/**
 * The text of a raw resource (UTF-8), or null when it cannot be read.
 */
fun readJSON(context: Context, @RawRes res: Int): String? {
    return try {
        context.resources.openRawResource(res).bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (e: Exception) {
        Log.e("readJSON", "Error: " + e.message)
        null
    }
}
