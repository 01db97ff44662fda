/*
 * Entry point installed in the fragment component; Hilt_DeleteAccountEntryFragment casts its
 * component to this interface and calls it once, from injectIfNecessary, to fill the fragment's
 * injected fields.
 */
package uk.co.valroro.feature.settings.account.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * <h1>DeleteAccountEntryFragment_GeneratedInjector</h1>
 * <p>
 *  Entry point that injects {@link DeleteAccountEntryFragment}.
 * </p>
 */
@OriginatingElement(
    topLevelClass = DeleteAccountEntryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DeleteAccountEntryFragment_GeneratedInjector {
  /**
   * The argument is the fragment itself, passed through an unchecked cast by the caller.
   */
  void injectDeleteAccountEntryFragment(DeleteAccountEntryFragment deleteAccountEntryFragment);
}
