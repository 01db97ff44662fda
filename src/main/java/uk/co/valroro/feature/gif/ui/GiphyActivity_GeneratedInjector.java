/*
 * Entry point on the activity component; Hilt_GiphyActivity casts its component to this interface
 * and calls injectGiphyActivity to inject the activity.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GiphyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GiphyActivity_GeneratedInjector {
    void injectGiphyActivity(GiphyActivity unsafeCastedActivity);
}
