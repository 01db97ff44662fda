/*
 * Supplies ImageMapper to Dagger: get() goes through newInstance(), which calls the no-argument
 * constructor, so each call yields a new mapper; InstanceHolder keeps the one factory object used.
 */
package uk.co.valroro.feature.image.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ImageMapper_Factory implements Factory<ImageMapper> {
    @Override
    public ImageMapper get() {
        return newInstance();
    }

    public static ImageMapper newInstance() {
        return new ImageMapper();
    }

    public static final class InstanceHolder {
        public static final ImageMapper_Factory INSTANCE = new ImageMapper_Factory();
    }
}
