/*
 * Declares the method the fragment component implements to inject LicensesListFragment.EntryPoint;
 * Hilt_LicensesListFragment_EntryPoint casts its component to this type and calls it on first
 * attach.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LicensesListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LicensesListFragment_EntryPoint_GeneratedInjector {
  void inject(LicensesListFragment.EntryPoint licensesListFragmentEntryPoint);
}
