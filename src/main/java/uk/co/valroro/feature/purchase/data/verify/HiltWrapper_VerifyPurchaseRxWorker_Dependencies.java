/*
 * Exposes VerifyPurchaseRxWorker.Dependencies as a Hilt entry point in the singleton component, so
 * those dependencies can be read from the application-wide graph.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn({
    SingletonComponent.class
})
@OriginatingElement(
    topLevelClass = VerifyPurchaseRxWorker.class
)
public interface HiltWrapper_VerifyPurchaseRxWorker_Dependencies extends VerifyPurchaseRxWorker.Dependencies {

}
