/*
 * Callback contract through which the professions view model delivers a loaded list.
 */
package com.prisazo.wie.ui.profissions

import com.prisazo.wie.application.base.mvvm.MvvmNavigator
import com.prisazo.wie.data.remote.models.response.Profession

interface ProfessionsNavigator : MvvmNavigator {

    fun showProfessionsList(professions: List<Profession>)
}
