/*
 * Declares the call the fragment component offers to inject an AccountWallFragmentV2.EntryPoint;
 * Hilt_AccountWallFragmentV2_EntryPoint casts its component to this interface and calls it on
 * attach.
 */
package uk.co.valroro.domain.wall.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AccountWallFragmentV2.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AccountWallFragmentV2_EntryPoint_GeneratedInjector {
  void injectEntryPoint(AccountWallFragmentV2.EntryPoint accountWallFragmentEntryPoint);
}
