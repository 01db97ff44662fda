/*
 * Declares the fragment-level injection hook. Hilt_EventViewFragment_EntryPoint.inject casts the
 * FragmentComponent to this type so that injectEventViewFragment can fill EventViewFragment's
 * fields.
 */
package uk.co.valroro.domain.events;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = EventViewFragment.class
)
public interface EventViewFragment_EntryPoint_GeneratedInjector {
  void injectEventViewFragment(EventViewFragment.EntryPoint eventViewFragment);
}
