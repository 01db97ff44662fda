/*
 * Fills the accountRepository and navigationHandler fields of a SearchFragment. injectMembers
 * takes one value from each provider and writes it through the matching static setter. The setters
 * assign the fields directly, so those fields must remain visible to this package.
 */
package uk.co.valroro.domain.search;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.helpers.NavigationHandler;

@DaggerGenerated
@QualifierMetadata
public final class SearchFragment_MembersInjector
implements MembersInjector<SearchFragment> {
    public Provider<AccountRepository> accountRepositoryProvider;

    public Provider<NavigationHandler> navigationHandlerProvider;

    @Override
    public void injectMembers(SearchFragment instance) {
        injectAccountRepository(instance, accountRepositoryProvider.get());
        injectNavigationHandler(instance, navigationHandlerProvider.get());
    }

    public static void injectAccountRepository(SearchFragment searchFragment, AccountRepository accountRepository) {
        searchFragment.accountRepository = accountRepository;
    }

    public static void injectNavigationHandler(SearchFragment searchFragment, NavigationHandler navigationHandler) {
        searchFragment.navigationHandler = navigationHandler;
    }
}
