/*
 * Hilt entry point installed in FragmentComponent. Hilt_UserSettingsFragment_EntryPoint casts its
 * component to this type and passes itself to injectEntryPoint.
 */
package uk.co.valroro.domain.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = UserSettingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface UserSettingsFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(UserSettingsFragment.EntryPoint entryPoint);
}
