/*
 * Builds a LoginErrors for Dagger. Each get() call takes the Application from applicationProvider,
 * casts it and passes it to newInstance, so every call returns a new instance. The factory keeps
 * nothing between calls.
 */
package uk.co.valroro.domain.register;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginErrors_Factory
implements Factory<LoginErrors> {
    public Provider applicationProvider;

    public static LoginErrors newInstance(Application application) {
        return new LoginErrors(application);
    }

    @Override
    public LoginErrors get() {
        return LoginErrors_Factory.newInstance((Application)this.applicationProvider.get());
    }
}
