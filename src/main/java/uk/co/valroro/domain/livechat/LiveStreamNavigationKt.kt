/*
 * Builds a LiveStreamNavigation for this fragment from Hilt entry-point dependencies and a
 * fragment-scoped ViewModel, then adds it as a lifecycle observer. It must be called before the
 * fragment starts, because the observer registers its activity-result launcher on ON_CREATE.
 */
@file:JvmName("LiveStreamNavigationKt")

package uk.co.valroro.domain.livechat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import uk.co.valroro.kernel.ext.BaseViewModelFactory

fun Fragment.liveStreamNavigation(): LiveStreamNavigation {
    val dependencies =
        EntryPoints.get(requireContext().applicationContext, LiveStreamNavigation.Dependencies::class.java)
    return LiveStreamNavigation(
        this,
        ViewModelProvider(
            this,
            BaseViewModelFactory(dependencies.getLiveStreamViewModelProvider()::get)
        ).get(LiveStreamNavigation.ViewModel::class.java),
        network = dependencies.getNetwork(),
    ).also { lifecycle.addObserver(it) }
}
