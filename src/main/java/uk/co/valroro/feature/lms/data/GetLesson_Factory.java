/*
 * Supplies GetLesson objects built from a Retrofit client and a LessonDto.Mapper. Both are taken
 * from Providers when get() runs and passed, in that order, to the GetLesson constructor.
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
public final class GetLesson_Factory implements Factory<GetLesson> {
    private final Provider<LessonDto.Mapper> lessonMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * GetLesson is also requested by the CompleteLesson and ToggleLessonCompletion factories.
     * Their get() calls ask their Provider<GetLesson> for one each time they build an object.
     */
    @Override // javax.inject.Provider
    public GetLesson get() {
        return newInstance(this.retrofitProvider.get(), this.lessonMapperProvider.get());
    }

    public GetLesson_Factory(Provider<Retrofit> provider, Provider<LessonDto.Mapper> provider2) {
        this.retrofitProvider = provider;
        this.lessonMapperProvider = provider2;
    }

    public static GetLesson_Factory create(Provider<Retrofit> provider, Provider<LessonDto.Mapper> provider2) {
        return new GetLesson_Factory(provider, provider2);
    }

    public static GetLesson newInstance(Retrofit retrofit, LessonDto.Mapper mapper) {
        return new GetLesson(retrofit, mapper);
    }
}
