/*
 * Supplies CreatePost objects: get() draws a Retrofit and a ModifyPostBody.Mapper from the two
 * provider fields and passes them to newInstance, which calls the CreatePost constructor directly.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreatePost_Factory implements Factory<CreatePost> {
    /**
     * Both providers must be assigned before get() runs, and every get() call builds a new
     * CreatePost.
     */
    public Provider<Retrofit> retrofitProvider;

    public Provider<ModifyPostBody.Mapper> mapperProvider;

    @Override
    public CreatePost get() {
        return newInstance(retrofitProvider.get(), mapperProvider.get());
    }

    public static CreatePost newInstance(Retrofit retrofit, ModifyPostBody.Mapper mapper) {
        return new CreatePost(retrofit, mapper);
    }
}
