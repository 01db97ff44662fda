/*
 * An entry point installed in Hilt's singleton component. Through it the application's EntryPoint
 * object receives its injected members: the component is cast to this interface and its single
 * method is called.
 */
package uk.co.valroro.application;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = DiscipleApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface DiscipleApplication_EntryPoint_GeneratedInjector {
  /**
   * Hilt_DiscipleApplication_EntryPoint.inject casts the singleton component to this interface and
   * calls this method once, before the application's onCreate.
   */
  void injectEntryPoint(DiscipleApplication.EntryPoint entryPoint);
}
