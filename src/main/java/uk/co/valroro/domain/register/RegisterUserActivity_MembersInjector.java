/*
 * Sets the injected fields of a RegisterUserActivity from six providers. injectMembers takes one
 * value from each provider in a fixed order and passes it to a matching static setter. Each setter
 * writes straight to an activity field, so the fields must stay reachable from this package.
 * Whatever a provider returns is stored as is, and the static setters can also be called on their
 * own.
 */
package uk.co.valroro.domain.register;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.gcm.GcmManager;
import uk.co.valroro.helpers.NavigationHandler;
import uk.co.valroro.helpers.ToastHelper;

@DaggerGenerated
@QualifierMetadata
public final class RegisterUserActivity_MembersInjector
implements MembersInjector<RegisterUserActivity> {
    public Provider<AppRepository> appRepositoryProvider;

    public Provider<GcmManager> gcmManagerProvider;

    public Provider<LoginErrors> loginErrorsProvider;

    public Provider<NavigationHandler> navigationHandlerProvider;

    /**
     * Supplies a Provider rather than a finished value. The activity keeps the Provider itself and
     * can ask it for instances later.
     */
    public Provider<Provider> providerProvider;

    public Provider<ToastHelper> toastHelperProvider;

    @Override
    public void injectMembers(RegisterUserActivity instance) {
        // Providers are queried afresh on every injectMembers call. Whether two activities share
        // an instance depends on each binding, not on this class.
        injectAppRepository(instance, appRepositoryProvider.get());
        injectGcmManager(instance, gcmManagerProvider.get());
        injectLoginErrors(instance, loginErrorsProvider.get());
        injectNavigationHandler(instance, navigationHandlerProvider.get());
        injectLoginFlowProvider(instance, providerProvider.get());
        injectToastHelper(instance, toastHelperProvider.get());
    }

    public static void injectAppRepository(RegisterUserActivity registerUserActivity, AppRepository appRepository) {
        registerUserActivity.appRepository = appRepository;
    }

    public static void injectGcmManager(RegisterUserActivity registerUserActivity, GcmManager gcmManager) {
        registerUserActivity.gcmManager = gcmManager;
    }

    public static void injectLoginErrors(RegisterUserActivity registerUserActivity, LoginErrors loginErrors) {
        registerUserActivity.loginErrors = loginErrors;
    }

    public static void injectNavigationHandler(RegisterUserActivity registerUserActivity, NavigationHandler navigationHandler) {
        registerUserActivity.navigationHandler = navigationHandler;
    }

    /**
     * The value is stored in the viewModelProvider field, not in a field named after this method.
     */
    public static void injectLoginFlowProvider(RegisterUserActivity registerUserActivity, Provider provider) {
        registerUserActivity.viewModelProvider = provider;
    }

    public static void injectToastHelper(RegisterUserActivity registerUserActivity, ToastHelper toastHelper) {
        registerUserActivity.mToastHelper = toastHelper;
    }
}
