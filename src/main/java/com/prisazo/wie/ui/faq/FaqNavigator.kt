/*
 * Adds the callback that hands the loaded FAQ list to the screen.
 */
package com.prisazo.wie.ui.faq

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.Faq

interface FaqNavigator : MvvmNavigator{
    fun showFaqs(faqs: ArrayList<Faq>)
}
