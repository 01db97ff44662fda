/*
 * Declares the activity-level injection hook: the component installed in ActivityComponent
 * implements injectEditAccountActivity, and Hilt_EditAccountActivity_EntryPoint.inject calls it to
 * fill the activity's fields.
 */
package uk.co.valroro.domain.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = EditAccountActivity.class
)
public interface EditAccountActivity_EntryPoint_GeneratedInjector {
  void injectEditAccountActivity(EditAccountActivity.EntryPoint editAccountActivity);
}
