/*
 * Binds Heptic to the module's heptic method applied to a HepticImpl from implProvider. get()
 * resolves a value on each call, and the static proviesHeptic does the same for callers holding
 * both arguments.
 */
package uk.co.valroro.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import uk.co.valroro.heptic.Heptic;
import uk.co.valroro.heptic.HepticImpl;

/**
 * Factory for ApiModule.heptic(): every get() calls the module method again, so the binding is not
 * cached here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiModule_ProviesHepticFactory implements Factory<Heptic> {
  private final ApiModule module;

  private final Provider<HepticImpl> implProvider;

  public ApiModule_ProviesHepticFactory(ApiModule module, Provider<HepticImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Heptic get() {
    // HepticImpl is fetched from its provider on every call, so any sharing comes from that
    // provider's scope.
    return proviesHeptic(module, implProvider.get());
  }

  public static ApiModule_ProviesHepticFactory create(ApiModule module, Provider<HepticImpl> implProvider) {
    return new ApiModule_ProviesHepticFactory(module, implProvider);
  }

  public static Heptic proviesHeptic(ApiModule instance, HepticImpl impl) {
    // A null from heptic throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.heptic(impl));
  }
}
