/*
 * Assembles ToggleLessonCompletion from a Retrofit client and a GetLesson. Both are read from
 * their Providers when get() runs and handed to the constructor through newInstance, Retrofit
 * first.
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
public final class ToggleLessonCompletion_Factory implements Factory<ToggleLessonCompletion> {
    private final Provider<GetLesson> getLessonProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * The dependencies match CompleteLesson's exactly. Each factory asks its own
     * Provider<GetLesson>, however, so the two objects receive their GetLesson separately.
     */
    @Override // javax.inject.Provider
    public ToggleLessonCompletion get() {
        return newInstance(this.retrofitProvider.get(), this.getLessonProvider.get());
    }

    public ToggleLessonCompletion_Factory(Provider<Retrofit> provider, Provider<GetLesson> provider2) {
        this.retrofitProvider = provider;
        this.getLessonProvider = provider2;
    }

    public static ToggleLessonCompletion_Factory create(Provider<Retrofit> provider, Provider<GetLesson> provider2) {
        return new ToggleLessonCompletion_Factory(provider, provider2);
    }

    public static ToggleLessonCompletion newInstance(Retrofit retrofit, GetLesson getLesson) {
        return new ToggleLessonCompletion(retrofit, getLesson);
    }
}
