/*
 * Hilt entry-point interface in the activity component. Hilt_TermsPolicyActivity casts its
 * component to this type and calls injectActivity to fill the activity's injected fields.
 */
package uk.co.valroro.feature.policy.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TermsPolicyActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TermsPolicyActivity_GeneratedInjector {
  void injectActivity(TermsPolicyActivity termsPolicyActivity);
}
