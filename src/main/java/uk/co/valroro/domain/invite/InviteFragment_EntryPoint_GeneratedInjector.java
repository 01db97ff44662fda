/*
 * Entry point in the fragment component. Hilt_InviteFragment_EntryPoint casts its component to
 * this interface to inject an InviteFragment.EntryPoint.
 */
package uk.co.valroro.domain.invite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = InviteFragment.class
)
@GeneratedEntryPoint
public interface InviteFragment_EntryPoint_GeneratedInjector {
  void inject(InviteFragment.EntryPoint inviteFragmentEntryPoint);
}
