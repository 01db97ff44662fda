/*
 * Entry point on the activity component; Hilt_GiphyDetailActivity casts its component to this
 * interface and calls injectGiphyDetailActivity to inject the detail activity.
 */
package uk.co.valroro.feature.gif.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = GiphyDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface GiphyDetailActivity_GeneratedInjector {
    void injectGiphyDetailActivity(GiphyDetailActivity unsafeCastedActivity);
}
