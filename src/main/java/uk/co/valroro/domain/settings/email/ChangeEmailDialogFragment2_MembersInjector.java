/*
 * Sets the fragment's viewModelProvider field to the Provider passed in at construction.
 * injectMembers delegates to the static injectProvider, which can also be called directly. The
 * Provider object itself is stored rather than a value taken from it, so the fragment decides
 * when, and how often, get runs.
 */
package uk.co.valroro.domain.settings.email;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChangeEmailDialogFragment2_MembersInjector implements MembersInjector<ChangeEmailDialogFragment2> {
  @Override
  public void injectMembers(ChangeEmailDialogFragment2 instance) {
    injectProvider(instance, viewModelProvider);
  }

  private Provider viewModelProvider;

  public ChangeEmailDialogFragment2_MembersInjector(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static void injectProvider(ChangeEmailDialogFragment2 instance, Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
