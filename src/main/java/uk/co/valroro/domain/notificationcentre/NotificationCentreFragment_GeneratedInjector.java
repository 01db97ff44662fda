/*
 * Entry point on the fragment component that the notification centre fragment's component is cast
 * to so that it can inject that fragment.
 */
package uk.co.valroro.domain.notificationcentre;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = NotificationCentreFragment.class)
public interface NotificationCentreFragment_GeneratedInjector {
  void inject(NotificationCentreFragment fragment);
}
