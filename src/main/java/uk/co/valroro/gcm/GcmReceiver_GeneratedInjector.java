/*
 * Entry point in the singleton component. Hilt_GcmReceiver casts the component to this interface
 * and calls it to fill a GcmReceiver's fields.
 */
package uk.co.valroro.gcm;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GcmReceiver.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface GcmReceiver_GeneratedInjector {
  void injectGcmReceiver(GcmReceiver gcmReceiver);
}
