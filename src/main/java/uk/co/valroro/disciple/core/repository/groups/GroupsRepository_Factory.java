/*
 * Supplies GroupsRepository instances to Dagger from three providers: a Retrofit client, a
 * GroupConverter and a MembersConverter. create() stores them, and get() resolves all three in
 * that order and hands them to newInstance(), which calls the repository constructor.
 * MembersConverter comes from the members package, and MembersRepository_Factory takes a provider
 * of the same type.
 */
package uk.co.valroro.disciple.core.repository.groups;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.members.converters.MembersConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupsRepository_Factory implements Factory<GroupsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GroupConverter> groupConverterProvider;

  private final Provider<MembersConverter> membersConverterProvider;

  public GroupsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GroupConverter> groupConverterProvider,
      Provider<MembersConverter> membersConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.groupConverterProvider = groupConverterProvider;
    this.membersConverterProvider = membersConverterProvider;
  }

  @Override
  public GroupsRepository get() {
    // Builds a fresh repository on every call. Whether the three dependencies are shared between
    // repositories depends on the providers passed to create().
    return newInstance(retrofitProvider.get(), groupConverterProvider.get(),
        membersConverterProvider.get());
  }

  public static GroupsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GroupConverter> groupConverterProvider,
      Provider<MembersConverter> membersConverterProvider) {
    return new GroupsRepository_Factory(retrofitProvider, groupConverterProvider,
        membersConverterProvider);
  }

  public static GroupsRepository newInstance(Retrofit retrofit, GroupConverter groupConverter,
      MembersConverter membersConverter) {
    return new GroupsRepository(retrofit, groupConverter, membersConverter);
  }
}
