/*
 * Types the name-suggestion navigator; adds no members to MvvmNavigator.
 */
package com.prisazo.wie.ui.suggest

import com.prisazo.wie.application.base.mvvm.MvvmNavigator

interface SuggestNavigator : MvvmNavigator
