/*
 * Creates LicensesListFragment.ViewModel objects: get pulls a GetDependenciesReport from
 * reportProvider, casts it, and passes it to newInstance, which calls the ViewModel constructor.
 * newInstance can be used on its own when a report is already available.
 */
package uk.co.valroro.feature.licenses.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.licenses.data.GetDependenciesReport;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LicensesListFragment_ViewModel_Factory implements Factory<LicensesListFragment.ViewModel> {
  public Provider reportProvider;

  @Override
  public LicensesListFragment.ViewModel get() {
    return newInstance((GetDependenciesReport) reportProvider.get());
  }

  public static LicensesListFragment.ViewModel newInstance(GetDependenciesReport report) {
    return new LicensesListFragment.ViewModel(report);
  }
}
