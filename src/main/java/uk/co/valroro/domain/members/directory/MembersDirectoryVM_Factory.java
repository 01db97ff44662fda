/*
 * Builds MembersDirectoryVM instances for Dagger from five providers: members repository, filters
 * data source, conversations repository, list-item factory and search-parameter factory. Each
 * get() call draws one value from every provider and passes them to newInstance() in the
 * constructor's order. newInstance() can also be used directly when the five objects are already
 * at hand.
 */
package uk.co.valroro.domain.members.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.domain.members.filters.MembersSearchParamFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersDirectoryVM_Factory implements Factory<MembersDirectoryVM> {
  public Provider<MembersRepository> membersRepositoryProvider;

  public Provider<FiltersDataSource> filtersDataSourceProvider;

  public Provider<ConversationsRepository> conversationsRepositoryProvider;

  public Provider<MemberDirectoryListItem.Factory> listItemFactoryProvider;

  public Provider<MembersSearchParamFactory> searchParamFactoryProvider;

  @Override
  public MembersDirectoryVM get() {
    // All five provider fields are dereferenced without null checks, so every one must be assigned
    // before the first call.
    return newInstance(membersRepositoryProvider.get(), filtersDataSourceProvider.get(), conversationsRepositoryProvider.get(), listItemFactoryProvider.get(), searchParamFactoryProvider.get());
  }

  public static MembersDirectoryVM newInstance(MembersRepository membersRepository,
      FiltersDataSource filtersDataSource, ConversationsRepository conversationsRepository,
      MemberDirectoryListItem.Factory listItemFactory,
      MembersSearchParamFactory searchParamFactory) {
    return new MembersDirectoryVM(membersRepository, filtersDataSource, conversationsRepository, listItemFactory, searchParamFactory);
  }
}
