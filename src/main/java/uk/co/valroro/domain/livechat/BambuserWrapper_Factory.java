/*
 * Factory with no dependencies that builds the wrapper class.
 */
package uk.co.valroro.domain.livechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BambuserWrapper_Factory implements Factory<BambuserWrapper> {
  @Override
  public BambuserWrapper get() {
    // Each call returns a new instance; nothing here caches it.
    return newInstance();
  }

  public static BambuserWrapper newInstance() {
    return new BambuserWrapper();
  }

  public static final class InstanceHolder {
    /**
     * The factory itself holds no state, so a single shared instance is kept here.
     */
    public static final BambuserWrapper_Factory INSTANCE = new BambuserWrapper_Factory();
  }
}
