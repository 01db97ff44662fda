/*
 * Hilt entry point installed in the fragment component. Hilt_ArchiveFolderFragment_EntryPoint
 * casts its component to this interface and calls injectArchiveFolderFragment once, on first
 * attach, to fill the fragment's fields.
 */
package uk.co.valroro.feature.archive.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ArchiveFolderFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ArchiveFolderFragment_EntryPoint_GeneratedInjector {
  void injectArchiveFolderFragment(ArchiveFolderFragment.EntryPoint fragment);
}
