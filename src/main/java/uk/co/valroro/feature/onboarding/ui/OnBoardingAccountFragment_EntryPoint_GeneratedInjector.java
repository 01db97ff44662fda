/*
 * Declares the inject hook for OnBoardingAccountFragment; the fragment's inject() casts its
 * component to this interface and passes itself in.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = OnBoardingAccountFragment.class)
public interface OnBoardingAccountFragment_EntryPoint_GeneratedInjector {
    void inject(OnBoardingAccountFragment.EntryPoint entryPoint);
}
