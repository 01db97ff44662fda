/*
 * Attaches LiveStreamFragment to a Hilt fragment component. The first onAttach wraps the host
 * context and lazily creates one FragmentComponentManager. It then injects the fragment once
 * through LiveStreamFragment_EntryPoint_GeneratedInjector. getContext and onGetLayoutInflater then
 * hand out wrapped contexts instead of the bare ones, and injected members are only present after
 * an attach callback has run.
 */
package uk.co.valroro.domain.livechat;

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

public abstract class Hilt_LiveStreamFragment_EntryPoint extends LiveStreamFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach or getContext call builds it; the same wrapper is returned after
     * that.
     */
    public ContextWrapper componentContext;
    /**
     * Only assigned alongside componentContext, from the unwrapped context, so it reads false
     * before that.
     */
    public boolean contextFixDisabled;
    /**
     * Marked volatile so a thread taking the lock-free path in componentManager() sees a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Makes inject() run once even though both onAttach overloads, and any reattach, call it.
     */
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a wrapper of itself, so inflated views get a context tied to
        // this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check avoids locking on every call, and the inner one
        // keeps racing threads from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Must read super.getContext(); this class's getContext() calls this method and would
            // recurse while componentContext is null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // A detached fragment has no context unless the get-context fix is turned off
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is wrapped first and the fields are injected after it; later calls to
        // inject() do nothing.
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A first attach always passes because componentContext is still null; a later attach
        // fails unless the wrapper resolves to the same activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so re-entering inject() during injection
            // does nothing.
            this.injected = true;
            ((LiveStreamFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to the superclass factory inside Hilt's fragment factory, so ViewModels
        // obtained here get their dependencies injected.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
