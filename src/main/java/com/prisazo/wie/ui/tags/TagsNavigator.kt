/*
 * Declares the screen callbacks for tag results: contact and translated names, a successful add,
 * and points or adding-limit errors.
 */
package com.prisazo.wie.ui.tags

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.response.Name

interface TagsNavigator : MvvmNavigator {
    fun showContactNames(contactNames: List<Name>)
    fun showErrorNotEnoughPoints(string: String)
    fun showTranslatedNames(names: List<Name>)
    fun showSuccessAddingData()
    fun onReachToMaximumAdding(message: String, addingName: Boolean)
}
