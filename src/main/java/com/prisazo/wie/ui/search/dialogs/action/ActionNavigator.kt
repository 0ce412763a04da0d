/*
 * Navigator contract for ActionViewModel; adds nothing beyond MvvmNavigator's members.
 */
package com.prisazo.wie.ui.search.dialogs.action

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface ActionNavigator : MvvmNavigator
