/*
 * Each function forwards its first argument as the receiver of one extension call and returns that
 * call's result; nothing is stored between calls.
 */
package com.prisazo.wie.application.extinsions

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

/*
 * Plain-call forms, receiver first, of extension functions in this package. They live in their
 * own file because each one has the JVM signature of its extension.
 */

fun arabicNumbersToEnglish(text: String): String = text.arabicNumbersToEnglish()

fun firstTwo(name: String): String = name.firstTwo()

fun isValidEmailAddress(email: String): Boolean = email.isValidEmailAddress()

fun isValidMobileNumber(phone: String, countryCode: String): Boolean = phone.isValidMobileNumber(countryCode)

fun isValidName(name: String): Boolean = name.isValidName()

/**
 * Returns 0 when the text matches none of the server date formats.
 */
fun milliseconds(date: String): Long = date.milliseconds()

fun changeWidth(textView: TextView, wrapContent: Boolean) = textView.changeWidth(wrapContent)

fun formatSeconds(seconds: Long): String = seconds.formatSeconds()

fun downTimerData(millis: Long): Timer = millis.downTimerData()

/**
 * True for 0 until the collection's size, e.g. index 3 of a three-item list gives false.
 */
fun inBounds(index: Int, list: Collection<*>): Boolean = index.inBounds(list)

fun isLastItem(layoutManager: LinearLayoutManager): Boolean = layoutManager.isLastItem()

fun <Item : IItem<out RecyclerView.ViewHolder>> addFooterAdapter(adapter: FastAdapter<Item>, footer: ItemAdapter<Item>) =
    adapter.addFooterAdapter(footer)

/**
 * Clears the footer and leaves a single ItemLoadingProgress row in it.
 */
fun addLoadingItem(footer: ItemAdapter<*>) = footer.addLoadingItem()
