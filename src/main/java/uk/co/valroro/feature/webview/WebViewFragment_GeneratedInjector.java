/*
 * Entry point installed in the fragment component. Hilt_WebViewFragment.injectFragment casts its
 * component to this type and calls it once to fill the fragment's injected fields.
 */
package uk.co.valroro.feature.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Generated class from Hilt processing of {@link uk.co.valroro.feature.webview.WebViewFragment}.
 */
@OriginatingElement(
    topLevelClass = WebViewFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface WebViewFragment_GeneratedInjector {
  void injectWebViewFragment(WebViewFragment webViewFragment);
}
