/*
 * Declares the injection method that the fragment component provides for
 * LicensesListEntryFragment; Hilt_LicensesListEntryFragment casts its component to this interface
 * and calls inject once when attached.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LicensesListEntryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LicensesListEntryFragment_GeneratedInjector {
  void inject(LicensesListEntryFragment licensesListEntryFragment);
}
