/*
 * Builds a GetDependenciesReport for Dagger from a LicenseFileProvider: get() reads
 * licenseFileProviderProvider and passes the result to newInstance, which calls the constructor. A
 * new report object results from each get(), with the license file provider fetched again each
 * time.
 */
package uk.co.valroro.feature.licenses.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.licenses.domain.LicenseFileProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetDependenciesReport_Factory implements Factory<GetDependenciesReport> {
    public Provider<LicenseFileProvider> licenseFileProviderProvider;

    @Override
    public GetDependenciesReport get() {
        return newInstance(licenseFileProviderProvider.get());
    }

    public static GetDependenciesReport newInstance(LicenseFileProvider licenseFileProvider) {
        return new GetDependenciesReport(licenseFileProvider);
    }
}
