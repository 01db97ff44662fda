/*
 * Supplies ModifyPostBody.Mapper objects, which take no dependencies, so get() just delegates to
 * newInstance and each call returns a new Mapper.
 */
package uk.co.valroro.feature.post.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ModifyPostBody_Mapper_Factory implements Factory<ModifyPostBody.Mapper> {
    @Override
    public ModifyPostBody.Mapper get() {
        return newInstance();
    }

    public static ModifyPostBody.Mapper newInstance() {
        return new ModifyPostBody.Mapper();
    }

    /**
     * Holds one shared factory, created when this holder class is first initialised.
     */
    public static final class InstanceHolder {
        public static final ModifyPostBody_Mapper_Factory INSTANCE = new ModifyPostBody_Mapper_Factory();
    }
}
