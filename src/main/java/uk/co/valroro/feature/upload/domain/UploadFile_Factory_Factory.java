/*
 * Builds the nested UploadFile.Factory for Dagger: get reads the Application from
 * applicationProvider and newInstance passes it to the constructor, giving a new Factory on every
 * call.
 */
package uk.co.valroro.feature.upload.domain;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UploadFile_Factory_Factory implements Factory<UploadFile.Factory> {
  /**
   * Must be assigned before get runs, because get calls it without a null check.
   */
  public Provider<Application> applicationProvider;

  @Override
  public UploadFile.Factory get() {
    return newInstance(applicationProvider.get());
  }

  public static UploadFile.Factory newInstance(Application application) {
    return new UploadFile.Factory(application);
  }
}
