/*
 * Builds SearchMembersViewModel objects for Dagger from four providers, one for each constructor
 * argument. get() reads each provider once and casts the raw result to the argument's type. It
 * then passes all four values to newInstance, which calls the constructor, so every call returns a
 * new view model.
 */
package uk.co.valroro.domain.search;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.feature.analytics.AnalyticsClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchMembersViewModel_Factory implements Factory<SearchMembersViewModel> {
  public Provider applicationProvider;

  public Provider handleProvider;

  public Provider repositoryProvider;

  public Provider clientProvider;

  @Override
  public SearchMembersViewModel get() {
    // All four provider fields must be set before this runs. A null field throws
    // NullPointerException, and a value of the wrong type throws ClassCastException at its cast.
    return newInstance((Application) applicationProvider.get(), (SavedStateHandle) handleProvider.get(),
        (ConversationsRepository) repositoryProvider.get(), (AnalyticsClient) clientProvider.get());
  }

  public static SearchMembersViewModel newInstance(Application application, SavedStateHandle handle,
      ConversationsRepository repository, AnalyticsClient client) {
    return new SearchMembersViewModel(application, handle, repository, client);
  }
}
