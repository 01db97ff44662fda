/*
 * Exposes SendBatchEventsRxWorker.Dependencies on the application-wide singleton component, so
 * code that cannot take constructor injection can fetch those dependencies from it as an entry
 * point.
 */
package uk.co.valroro.feature.analytics;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = SendBatchEventsRxWorker.class
)
public interface HiltWrapper_SendBatchEventsRxWorker_Dependencies extends SendBatchEventsRxWorker.Dependencies {
}
