package com.prisazo.wie.application.extinsions

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

/*
 * Property forms of functions of the same name in ViewExtensions.kt. They live in their own file
 * because each getter has the JVM signature of its function.
 */

val View.isVisible: Boolean
    get() = isVisible()

val LinearLayoutManager.isLastItem: Boolean
    get() = isLastItem()

/**
 * Pixels for this many dp.
 */
val Int.dp: Int
    get() = toPx()
