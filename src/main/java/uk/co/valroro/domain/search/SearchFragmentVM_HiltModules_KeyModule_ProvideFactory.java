/*
 * Exposes the SearchFragmentVM key as a Factory of String. Both get() and the static
 * provideViewModelKey return KeyModule.getViewModelKey after checkNotNullFromProvides, which
 * throws if the key is null.
 */
package uk.co.valroro.domain.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchFragmentVM_HiltModules_KeyModule_ProvideFactory
implements Factory<String> {

    public static String provideViewModelKey() {
        return Preconditions.checkNotNullFromProvides(SearchFragmentVM_HiltModules.KeyModule.getViewModelKey());
    }

    @Override
    public String get() {
        return SearchFragmentVM_HiltModules_KeyModule_ProvideFactory.provideViewModelKey();
    }

    /**
     * A single factory instance, built lazily when this holder class loads. The factory has no
     * fields, so sharing it is fine.
     */
    public static final class InstanceHolder {
        public static final SearchFragmentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchFragmentVM_HiltModules_KeyModule_ProvideFactory();
    }

}
