/*
 * Hilt entry point, installed in the activity component.
 * Hilt_RegisterUserActivity_EntryPoint.inject uses it to pass a RegisterUserActivity.EntryPoint
 * over for member injection.
 */
package uk.co.valroro.domain.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = RegisterUserActivity.class)
public interface RegisterUserActivity_EntryPoint_GeneratedInjector {
    void injectRegisterUserActivity(RegisterUserActivity.EntryPoint entryPoint);
}
