/*
 * Builds ArchiveViewModel objects from the Application, a SavedStateHandle, the archive
 * repository, the item downloader, an analytics client and the app repository. get() reads six
 * public raw-typed provider fields, casts each result and passes them to newInstance, which calls
 * the constructor.
 */
package uk.co.valroro.feature.archive.ui;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.archive.data.ArchiveItemDownloader;
import uk.co.valroro.feature.archive.data.ArchiveRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArchiveViewModel_Factory implements Factory<ArchiveViewModel> {
  /**
   * No constructor sets these, so all six must be assigned before get(). A null one throws a
   * NullPointerException there.
   */
  public Provider applicationProvider;

  public Provider savedStateHandleProvider;

  public Provider archiveRepositoryProvider;

  public Provider archiveItemDownloaderProvider;

  public Provider analyticsClientProvider;

  public Provider appRepositoryProvider;

  @Override
  public ArchiveViewModel get() {
    // Because the providers are raw types, a provider returning the wrong type fails only at run
    // time, with a ClassCastException at its cast.
    return newInstance((Application)applicationProvider.get(), (SavedStateHandle)savedStateHandleProvider.get(), (ArchiveRepository)archiveRepositoryProvider.get(), (ArchiveItemDownloader)archiveItemDownloaderProvider.get(), (AnalyticsClient)analyticsClientProvider.get(), (AppRepository)appRepositoryProvider.get());
  }

  public static ArchiveViewModel newInstance(Application application,
      SavedStateHandle savedStateHandle, ArchiveRepository archiveRepository,
      ArchiveItemDownloader archiveItemDownloader, AnalyticsClient analyticsClient,
      AppRepository appRepository) {
    return new ArchiveViewModel(application, savedStateHandle, archiveRepository, archiveItemDownloader, analyticsClient, appRepository);
  }
}
