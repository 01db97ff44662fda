/*
 * Supplies the string key from PostOnWallViewModel_HiltModules.KeyModule: get() delegates to
 * proxyProvide, which calls KeyModule.provide and rejects a null result through
 * Preconditions.checkNotNullFromProvides.
 */
package uk.co.valroro.feature.post.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return proxyProvide();
    }

    public static String proxyProvide() {
        return Preconditions.checkNotNullFromProvides(PostOnWallViewModel_HiltModules.KeyModule.provide());
    }

    /**
     * A single shared factory instance, created when this holder class is first initialised; the
     * factory itself holds no state.
     */
    public static final class InstanceHolder {
        public static final PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
