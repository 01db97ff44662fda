package uk.co.valroro.feature.post.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for CreatePostOptions.Factory, which has no dependencies. Each get() builds a new
 * instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreatePostOptions_Factory_Factory implements Factory<CreatePostOptions.Factory> {
    @Override
    public CreatePostOptions.Factory get() {
        return newInstance();
    }

    public static CreatePostOptions.Factory newInstance() {
        return new CreatePostOptions.Factory();
    }

    /**
     * Shared stateless factory instance, created on first access through the holder class.
     */
    public static final class InstanceHolder {
        public static final CreatePostOptions_Factory_Factory INSTANCE = new CreatePostOptions_Factory_Factory();
    }
}
