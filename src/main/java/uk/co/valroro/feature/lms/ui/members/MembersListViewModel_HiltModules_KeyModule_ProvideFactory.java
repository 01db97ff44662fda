/*
 * Supplies the members-list view model's key string by delegating to KeyModule.getKey() and
 * rejecting a null result.
 */
package uk.co.valroro.feature.lms.ui.members;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MembersListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    @Override // javax.inject.Provider
    public String get() {
        return provideKey();
    }

    public static String provideKey() {
        // getKey() returns a constant, so this null check cannot fail here.
        return (String) Preconditions.checkNotNullFromProvides(MembersListViewModel_HiltModules.KeyModule.getKey());
    }

    /**
     * Holder class: INSTANCE is created when the holder is first loaded, and the stateless factory
     * can be shared.
     */
    public static final class InstanceHolder {
        public static final MembersListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MembersListViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
