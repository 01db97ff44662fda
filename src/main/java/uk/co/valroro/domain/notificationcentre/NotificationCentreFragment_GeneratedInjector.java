package uk.co.valroro.domain.notificationcentre;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn
@OriginatingElement
public interface NotificationCentreFragment_GeneratedInjector {
  /**
   * Entry point the component implements so injectMembers can cast the generated component to it.
   */
  void inject(NotificationCentreFragment fragment);
}
