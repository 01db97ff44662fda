/*
 * Supplies AmazonS3Factory objects to Dagger: get delegates to newInstance, which calls the
 * no-argument constructor, so every call returns a new object and no state is shared between
 * calls.
 */
package uk.co.valroro.feature.upload.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AmazonS3Factory_Factory implements Factory<AmazonS3Factory> {
  @Override
  public AmazonS3Factory get() {
    return newInstance();
  }

  public static AmazonS3Factory newInstance() {
    return new AmazonS3Factory();
  }

  /**
   * Holds one shared factory object, created when this holder class is first loaded, so callers
   * need not build their own factory.
   */
  public static final class InstanceHolder {
    public static final AmazonS3Factory_Factory INSTANCE = new AmazonS3Factory_Factory();
  }
}
