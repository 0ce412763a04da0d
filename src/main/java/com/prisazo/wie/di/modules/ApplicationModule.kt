package com.prisazo.wie.di.modules

import android.content.Context
import com.prisazo.wie.application.helpers.events.CustomEvent
import com.prisazo.wie.application.helpers.rx.SchedulerProvider
import com.prisazo.wie.data.DataManager
import com.prisazo.wie.data.MyObjectBox
import com.prisazo.wie.data.local.prefs.PrefsManager
import io.objectbox.BoxStore
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app-wide definitions: preferences (also serving as the DataManager), the ObjectBox store,
 * the schedulers, the analytics events, and a new CompositeDisposable for each consumer, since every
 * view model disposes its own.
 */
object ApplicationModule {

    /**
     * Kept outside Koin: restartKoinToRefreshNetworkModule starts the modules again, and ObjectBox
     * opens one store per directory, so a restart of the same application gets the store already
     * open.
     */
    private var boxStore: BoxStore? = null
    private var boxStoreContext: Context? = null

    @Synchronized
    private fun provideBoxStore(context: Context): BoxStore {
        boxStore?.let { if (boxStoreContext === context && !it.isClosed) return it else it.close() }
        return MyObjectBox.builder().androidContext(context).build().also {
            boxStore = it
            boxStoreContext = context
        }
    }

    val applicationModule = module {

        single { PrefsManager(androidContext()) }

        single<DataManager> { get<PrefsManager>() }

        single<BoxStore> { provideBoxStore(androidContext()) }

        single { SchedulerProvider() }

        single { CustomEvent(androidContext()) }

        factory { CompositeDisposable() }
    }
}
