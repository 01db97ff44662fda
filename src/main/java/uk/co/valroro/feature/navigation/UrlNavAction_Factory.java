/*
 * Creates a new UrlNavAction on every get(); the factory holds no state, so the single INSTANCE in
 * the holder can be shared.
 */
package uk.co.valroro.feature.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UrlNavAction_Factory implements Factory<UrlNavAction> {

    /**
     * Loaded lazily, on the first access to INSTANCE.
     */
    public static final class InstanceHolder {
        public static final UrlNavAction_Factory INSTANCE = new UrlNavAction_Factory();
    }

    @Override // javax.inject.Provider
    public UrlNavAction get() {
        return newInstance();
    }

    public static UrlNavAction newInstance() {
        return new UrlNavAction();
    }
}
