package com.prisazo.wie.application.base.mvvm

import com.prisazo.wie.data.remote.models.response.Model

// The base viewModel (model) contract,
// implementations navigate through [navigator]

interface MvvmModel<N : MvvmNavigator> {

    /**
     * Set through attachNavigator; the handlers report through it.
     */
    val navigator: N

    fun attachNavigator(navigator: N)

    fun checkStatus(model: Model): Boolean

    /**
     * Turns a failed call into a navigator action.
     */
    fun handleError(error: Throwable)

}
