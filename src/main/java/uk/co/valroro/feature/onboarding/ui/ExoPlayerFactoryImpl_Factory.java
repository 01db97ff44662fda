/*
 * Creates a new ExoPlayerFactoryImpl on every get(); it needs no dependencies, so the factory is
 * stateless.
 */
package uk.co.valroro.feature.onboarding.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExoPlayerFactoryImpl_Factory implements Factory<ExoPlayerFactoryImpl> {

    /**
     * Holder idiom: INSTANCE is built only when this class is first touched, and it can be shared
     * because the factory has no fields.
     */
    public static final class InstanceHolder {
        public static final ExoPlayerFactoryImpl_Factory INSTANCE = new ExoPlayerFactoryImpl_Factory();
    }

    @Override // javax.inject.Provider
    public ExoPlayerFactoryImpl get() {
        return newInstance();
    }

    public static ExoPlayerFactoryImpl newInstance() {
        return new ExoPlayerFactoryImpl();
    }
}
