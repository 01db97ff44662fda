/*
 * Entry point installed in the activity component. Hilt_SelectGroupActivity casts its component to
 * this type and calls inject to populate a SelectGroupActivity.
 */
package uk.co.valroro.domain.groupselect;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = SelectGroupActivity.class
)
@GeneratedEntryPoint
public interface SelectGroupActivity_GeneratedInjector {
  void inject(SelectGroupActivity selectGroupActivity);
}
