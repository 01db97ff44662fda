/*
 * Hilt entry point installed in FragmentComponent, which implements this interface.
 * Hilt_NotificationSettingsFragment_EntryPoint casts its component to this type and passes itself
 * to injectEntryPoint.
 */
package uk.co.valroro.domain.settings;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = NotificationSettingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationSettingsFragment_EntryPoint_GeneratedInjector {
  void injectEntryPoint(NotificationSettingsFragment.EntryPoint entryPoint);
}
