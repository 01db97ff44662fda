/*
 * Connects the onboarding walkthrough fragment to Hilt: on attach it builds one context wrapper
 * from the host context, then injects the fragment once through the fragment component. The
 * component manager is created lazily behind a lock and is shared by generatedComponent() and
 * inject(), and getContext() and the layout inflater both hand out fragment-bound contexts.
 * getContext() stays null until attach, so context use and injection depend on onAttach running
 * first.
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

public abstract class Hilt_OnBoardingWalkthroughFragment_EntryPoint extends OnBoardingWalkthroughFragment implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so that a manager assigned under the lock is fully visible to threads reading it
     * without the lock.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater K1 = super.onGetLayoutInflater(bundle);
        // The returned inflater wraps its context with this fragment, so inflated views see the
        // fragment-bound context instead of the plain host context.
        return K1.cloneInContext(FragmentComponentManager.createContextWrapper(K1, this));
    }

    public final FragmentComponentManager componentManager() {
        // The first check avoids locking once the manager exists; the second check, under the
        // lock, stops two threads from each building one.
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
        // Later calls leave the wrapper and the flag untouched, so both reflect the first context
        // this fragment was attached to.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Null base context plus a false flag (the state before any attach) yields null; a true
        // flag returns the saved wrapper even without a base context.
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
        // Attaching again to a different activity than the one behind the saved wrapper fails this
        // check; the same activity, or no wrapper yet, passes.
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
        // Marked before the component call, so a second onAttach overload, or a call after an
        // injection that threw, returns early.
        this.injected = true;
        ((OnBoardingWalkthroughFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((OnBoardingWalkthroughFragment.EntryPoint) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation through Hilt, with the fragment's own default factory passed
        // in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
