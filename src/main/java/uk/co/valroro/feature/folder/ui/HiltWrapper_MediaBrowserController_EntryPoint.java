/*
 * Installs MediaBrowserController's entry point in the singleton component, so the
 * application-wide component can serve its bindings.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = MediaBrowserController.class)
public interface HiltWrapper_MediaBrowserController_EntryPoint extends MediaBrowserController.EntryPoint {
}
