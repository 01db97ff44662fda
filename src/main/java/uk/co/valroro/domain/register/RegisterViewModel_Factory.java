/*
 * Creates RegisterViewModel instances for Dagger from seven providers. get() calls every provider,
 * casts each raw result to the constructor's parameter type and hands them to newInstance, which
 * calls the constructor directly. Nothing is cached, so each call returns a new view model. A
 * provider bound to the wrong type fails with ClassCastException only when get() runs.
 */
package uk.co.valroro.domain.register;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.feature.policy.data.ReportLegalDocuments;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RegisterViewModel_Factory
implements Factory<RegisterViewModel> {
    public Provider accountRepositoryProvider;
    public Provider appRepositoryProvider;
    public Provider configurationProvider;
    public Provider documentsProvider;
    public Provider isPremiumAppProvider;
    public Provider paywallProvider;
    public Provider subscriptionsProvider;

    public static RegisterViewModel newInstance(AccountRepository accountRepository, AppRepository appRepository, GetPaywall getPaywall, IsPremiumApp isPremiumApp, RestoreOwnedSubscriptions restoreOwnedSubscriptions, ReportLegalDocuments reportLegalDocuments, GetConfiguration getConfiguration) {
        return new RegisterViewModel(accountRepository, appRepository, getPaywall, isPremiumApp, restoreOwnedSubscriptions, reportLegalDocuments, getConfiguration);
    }

    @Override
    public RegisterViewModel get() {
        // Arguments follow the constructor's order, not the field order. paywallProvider feeds the
        // third parameter, subscriptionsProvider the fifth and documentsProvider the sixth.
        // Reordering the fields changes nothing, but reordering these arguments does.
        return RegisterViewModel_Factory.newInstance((AccountRepository)this.accountRepositoryProvider.get(), (AppRepository)this.appRepositoryProvider.get(), (GetPaywall)this.paywallProvider.get(), (IsPremiumApp)this.isPremiumAppProvider.get(), (RestoreOwnedSubscriptions)this.subscriptionsProvider.get(), (ReportLegalDocuments)this.documentsProvider.get(), (GetConfiguration)this.configurationProvider.get());
    }
}
