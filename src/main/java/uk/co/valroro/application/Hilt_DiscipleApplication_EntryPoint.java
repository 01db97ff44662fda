/*
 * Application base class that owns the root singleton component and injects the application into
 * it at startup. The component manager builds SingletonC through the supplier, and onCreate
 * triggers a one-time injection through that component before the parent class's startup code
 * runs.
 */
package uk.co.valroro.application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DiscipleApplication_EntryPoint extends DiscipleApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier is called by ApplicationComponentManager to build SingletonC, passing this
   * application as the context for ApplicationContextModule.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_DiscipleApplication_EntryPoint.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  // Injects this application only once
  public void inject() {
    // Guards against a second injection, so calling inject again after onCreate has no effect.
    if (!injected) {
      injected = true;
      DiscipleApplication_EntryPoint_GeneratedInjector injector = ((DiscipleApplication_EntryPoint_GeneratedInjector) generatedComponent());
      // Unchecked cast: it assumes the running application object is a
      // DiscipleApplication.EntryPoint.
      DiscipleApplication.EntryPoint uncheckedApplication = UnsafeCasts.unsafeCast(this);
      injector.injectEntryPoint(uncheckedApplication);
    }
  }

  @Override
  public void onCreate() {
    // Injection happens before super.onCreate so that DiscipleApplication's startup code already
    // sees its injected fields.
    inject();
    super.onCreate();
  }

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
