/*
 * Hilt entry point installed in FragmentComponent; Hilt_TextSwitchDialogFragment_EntryPoint casts
 * its component to this type and calls inject to fill the fragment's dependencies.
 */
package uk.co.valroro.lib.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TextSwitchDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TextSwitchDialogFragment_EntryPoint_GeneratedInjector {
  void inject(TextSwitchDialogFragment.EntryPoint textSwitchDialogFragmentEntryPoint);
}
