/*
 * Declares the Hilt entry point that injects MembersDirectoryFragment.EntryPoint from the fragment
 * component; Hilt_MembersDirectoryFragment_EntryPoint casts its component to this type and calls
 * it.
 */
package uk.co.valroro.domain.members.directory;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MembersDirectoryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface MembersDirectoryFragment_EntryPoint_GeneratedInjector {
  /**
   * Called at most once per fragment, guarded by the injected flag in inject().
   */
  void injectEntryPoint(MembersDirectoryFragment.EntryPoint entryPoint);
}
