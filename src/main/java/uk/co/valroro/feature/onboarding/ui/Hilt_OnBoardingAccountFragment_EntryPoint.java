/*
 * Connects the onboarding account fragment to Hilt: when attached, it wraps the host context once
 * and then injects the fragment through the fragment component. The volatile component manager is
 * built lazily and backs generatedComponent() and inject(), while the stored wrapper backs
 * getContext() and inflation. onAttach must come first, because getContext() yields null until a
 * base context exists.
 */
package uk.co.valroro.feature.onboarding.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnBoardingAccountFragment_EntryPoint extends OnBoardingAccountFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Clones the host inflater around a wrapper that holds this fragment, so the views it
        // inflates get a fragment-bound context.
        LayoutInflater K1 = super.onGetLayoutInflater(bundle);
        return K1.cloneInContext(FragmentComponentManager.createContextWrapper(K1, this));
    }

    public final FragmentComponentManager componentManager() {
        // Takes the unlocked fast path once the manager is set and locks only for the first build;
        // volatile makes the published manager visible to other threads.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void initComponentContext() {
        // Only the first call builds the wrapper and reads the fix flag; later attaches reuse
        // both.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // With the fix flag false, which is also its value before attach, a null base context
        // gives null; with the flag true, the stored wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching is allowed only to the activity the wrapper already wraps; any other
        // activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        inject();
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set first, so repeat calls from either onAttach overload inject at most
        // once, even if the injection throws.
        this.injected = true;
        ((OnBoardingAccountFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((OnBoardingAccountFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models can be built through Hilt, passing the
        // default factory along as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
