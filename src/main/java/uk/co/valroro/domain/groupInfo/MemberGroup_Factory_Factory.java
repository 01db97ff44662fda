/*
 * Dagger factory for MemberGroup.Factory. get() takes the Application from the raw
 * applicationProvider, casts it, and passes it to newInstance, which calls the one-argument
 * constructor.
 */
package uk.co.valroro.domain.groupInfo;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberGroup_Factory_Factory implements Factory<MemberGroup.Factory> {
  public Provider applicationProvider;

  @Override
  public MemberGroup.Factory get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static MemberGroup.Factory newInstance(Application application) {
    return new MemberGroup.Factory(application);
  }
}
