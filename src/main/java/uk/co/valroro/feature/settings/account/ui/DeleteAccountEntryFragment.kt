/*
 * Empty fragment set up for Hilt injection, with all behaviour coming from its Hilt base class.
 */
package uk.co.valroro.feature.settings.account.ui

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountEntryFragment : Hilt_DeleteAccountEntryFragment()
