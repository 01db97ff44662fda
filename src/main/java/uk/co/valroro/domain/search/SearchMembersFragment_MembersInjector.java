/*
 * Sets the single injected field of a SearchMembersFragment. injectMembers asks
 * accountRepositoryProvider for a value, and injectAccountRepository writes it to the fragment's
 * accountRepository field. The setter can also be called on its own.
 */
package uk.co.valroro.domain.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@DaggerGenerated
@QualifierMetadata
public final class SearchMembersFragment_MembersInjector
implements MembersInjector<SearchMembersFragment> {
    public Provider<AccountRepository> accountRepositoryProvider;

    @Override
    public void injectMembers(SearchMembersFragment instance) {
        injectAccountRepository(instance, accountRepositoryProvider.get());
    }

    public static void injectAccountRepository(SearchMembersFragment searchMembersFragment, AccountRepository accountRepository) {
        searchMembersFragment.accountRepository = accountRepository;
    }
}
