/*
 * Creates DedicatedGroupDto.Mapper objects that need the Android Application. The Application is
 * read from a Provider on every call to get() and passed to the Mapper constructor through
 * newInstance.
 */
package uk.co.valroro.feature.lms.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DedicatedGroupDto_Mapper_Factory implements Factory<DedicatedGroupDto.Mapper> {
    private final Provider<Application> applicationProvider;

    /**
     * No mapper is kept between calls. Each lookup returns a separately constructed Mapper, even
     * when the provider hands back the same Application.
     */
    @Override // javax.inject.Provider
    public DedicatedGroupDto.Mapper get() {
        return newInstance(this.applicationProvider.get());
    }

    public DedicatedGroupDto_Mapper_Factory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    public static DedicatedGroupDto_Mapper_Factory create(Provider<Application> provider) {
        return new DedicatedGroupDto_Mapper_Factory(provider);
    }

    public static DedicatedGroupDto.Mapper newInstance(Application application) {
        return new DedicatedGroupDto.Mapper(application);
    }
}
