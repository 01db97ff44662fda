/*
 * Creates a FiltersNavigation whose launcher is registered on this fragment with
 * FiltersActivity.Contract, and adds it as an observer of the fragment's lifecycle.
 */
@file:JvmName("FiltersNavigationKt")

package uk.co.valroro.domain.members.filters

import androidx.fragment.app.Fragment

fun Fragment.attachFiltersNavigation(): FiltersNavigation {
    val navigation = FiltersNavigation { onResult ->
        registerForActivityResult(FiltersActivity.Contract(), onResult)
    }
    lifecycle.addObserver(navigation)
    return navigation
}
