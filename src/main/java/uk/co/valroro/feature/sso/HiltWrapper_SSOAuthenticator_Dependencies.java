/*
 * Registers SSOAuthenticator.Dependencies as a Hilt entry point in the singleton component, so its
 * accessors can be reached from the application-level component.
 */
package uk.co.valroro.feature.sso;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SSOAuthenticator.class
)
public interface HiltWrapper_SSOAuthenticator_Dependencies extends SSOAuthenticator.Dependencies {
}
