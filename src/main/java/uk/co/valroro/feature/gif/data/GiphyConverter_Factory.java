/*
 * Supplies GiphyConverter instances to Dagger: get() delegates to the static newInstance(), which
 * calls the no-argument constructor, so every call returns a fresh converter. One shared factory
 * object lives in InstanceHolder.
 */
package uk.co.valroro.feature.gif.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GiphyConverter_Factory implements Factory<GiphyConverter> {
    @Override
    public GiphyConverter get() {
        return newInstance();
    }

    public static GiphyConverter newInstance() {
        return new GiphyConverter();
    }

    public static final class InstanceHolder {
        public static final GiphyConverter_Factory INSTANCE = new GiphyConverter_Factory();
    }
}
