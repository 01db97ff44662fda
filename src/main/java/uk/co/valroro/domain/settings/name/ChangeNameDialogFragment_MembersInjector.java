/*
 * Assigns the Provider given at construction to ChangeNameDialogFragment's viewModelProvider
 * field. injectMembers simply forwards to the static injectProvider. Because the Provider is
 * stored without calling get, the fragment chooses when to obtain a value from it.
 */
package uk.co.valroro.domain.settings.name;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ChangeNameDialogFragment_MembersInjector implements MembersInjector<ChangeNameDialogFragment> {
  @Override
  public void injectMembers(ChangeNameDialogFragment instance) {
    injectProvider(instance, viewModelProvider);
  }

  private Provider viewModelProvider;

  public ChangeNameDialogFragment_MembersInjector(Provider viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static void injectProvider(ChangeNameDialogFragment instance, Provider viewModelProvider) {
    instance.viewModelProvider = viewModelProvider;
  }
}
