/*
 * Creates SearchArticlesViewModel instances from four raw providers. get() takes the Application,
 * SavedStateHandle, ArchiveSearchRepository and AnalyticsClient, casts each one and passes them to
 * newInstance, which calls the constructor. Every call returns a new view model.
 */
package uk.co.valroro.domain.search;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.archive.data.ArchiveSearchRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchArticlesViewModel_Factory
implements Factory<SearchArticlesViewModel> {
    public Provider applicationProvider;
    public Provider clientProvider;
    public Provider handleProvider;
    public Provider repositoryProvider;

    public static SearchArticlesViewModel newInstance(Application application, SavedStateHandle savedStateHandle, ArchiveSearchRepository archiveSearchRepository, AnalyticsClient analyticsClient) {
        return new SearchArticlesViewModel(application, savedStateHandle, archiveSearchRepository, analyticsClient);
    }

    @Override
    public SearchArticlesViewModel get() {
        // handleProvider feeds the second parameter and clientProvider the last, following the
        // constructor rather than the field order.
        return SearchArticlesViewModel_Factory.newInstance((Application)this.applicationProvider.get(), (SavedStateHandle)this.handleProvider.get(), (ArchiveSearchRepository)this.repositoryProvider.get(), (AnalyticsClient)this.clientProvider.get());
    }
}
