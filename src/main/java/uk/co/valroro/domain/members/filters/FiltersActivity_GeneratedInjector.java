/*
 * Declares the entry point through which the activity component injects a FiltersActivity;
 * Hilt_FiltersActivity casts its component to this interface and calls injectFiltersActivity.
 */
package uk.co.valroro.domain.members.filters;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = FiltersActivity.class
)
public interface FiltersActivity_GeneratedInjector {
  void injectFiltersActivity(FiltersActivity filtersActivity);
}
