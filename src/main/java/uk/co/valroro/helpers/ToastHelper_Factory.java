/*
 * Dagger factory for ToastHelper, whose constructor takes no arguments. get() builds a new helper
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
public final class ToastHelper_Factory implements Factory<ToastHelper> {
  @Override
  public ToastHelper get() {
    return newInstance();
  }

  public static ToastHelper newInstance() {
    return new ToastHelper();
  }

  public static final class InstanceHolder {
    @SuppressWarnings("unchecked")
    public static final ToastHelper_Factory INSTANCE = new ToastHelper_Factory();
  }
}
