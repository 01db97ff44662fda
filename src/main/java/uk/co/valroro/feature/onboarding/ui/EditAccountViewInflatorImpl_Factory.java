/*
 * Builds an EditAccountViewInflatorImpl bound to the Fragment supplied by fragmentProvider, with
 * one new instance per get().
 */
package uk.co.valroro.feature.onboarding.ui;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class EditAccountViewInflatorImpl_Factory implements Factory<EditAccountViewInflatorImpl> {
    /**
     * get() reads this with no null check, so it must be assigned before the factory is used.
     */
    public Provider<Fragment> fragmentProvider;

    @Override // javax.inject.Provider
    public EditAccountViewInflatorImpl get() {
        return newInstance(this.fragmentProvider.get());
    }

    public static EditAccountViewInflatorImpl newInstance(Fragment fragment) {
        return new EditAccountViewInflatorImpl(fragment);
    }
}
