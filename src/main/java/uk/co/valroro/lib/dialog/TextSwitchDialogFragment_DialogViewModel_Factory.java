/*
 * Dagger factory for the dialog's view model: get() takes a SavedStateHandle from its provider and
 * builds a new DialogViewModel around it through newInstance.
 */
package uk.co.valroro.lib.dialog;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TextSwitchDialogFragment_DialogViewModel_Factory implements Factory<TextSwitchDialogFragment.DialogViewModel> {
  /**
   * Must be assigned before get(); each call asks it for a handle and creates a separate view
   * model with it.
   */
  public Provider<SavedStateHandle> savedStateHandleProvider;

  @Override
  public TextSwitchDialogFragment.DialogViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static TextSwitchDialogFragment.DialogViewModel newInstance(SavedStateHandle savedState) {
    return new TextSwitchDialogFragment.DialogViewModel(savedState);
  }
}
