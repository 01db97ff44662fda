/*
 * Exposes KeyModule.provide() to Dagger as a String factory: get() and proxyProvide() both return
 * the same constant name, passed through checkNotNullFromProvides, which throws
 * NullPointerException if the module ever returns null. A single shared factory sits in
 * InstanceHolder.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiphyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return proxyProvide();
    }

    public static String proxyProvide() {
        return Preconditions.checkNotNullFromProvides(GiphyViewModel_HiltModules.KeyModule.provide());
    }

    public static final class InstanceHolder {
        public static final GiphyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GiphyViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
