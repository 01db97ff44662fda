package uk.co.valroro.feature.session;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * <h1>HiltWrapper</h1>
 * <p>
 * The guise of the requested module
 * <p>
 * originally declared in {@link SessionStoreModule}
 * </p>
 */
@OriginatingElement(
    topLevelClass = SessionStoreModule.class
)
@Module
@InstallIn(SingletonComponent.class)
public final class HiltWrapper_SessionStoreModule {
}
