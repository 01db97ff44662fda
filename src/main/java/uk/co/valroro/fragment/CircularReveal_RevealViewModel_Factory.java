/*
 * Builds a RevealViewModel from a SavedStateHandle, taking the handle from its provider on each
 * get call. newInstance lets callers construct one directly with a handle they already hold.
 */
package uk.co.valroro.fragment;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CircularReveal_RevealViewModel_Factory implements Factory<CircularReveal.RevealViewModel> {
  public Provider<SavedStateHandle> savedStateHandleProvider;

  @Override
  public CircularReveal.RevealViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static CircularReveal.RevealViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new CircularReveal.RevealViewModel(savedStateHandle);
  }
}
