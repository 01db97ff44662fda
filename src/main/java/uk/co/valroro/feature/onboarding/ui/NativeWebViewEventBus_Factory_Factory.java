/*
 * Builds a new NativeWebViewEventBus.Factory on each get() from the String that stringProvider
 * currently supplies.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NativeWebViewEventBus_Factory_Factory implements Factory<NativeWebViewEventBus.Factory> {
    /**
     * Read without a null check in get(), so it must be assigned before use.
     */
    public Provider<String> stringProvider;

    @Override // javax.inject.Provider
    public NativeWebViewEventBus.Factory get() {
        return newInstance(this.stringProvider.get());
    }

    public static NativeWebViewEventBus.Factory newInstance(String str) {
        return new NativeWebViewEventBus.Factory(str);
    }
}
