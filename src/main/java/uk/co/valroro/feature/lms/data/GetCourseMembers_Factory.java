/*
 * Wires GetCourseMembers with a Retrofit client, a MetaDto.Mapper and an ImageMapper. Each is read
 * from its Provider when get() runs and forwarded to the GetCourseMembers constructor through
 * newInstance. create() and the public constructor both build the factory from the same three
 * providers.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetCourseMembers_Factory implements Factory<GetCourseMembers> {
    private final Provider<ImageMapper> imagesMapperProvider;
    private final Provider<MetaDto.Mapper> metaDtoMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Arguments follow the constructor order: Retrofit, MetaDto.Mapper, ImageMapper. A new
     * GetCourseMembers is built on every call, so a caller that needs one shared instance must
     * hold on to it.
     */
    @Override // javax.inject.Provider
    public GetCourseMembers get() {
        return newInstance(this.retrofitProvider.get(), this.metaDtoMapperProvider.get(), this.imagesMapperProvider.get());
    }

    public GetCourseMembers_Factory(Provider<Retrofit> provider, Provider<MetaDto.Mapper> provider2, Provider<ImageMapper> provider3) {
        this.retrofitProvider = provider;
        this.metaDtoMapperProvider = provider2;
        this.imagesMapperProvider = provider3;
    }

    public static GetCourseMembers_Factory create(Provider<Retrofit> provider, Provider<MetaDto.Mapper> provider2, Provider<ImageMapper> provider3) {
        return new GetCourseMembers_Factory(provider, provider2, provider3);
    }

    public static GetCourseMembers newInstance(Retrofit retrofit, MetaDto.Mapper mapper, ImageMapper imageMapper) {
        return new GetCourseMembers(retrofit, mapper, imageMapper);
    }
}
