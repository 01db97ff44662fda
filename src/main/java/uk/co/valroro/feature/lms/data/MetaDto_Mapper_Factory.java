/*
 * Supplies MetaDto.Mapper, which has no dependencies. The factory therefore holds no state, and
 * one shared factory instance serves every caller.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MetaDto_Mapper_Factory implements Factory<MetaDto.Mapper> {

    /**
     * The JVM initialises this holder class once, thread-safely, on first use, which creates
     * INSTANCE. create() returns that instance, while get() still builds a new Mapper on each
     * call.
     */
    public static final class InstanceHolder {
        public static final MetaDto_Mapper_Factory INSTANCE = new MetaDto_Mapper_Factory();

        public static MetaDto_Mapper_Factory instance() {
            return INSTANCE;
        }
    }

    @Override // javax.inject.Provider
    public MetaDto.Mapper get() {
        return newInstance();
    }

    public static MetaDto_Mapper_Factory create() {
        return InstanceHolder.instance();
    }

    public static MetaDto.Mapper newInstance() {
        return new MetaDto.Mapper();
    }
}
