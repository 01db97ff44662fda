/*
 * Supplies EditPost objects the same way: get() reads a Retrofit and a ModifyPostBody.Mapper from
 * the provider fields, and newInstance passes both straight to the EditPost constructor.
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
public final class EditPost_Factory implements Factory<EditPost> {
    /**
     * Must be assigned, along with mapperProvider, before get() is called; every get() call yields
     * a fresh EditPost.
     */
    public Provider<Retrofit> retrofitProvider;

    public Provider<ModifyPostBody.Mapper> mapperProvider;

    @Override
    public EditPost get() {
        return newInstance(retrofitProvider.get(), mapperProvider.get());
    }

    public static EditPost newInstance(Retrofit retrofit, ModifyPostBody.Mapper mapper) {
        return new EditPost(retrofit, mapper);
    }
}
