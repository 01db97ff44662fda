package uk.co.valroro.feature.webview;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Generated class from Hilt processing of {@link uk.co.valroro.feature.webview.WebViewContainer.Dependencies}.
 */
@OriginatingElement(
    topLevelClass = WebViewContainer.class
)
@InstallIn({ActivityComponent.class})
@EntryPoint
public interface HiltWrapper_WebViewContainer_Dependencies extends WebViewContainer.Dependencies {
}
