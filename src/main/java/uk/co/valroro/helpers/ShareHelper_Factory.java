/*
 * Dagger factory for ShareHelper, whose constructor takes no arguments. get() builds a new helper
 * each time; the stateless factory itself is shared through the INSTANCE in InstanceHolder.
 */
package uk.co.valroro.helpers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareHelper_Factory implements Factory<ShareHelper> {
  @Override
  public ShareHelper get() {
    return newInstance();
  }

  public static ShareHelper newInstance() {
    return new ShareHelper();
  }

  public static final class InstanceHolder {
    @SuppressWarnings("unchecked")
    public static final ShareHelper_Factory INSTANCE = new ShareHelper_Factory();
  }
}
