/*
 * Assigns dependencies to MagicLinkCodeActivity's fields through one static setter per field. Each
 * setter writes the field directly, so the target field must be accessible from this package.
 */
package uk.co.valroro.activity;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.domain.register.LoginErrors;
import uk.co.valroro.gcm.GcmManager;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MagicLinkCodeActivity_MembersInjector implements MembersInjector<MagicLinkCodeActivity> {
  @Override
  public void injectMembers(MagicLinkCodeActivity instance) {
    // Fields are set through the static inject methods.
  }

  // Stores the raw Provider itself rather than a resolved value, which lets the activity call
  // get() later when it needs a view model. The raw type is why unchecked and rawtypes warnings
  // are suppressed on the class.
  public static void injectLoginFlowProvider(MagicLinkCodeActivity instance, Provider provider) {
    instance.viewModelProvider = provider;
  }

  public static void injectLoginErrors(MagicLinkCodeActivity instance, LoginErrors loginErrors) {
    instance.loginErrors = loginErrors;
  }

  public static void injectGcmManager(MagicLinkCodeActivity instance, GcmManager gcmManager) {
    instance.gcmManager = gcmManager;
  }

  public static void injectNavigationHandler(MagicLinkCodeActivity instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
