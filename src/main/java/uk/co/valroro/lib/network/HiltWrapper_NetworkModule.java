/*
 * Installs NetworkModule's bindings into the Hilt singleton component and marks NetworkModule as
 * the class these bindings come from.
 */
package uk.co.valroro.lib.network;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = NetworkModule.class
)
public final class HiltWrapper_NetworkModule {
}
