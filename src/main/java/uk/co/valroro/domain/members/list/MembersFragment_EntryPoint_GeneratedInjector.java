/*
 * Declares the entry point the fragment component uses to inject MembersFragment.EntryPoint;
 * Hilt_MembersFragment_EntryPoint casts its component to this interface and calls
 * injectMembersFragment at most once.
 */
package uk.co.valroro.domain.members.list;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = MembersFragment.EntryPoint.class
)
public interface MembersFragment_EntryPoint_GeneratedInjector {
  void injectMembersFragment(MembersFragment.EntryPoint membersFragment);
}
