package uk.co.valroro.feature.licenses.ui

import dagger.hilt.android.AndroidEntryPoint

/**
 * A concrete licences list: the screen of [LicensesListFragment] under its own entry point, for
 * hosts that add the fragment by this class rather than by LicensesListFragment.EntryPoint.
 */
@AndroidEntryPoint
class LicensesListEntryFragment : Hilt_LicensesListEntryFragment()
