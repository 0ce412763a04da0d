/*
 * Switches a host ViewGroup between showing its own children and one of three state views. Each
 * state view is inflated on its first show call, added to the host with the fill params and reused
 * afterwards. Every show call restyles it from attributes read once in init and fills in the given
 * texts. Entering a state records each content child's visibility and hides it. showContent hides
 * the state views and restores those visibilities. The host must report child adds and removals so
 * the content map matches its children.
 */
package com.prisazo.wie.application.helpers.ui.progressactivity

import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleableRes
import com.prisazo.wie.R

/**
 * The shared work of ProgressConstraintLayout and ProgressFrameLayout: the layout's own children
 * are its content; the loading, empty and error states are views inflated from view_loading,
 * view_empty and view_error that fill the layout while the content is hidden. The look of each
 * state comes from the ProgressActivity attributes; an attribute not set keeps the state layout's
 * own value.
 */
internal class ProgressStates(
    private val host: ViewGroup,
    attrs: AttributeSet?,
    private val fillParams: () -> ViewGroup.LayoutParams
) {

    /**
     * CONTENT is the start. Each other value names the state view on screen.
     */
    private enum class State { CONTENT, LOADING, EMPTY, ERROR }

    private var state = State.CONTENT
    /**
     * True only while stateView adds its own view, so onChildAdded, reached through the host's
     * addView override, skips it instead of taking it for content.
     */
    private var addingStateView = false

    /** The layout's own children, with the visibility each had before a state hid it. */
    private val contentViews = LinkedHashMap<View, Int>()

    private var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    /**
     * Each value is null when its attribute is absent. The show methods then leave the inflated
     * layout's own value instead of writing a default.
     */
    private val loadingBackgroundColor: Int?
    private val loadingProgressBarColor: Int?
    private val loadingProgressBarWidth: Int?
    private val loadingProgressBarHeight: Int?
    private val emptyBackgroundColor: Int?
    private val emptyImageWidth: Int?
    private val emptyImageHeight: Int?
    private val emptyTitleTextColor: Int?
    private val emptyTitleTextSize: Float?
    private val emptyContentTextColor: Int?
    private val emptyContentTextSize: Float?
    private val errorBackgroundColor: Int?
    private val errorImageWidth: Int?
    private val errorImageHeight: Int?
    private val errorTitleTextColor: Int?
    private val errorTitleTextSize: Float?
    private val errorContentTextColor: Int?
    private val errorContentTextSize: Float?
    private val errorButtonTextColor: Int?
    private val errorButtonBackgroundColor: Int?

    init {
        val a = host.context.obtainStyledAttributes(attrs, R.styleable.ProgressActivity)
        try {
            // hasValue tells an unset attribute from one set to the fallback. A colour explicitly
            // set to 0 is still applied.
            fun color(@StyleableRes index: Int): Int? = if (a.hasValue(index)) a.getColor(index, 0) else null
            // Sizes are rounded to whole pixels for layout params. Text sizes stay float pixels,
            // which setText applies with COMPLEX_UNIT_PX.
            fun size(@StyleableRes index: Int): Int? =
                if (a.hasValue(index)) a.getDimensionPixelSize(index, 0) else null
            fun textSize(@StyleableRes index: Int): Float? =
                if (a.hasValue(index)) a.getDimension(index, 0f) else null

            loadingBackgroundColor = color(R.styleable.ProgressActivity_loadingBackgroundColor)
            loadingProgressBarColor = color(R.styleable.ProgressActivity_loadingProgressBarColor)
            loadingProgressBarWidth = size(R.styleable.ProgressActivity_loadingProgressBarWidth)
            loadingProgressBarHeight = size(R.styleable.ProgressActivity_loadingProgressBarHeight)
            emptyBackgroundColor = color(R.styleable.ProgressActivity_emptyBackgroundColor)
            emptyImageWidth = size(R.styleable.ProgressActivity_emptyImageWidth)
            emptyImageHeight = size(R.styleable.ProgressActivity_emptyImageHeight)
            emptyTitleTextColor = color(R.styleable.ProgressActivity_emptyTitleTextColor)
            emptyTitleTextSize = textSize(R.styleable.ProgressActivity_emptyTitleTextSize)
            emptyContentTextColor = color(R.styleable.ProgressActivity_emptyContentTextColor)
            emptyContentTextSize = textSize(R.styleable.ProgressActivity_emptyContentTextSize)
            errorBackgroundColor = color(R.styleable.ProgressActivity_errorBackgroundColor)
            errorImageWidth = size(R.styleable.ProgressActivity_errorImageWidth)
            errorImageHeight = size(R.styleable.ProgressActivity_errorImageHeight)
            errorTitleTextColor = color(R.styleable.ProgressActivity_errorTitleTextColor)
            errorTitleTextSize = textSize(R.styleable.ProgressActivity_errorTitleTextSize)
            errorContentTextColor = color(R.styleable.ProgressActivity_errorContentTextColor)
            errorContentTextSize = textSize(R.styleable.ProgressActivity_errorContentTextSize)
            errorButtonTextColor = color(R.styleable.ProgressActivity_errorButtonTextColor)
            errorButtonBackgroundColor = color(R.styleable.ProgressActivity_errorButtonBackgroundColor)
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            a.recycle()
        }
    }

    /**
     * Called by the host for every child added: all but the state views are content, hidden at
     * once when a state is showing.
     */
    fun onChildAdded(child: View) {
        if (addingStateView) return
        // The visibility at add time is stored. A VISIBLE child added during loading is hidden now
        // but comes back VISIBLE on showContent.
        contentViews[child] = child.visibility
        if (state != State.CONTENT) child.visibility = View.GONE
    }

    fun onChildRemoved(child: View) {
        contentViews.remove(child)
    }

    fun showContent() {
        hideStateViews()
        // Restores only when leaving a state. Calling showContent while content already shows
        // keeps any visibility the caller has set since.
        if (state != State.CONTENT) {
            contentViews.forEach { (view, visibility) -> view.visibility = visibility }
        }
        state = State.CONTENT
    }

    fun showLoading() {
        // The lambda stores the view only on first inflation. Later calls return the kept view and
        // skip it.
        val view = stateView(loadingView, R.layout.view_loading) { loadingView = it }
        loadingBackgroundColor?.let { view.setBackgroundColor(it) }
        findProgressBar(view)?.let { progressBar ->
            loadingProgressBarColor?.let { progressBar.indeterminateTintList = ColorStateList.valueOf(it) }
            progressBar.layoutParams?.let { params ->
                loadingProgressBarWidth?.let { params.width = it }
                loadingProgressBarHeight?.let { params.height = it }
                progressBar.layoutParams = params
            }
        }
        show(State.LOADING, view)
    }

    fun showEmpty(@DrawableRes icon: Int, title: String, description: String) {
        val view = stateView(emptyView, R.layout.view_empty) { emptyView = it }
        emptyBackgroundColor?.let { view.setBackgroundColor(it) }
        // Each part is optional. A layout without one of these ids skips that step.
        view.findViewById<ImageView>(R.id.emptyStateImageView)?.let {
            setImage(it, icon, emptyImageWidth, emptyImageHeight)
        }
        view.findViewById<TextView>(R.id.emptyStateTitleTextView)?.let {
            setText(it, title, emptyTitleTextColor, emptyTitleTextSize)
        }
        view.findViewById<TextView>(R.id.emptyStateContentTextView)?.let {
            setText(it, description, emptyContentTextColor, emptyContentTextSize)
        }
        show(State.EMPTY, view)
    }

    fun showError(
        @DrawableRes icon: Int,
        title: String,
        message: String,
        buttonText: String,
        onClick: View.OnClickListener
    ) {
        val view = stateView(errorView, R.layout.view_error) { errorView = it }
        errorBackgroundColor?.let { view.setBackgroundColor(it) }
        view.findViewById<ImageView>(R.id.errorStateImageView)?.let {
            setImage(it, icon, errorImageWidth, errorImageHeight)
        }
        view.findViewById<TextView>(R.id.errorStateTitleTextView)?.let {
            setText(it, title, errorTitleTextColor, errorTitleTextSize)
        }
        view.findViewById<TextView>(R.id.errorStateContentTextView)?.let {
            setText(it, message, errorContentTextColor, errorContentTextSize)
        }
        // Looked up as a TextView, so a Button or any TextView subclass works. The listener is
        // replaced on each call, so only the latest onClick runs.
        view.findViewById<TextView>(R.id.errorStateButton)?.let { button ->
            button.text = buttonText
            errorButtonTextColor?.let { button.setTextColor(it) }
            // Tints the existing background instead of replacing it, keeping the layout's shape.
            errorButtonBackgroundColor?.let { button.backgroundTintList = ColorStateList.valueOf(it) }
            button.setOnClickListener(onClick)
        }
        show(State.ERROR, view)
    }

    private fun show(newState: State, stateView: View) {
        // Snapshots only when leaving content. Going from loading to error would otherwise record
        // GONE for every child, and showContent would leave them hidden.
        if (state == State.CONTENT) {
            // The content's own visibility is kept, to be given back by showContent.
            contentViews.keys.forEach { contentViews[it] = it.visibility }
        }
        contentViews.keys.forEach { it.visibility = View.GONE }
        hideStateViews()
        stateView.visibility = View.VISIBLE
        // Moves the state view to the end of the host's child order, so it draws above the other
        // children.
        stateView.bringToFront()
        state = newState
    }

    private fun hideStateViews() {
        // Hides all three, not only the current one, so at most one state view stays visible
        // whatever the prior state.
        listOfNotNull(loadingView, emptyView, errorView).forEach { it.visibility = View.GONE }
    }

    private inline fun stateView(current: View?, @LayoutRes layout: Int, keep: (View) -> Unit): View {
        if (current != null) return current
        // Inflating against host without attaching resolves the XML params. addView then replaces
        // them with fillParams so the view fills the host.
        val view = LayoutInflater.from(host.context).inflate(layout, host, false)
        // Starts GONE so the new view stays hidden until show makes it visible.
        view.visibility = View.GONE
        addingStateView = true
        // Resetting in finally means a failed add can't leave the flag set and make later real
        // children be skipped.
        try {
            host.addView(view, fillParams())
        } finally {
            addingStateView = false
        }
        keep(view)
        return view
    }

    private fun findProgressBar(view: View): ProgressBar? {
        // Depth-first search that returns the first ProgressBar found. This may be the view itself
        // if view_loading's root is one.
        if (view is ProgressBar) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findProgressBar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    private fun setImage(imageView: ImageView, @DrawableRes icon: Int, width: Int?, height: Int?) {
        // 0 means no drawable, so showEmpty(0, ...) clears the picture instead of keeping an older
        // one.
        if (icon != 0) imageView.setImageResource(icon) else imageView.setImageDrawable(null)
        imageView.layoutParams?.let { params ->
            width?.let { params.width = it }
            height?.let { params.height = it }
            imageView.layoutParams = params
        }
    }

    private fun setText(textView: TextView, text: String, color: Int?, size: Float?) {
        textView.text = text
        color?.let { textView.setTextColor(it) }
        // getDimension already converted the attribute to pixels. Passing PX keeps the default sp
        // unit from scaling it again.
        size?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
    }
}
