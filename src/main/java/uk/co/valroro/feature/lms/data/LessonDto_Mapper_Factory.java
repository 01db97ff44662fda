/*
 * Creates LessonDto.Mapper from an ImageMapper, a MetaDto.Mapper and a UserEnrollmentDto.Mapper.
 * These are the same helpers CourseDto.Mapper takes, minus the dedicated-group mapper. get() reads
 * each Provider and passes the values to newInstance in that order.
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
public final class LessonDto_Mapper_Factory implements Factory<LessonDto.Mapper> {
    private final Provider<ImageMapper> imageMapperProvider;
    private final Provider<MetaDto.Mapper> metaDtoMapperProvider;
    private final Provider<UserEnrollmentDto.Mapper> userEnrollmentDtoProvider;

    /**
     * The resulting mapper is injected into GetLesson and GetLessons by their factories. A new
     * LessonDto.Mapper is constructed on each call here, so consumers built through this method
     * never share one.
     */
    @Override // javax.inject.Provider
    public LessonDto.Mapper get() {
        return newInstance(this.imageMapperProvider.get(), this.metaDtoMapperProvider.get(), this.userEnrollmentDtoProvider.get());
    }

    public LessonDto_Mapper_Factory(Provider<ImageMapper> provider, Provider<MetaDto.Mapper> provider2, Provider<UserEnrollmentDto.Mapper> provider3) {
        this.imageMapperProvider = provider;
        this.metaDtoMapperProvider = provider2;
        this.userEnrollmentDtoProvider = provider3;
    }

    public static LessonDto_Mapper_Factory create(Provider<ImageMapper> provider, Provider<MetaDto.Mapper> provider2, Provider<UserEnrollmentDto.Mapper> provider3) {
        return new LessonDto_Mapper_Factory(provider, provider2, provider3);
    }

    public static LessonDto.Mapper newInstance(ImageMapper imageMapper, MetaDto.Mapper mapper, UserEnrollmentDto.Mapper mapper2) {
        return new LessonDto.Mapper(imageMapper, mapper, mapper2);
    }
}
