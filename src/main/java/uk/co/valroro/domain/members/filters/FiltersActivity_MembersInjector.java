package uk.co.valroro.domain.members.filters;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class FiltersActivity_MembersInjector implements MembersInjector<FiltersActivity> {
  /**
   * Writes straight into the field, so dataSource must stay non-private and is only set once
   * injection has run.
   */
  public static void injectDataSource(FiltersActivity instance, FiltersDataSource dataSource) {
    instance.dataSource = dataSource;
  }
}
