/*
 * Hilt entry point installed in FragmentComponent. Hilt_GroupInfoFragment_EntryPoint casts its
 * component to this interface and calls injectEntryPoint once to inject the fragment.
 */
package uk.co.valroro.domain.groupInfo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = GroupInfoFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface GroupInfoFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(GroupInfoFragment.EntryPoint unusedGroupInfoFragment);
}
