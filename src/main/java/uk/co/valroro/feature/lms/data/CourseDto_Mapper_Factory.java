/*
 * Builds CourseDto.Mapper instances from four mappers: an image mapper, a meta mapper, a
 * user-enrollment mapper and a dedicated-group mapper. Each is held behind a Provider. get()
 * resolves all four and hands them to newInstance. newInstance can also be called directly when
 * the four mappers are already in hand.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CourseDto_Mapper_Factory implements Factory<CourseDto.Mapper> {
    private final Provider<DedicatedGroupDto.Mapper> dedicatedGroupMapperProvider;
    private final Provider<ImageMapper> imageMapperProvider;
    private final Provider<MetaDto.Mapper> metaDtoMapperProvider;
    private final Provider<UserEnrollmentDto.Mapper> userEnrollmentMapperProvider;

    /**
     * The arguments go in constructor order: image, meta, enrollment, then dedicated group. That
     * differs from the field order above. Because all four types differ, passing them in the wrong
     * order would not compile.
     */
    @Override // javax.inject.Provider
    public CourseDto.Mapper get() {
        return newInstance(this.imageMapperProvider.get(), this.metaDtoMapperProvider.get(), this.userEnrollmentMapperProvider.get(), this.dedicatedGroupMapperProvider.get());
    }

    public CourseDto_Mapper_Factory(Provider<ImageMapper> provider, Provider<MetaDto.Mapper> provider2, Provider<UserEnrollmentDto.Mapper> provider3, Provider<DedicatedGroupDto.Mapper> provider4) {
        this.imageMapperProvider = provider;
        this.metaDtoMapperProvider = provider2;
        this.userEnrollmentMapperProvider = provider3;
        this.dedicatedGroupMapperProvider = provider4;
    }

    public static CourseDto_Mapper_Factory create(Provider<ImageMapper> provider, Provider<MetaDto.Mapper> provider2, Provider<UserEnrollmentDto.Mapper> provider3, Provider<DedicatedGroupDto.Mapper> provider4) {
        return new CourseDto_Mapper_Factory(provider, provider2, provider3, provider4);
    }

    public static CourseDto.Mapper newInstance(ImageMapper imageMapper, MetaDto.Mapper mapper, UserEnrollmentDto.Mapper mapper2, DedicatedGroupDto.Mapper mapper3) {
        return new CourseDto.Mapper(imageMapper, mapper, mapper2, mapper3);
    }
}
