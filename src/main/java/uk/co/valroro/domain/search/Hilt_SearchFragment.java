/*
 * Adds Hilt injection to a BaseRecyclerFragment2 subclass for SearchFragment. The first onAttach
 * builds a Hilt ContextWrapper around the host context, then injects through
 * SearchFragment_GeneratedInjector, which comes from a FragmentComponentManager created under a
 * lock on first use. getContext returns that wrapper and onGetLayoutInflater clones the inflater
 * around one, so inflated views and fragment code resolve this fragment's component. The default
 * ViewModel factory is also routed through Hilt.
 */
package uk.co.valroro.domain.search;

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

import uk.co.valroro.fragment.BaseRecyclerFragment2;

public abstract class Hilt_SearchFragment
extends BaseRecyclerFragment2
implements GeneratedComponentManagerHolder {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is first
     * built. It is false before then.
     */
    public boolean contextFixApplied;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through this clone gives views a context that leads to the fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach there is no context unless the get-context fix flag is set
        if (super.getContext() == null) {
            // When the host context is null, null is returned unless contextFixApplied is true. In
            // that case the wrapper kept from an earlier attach is returned.
            if (!this.contextFixApplied) {
                return null;
            }
        }
        this.ensureComponentContext();
        return this.componentContext;
    }

    public final FragmentComponentManager componentManager() {
        // Lazily created with double-checked locking
        if (this.componentManager == null) {
            Object object = this.componentManagerLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Retaining the fragment and reattaching it to another activity would leave a stale
        // wrapper. This check throws in that case and passes on the first attach or a reattach to
        // the same activity.
        boolean bl = this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity;
        Preconditions.checkState(bl, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        // ensureComponentContext and inject both ignore repeat calls, so running both overloads
        // for one attach builds and injects once.
        this.inject();
    }

    public final void ensureComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // Marked before injecting, so nested or repeated attach calls do not inject twice.
            this.injected = true;
            ((SearchFragment_GeneratedInjector)this.generatedComponent()).injectSearchFragment(UnsafeCasts.unsafeCast(this));
        }
    }
}
