/*
 * Creates an OnPostEditImpl, which needs no dependencies, so one stateless factory is kept in
 * InstanceHolder for reuse.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class OnPostEditImpl_Factory implements Factory<OnPostEditImpl> {
  @Override
  public OnPostEditImpl get() {
    // Still returns a new OnPostEditImpl on each call; only the factory itself is shared.
    return newInstance();
  }

  public static OnPostEditImpl newInstance() {
    return new OnPostEditImpl();
  }

  public static final class InstanceHolder {
    public static final OnPostEditImpl_Factory INSTANCE = new OnPostEditImpl_Factory();
  }
}
