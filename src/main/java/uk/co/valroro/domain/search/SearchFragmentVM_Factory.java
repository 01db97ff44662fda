/*
 * Creates SearchFragmentVM instances for Dagger from nine providers. get() reads every provider
 * once, casts each raw result to the constructor's parameter type and hands them to newInstance,
 * which calls the constructor directly. Nothing is cached, so each call returns a new view model.
 * newInstance can also be called on its own with ready-made arguments.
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
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.archive.data.ArchiveSearchRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchFragmentVM_Factory
implements Factory<SearchFragmentVM> {
    public Provider applicationProvider;
    public Provider archiveSearchRepositoryProvider;
    public Provider clientProvider;
    public Provider configurationProvider;
    public Provider conversationsRepositoryProvider;
    public Provider groupsRepositoryProvider;
    public Provider handleProvider;
    public Provider hashtagsRepositoryProvider;
    public Provider postsRepositoryProvider;

    public static SearchFragmentVM newInstance(Application application, SavedStateHandle savedStateHandle, HashtagsRepository hashtagsRepository, GroupsRepository groupsRepository, ConversationsRepository conversationsRepository, ArchiveSearchRepository archiveSearchRepository, PostsRepositoryV2 postsRepositoryV2, GetConfiguration getConfiguration, AnalyticsClient analyticsClient) {
        return new SearchFragmentVM(application, savedStateHandle, hashtagsRepository, groupsRepository, conversationsRepository, archiveSearchRepository, postsRepositoryV2, getConfiguration, analyticsClient);
    }

    @Override
    public SearchFragmentVM get() {
        // Arguments follow the constructor's order: Application, SavedStateHandle, hashtags,
        // groups, conversations, archive search, posts, configuration, analytics. The field order
        // differs, so a new dependency must be placed here at its constructor position. A provider
        // wired to the wrong type fails with ClassCastException only when get() runs.
        return SearchFragmentVM_Factory.newInstance((Application)this.applicationProvider.get(), (SavedStateHandle)this.handleProvider.get(), (HashtagsRepository)this.hashtagsRepositoryProvider.get(), (GroupsRepository)this.groupsRepositoryProvider.get(), (ConversationsRepository)this.conversationsRepositoryProvider.get(), (ArchiveSearchRepository)this.archiveSearchRepositoryProvider.get(), (PostsRepositoryV2)this.postsRepositoryProvider.get(), (GetConfiguration)this.configurationProvider.get(), (AnalyticsClient)this.clientProvider.get());
    }
}
