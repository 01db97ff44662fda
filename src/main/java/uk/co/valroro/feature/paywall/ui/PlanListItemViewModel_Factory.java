/*
 * Creates PlanListItemViewModel with a PlanListItem.Mapper taken from mapperProvider on each
 * get(), so each call yields a new view model.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanListItemViewModel_Factory implements Factory<PlanListItemViewModel> {
  public Provider<PlanListItem.Mapper> mapperProvider;

  @Override
  public PlanListItemViewModel get() {
    return newInstance(mapperProvider.get());
  }

  /**
   * Lets a caller pass the mapper directly instead of going through mapperProvider.
   */
  public static PlanListItemViewModel newInstance(PlanListItem.Mapper mapper) {
    return new PlanListItemViewModel(mapper);
  }
}
