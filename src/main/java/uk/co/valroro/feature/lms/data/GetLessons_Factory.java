/*
 * Builds GetLessons from a Retrofit client, a LessonDto.Mapper and a GetCourse, so each GetLessons
 * holds its own GetCourse next to the lesson mapper. get() resolves all three Providers and passes
 * them to newInstance in constructor order.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetLessons_Factory implements Factory<GetLessons> {
    private final Provider<GetCourse> getCourseProvider;
    private final Provider<LessonDto.Mapper> lessonMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Resolving the GetCourse Provider may itself pull a Retrofit client, a CourseDto.Mapper and a
     * billing factory. One call here can therefore construct a chain of objects, not just a
     * GetLessons.
     */
    @Override // javax.inject.Provider
    public GetLessons get() {
        return newInstance(this.retrofitProvider.get(), this.lessonMapperProvider.get(), this.getCourseProvider.get());
    }

    public GetLessons_Factory(Provider<Retrofit> provider, Provider<LessonDto.Mapper> provider2, Provider<GetCourse> provider3) {
        this.retrofitProvider = provider;
        this.lessonMapperProvider = provider2;
        this.getCourseProvider = provider3;
    }

    public static GetLessons_Factory create(Provider<Retrofit> provider, Provider<LessonDto.Mapper> provider2, Provider<GetCourse> provider3) {
        return new GetLessons_Factory(provider, provider2, provider3);
    }

    public static GetLessons newInstance(Retrofit retrofit, LessonDto.Mapper mapper, GetCourse getCourse) {
        return new GetLessons(retrofit, mapper, getCourse);
    }
}
