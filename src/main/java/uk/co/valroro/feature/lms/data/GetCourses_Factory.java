/*
 * Supplies GetCourses built from a Retrofit client and the CourseDto.Mapper. get() reads both
 * Providers and forwards them, in that order, to the GetCourses constructor through newInstance.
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
public final class GetCourses_Factory implements Factory<GetCourses> {
    private final Provider<CourseDto.Mapper> courseMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Every call yields a new GetCourses. The same CourseDto.Mapper type is also injected into
     * GetCourse, so a change to that mapper's constructor affects both.
     */
    @Override // javax.inject.Provider
    public GetCourses get() {
        return newInstance(this.retrofitProvider.get(), this.courseMapperProvider.get());
    }

    public GetCourses_Factory(Provider<Retrofit> provider, Provider<CourseDto.Mapper> provider2) {
        this.retrofitProvider = provider;
        this.courseMapperProvider = provider2;
    }

    public static GetCourses_Factory create(Provider<Retrofit> provider, Provider<CourseDto.Mapper> provider2) {
        return new GetCourses_Factory(provider, provider2);
    }

    public static GetCourses newInstance(Retrofit retrofit, CourseDto.Mapper mapper) {
        return new GetCourses(retrofit, mapper);
    }
}
