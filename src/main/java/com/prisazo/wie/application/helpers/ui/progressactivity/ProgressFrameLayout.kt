/*
 * A FrameLayout hands its child bookkeeping and state switching to a ProgressStates. It passes a
 * factory of MATCH_PARENT FrameLayout params, so each state view fills the frame. Children are
 * reported to it after the super add and after removal, which keeps its content list in step with
 * the real children.
 */
package com.prisazo.wie.application.helpers.ui.progressactivity

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import android.widget.FrameLayout

/**
 * A FrameLayout whose children are its content, with loading, empty and error states that
 * replace them (see ProgressStates).
 */
class ProgressFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val states = ProgressStates(this, attrs) {
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    /**
     * The shorter addView overloads of ViewGroup all end in this one, including the adds made
     * while inflating XML children.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        states.onChildAdded(child)
    }

    /**
     * Runs for each removal path, removeAllViews included.
     */
    override fun onViewRemoved(view: View) {
        super.onViewRemoved(view)
        states.onChildRemoved(view)
    }

    fun showContent() = states.showContent()

    fun showLoading() = states.showLoading()

    fun showEmpty(@DrawableRes icon: Int, title: String, description: String) =
        states.showEmpty(icon, title, description)

    fun showError(
        @DrawableRes icon: Int,
        title: String,
        message: String,
        buttonText: String,
        onClick: View.OnClickListener
    ) = states.showError(icon, title, message, buttonText, onClick)
}
