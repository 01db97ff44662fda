/*
 * Ties AppStateViewModel to an activity's lifecycle. ON_CREATE starts observing the state
 * LiveData, and ON_START asks for a new check. The view model comes from a Hilt entry point,
 * wrapped in a factory scoped to the activity.
 */
package uk.co.valroro.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Provider
import uk.co.valroro.kernel.ext.BaseViewModelFactory

/**
 * Runs the app-state check of [AppStateViewModel] each time the activity starts and hands every
 * result to [onState].
 */
class AppStateViewObserver(
    private val activity: ComponentActivity,
    private val onState: (AppStateViewModel.State) -> Unit,
) : LifecycleEventObserver {

    private val viewModel: AppStateViewModel by lazy {
        val provider = EntryPoints.get(activity.applicationContext, Dependencies::class.java)
            .appStateViewModelProvider()
        // Built on first use, which is the ON_CREATE event. ViewModelProvider returns the instance
        // already in the activity's store when there is one, so the provider is called only when
        // the store lacks it.
        ViewModelProvider(activity, BaseViewModelFactory(provider::get))[AppStateViewModel::class.java]
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Observing with the lifecycle owner means onState runs only while the activity is at
            // least started, on the main thread.
            Lifecycle.Event.ON_CREATE -> viewModel.state.observe(source) { onState(it) }
            Lifecycle.Event.ON_START -> viewModel.checkAppState()
            else -> Unit
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        /**
         * Gives a new AppStateViewModel on each get(), used only inside the view model factory.
         */
        fun appStateViewModelProvider(): Provider<AppStateViewModel>
    }
}

/**
 * Starts the app-state check on this activity's lifecycle.
 */
fun ComponentActivity.attachAppStateViewObserver(onState: (AppStateViewModel.State) -> Unit): AppStateViewObserver =
    AppStateViewObserver(this, onState).also { lifecycle.addObserver(it) }
