/*
 * Creates a PlanListItem.Mapper from the Application held by applicationProvider. Each get() asks
 * the provider again and returns a new mapper.
 */
package uk.co.valroro.feature.paywall.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanListItem_Mapper_Factory implements Factory<PlanListItem.Mapper> {
  /**
   * Must be set before get(). If it is null, get() throws NullPointerException.
   */
  public Provider<Application> applicationProvider;

  @Override
  public PlanListItem.Mapper get() {
    return newInstance(applicationProvider.get());
  }

  public static PlanListItem.Mapper newInstance(Application application) {
    return new PlanListItem.Mapper(application);
  }
}
