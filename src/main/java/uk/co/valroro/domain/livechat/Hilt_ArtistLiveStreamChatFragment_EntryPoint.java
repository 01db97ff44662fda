/*
 * Connects ArtistLiveStreamChatFragment to a Hilt fragment component. On attach it wraps the host
 * context once and lazily builds a single FragmentComponentManager. It then injects the fragment
 * one time through ArtistLiveStreamChatFragment_EntryPoint_GeneratedInjector. Afterwards
 * getContext and onGetLayoutInflater return wrapped contexts in place of the raw ones. The attach
 * callbacks are what set up the wrapper and trigger injection, so the fragment's injected members
 * are only filled once one of them has run.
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

public abstract class Hilt_ArtistLiveStreamChatFragment_EntryPoint extends ArtistLiveStreamChatFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach or getContext call and reused after that; it stays null until
     * then.
     */
    public ContextWrapper componentContext;
    /**
     * Read from the raw superclass context at the moment componentContext is built, so it stays
     * false until that first initialisation.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile, so the unlocked null check in componentManager() never sees a half-built manager
     * from another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Keeps the two onAttach overloads, or repeated attaches, from injecting the fragment twice.
     */
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a wrapper of itself, so views inflated for this fragment
        // carry a context bound to it.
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
        // Once the manager is set, this first check skips the lock; the second check, under the
        // lock, stops two threads that both saw null from each creating a manager.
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
            // Uses super.getContext(), not this class's getContext(), which calls back into this
            // method and would recurse while componentContext is still null.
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
        // The wrapper is built before injection, so the context is ready by the time fields are
        // filled; inject() itself is a no-op after the first call.
        initComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // This can only fail on a later attach, once componentContext exists: the activity found
        // behind it must be the one now passed in, so attaching the same instance to a recreated
        // activity trips the check.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        inject();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a call back into inject() during
            // injection returns at once.
            this.injected = true;
            ((ArtistLiveStreamChatFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so ViewModels requested from this fragment are created
        // through Hilt with their dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
