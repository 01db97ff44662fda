/*
 * Hilt entry-point interface in the fragment component. Hilt_TermsPolicyFragment_EntryPoint casts
 * its component to this type and calls injectFragment, passing itself as
 * TermsPolicyFragment.EntryPoint.
 */
package uk.co.valroro.feature.policy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TermsPolicyFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TermsPolicyFragment_EntryPoint_GeneratedInjector {
  void injectFragment(TermsPolicyFragment.EntryPoint termsPolicyFragment);
}
