/*
 * Gives the immersive wall pager fragment its injection wiring. On attach it wraps the host
 * context in a component-aware wrapper, then injects the fragment's members once through a
 * fragment component manager that is created lazily. getContext and the layout inflater both hand
 * out that wrapped context, so lookups made from the fragment's views reach the same component.
 * The default view-model factory is routed through Hilt's fragment factory. Both onAttach
 * overloads call ensureComponentContext before injectIfNecessary, so the wrapper exists by the
 * time injection runs.
 */
package uk.co.valroro.domain.wall.immersive;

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

public abstract class Hilt_WallPagerImmersiveFragment_EntryPoint extends WallPagerImmersiveFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first ensureComponentContext call; after that the same wrapper is returned
     * for the rest of the fragment's life.
     */
    public ContextWrapper componentContext;
    /**
     * Volatile so a manager published inside the lock is seen by threads that read it without
     * taking the lock.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards injection: both onAttach overloads run, and this flag turns the second
     * injectIfNecessary call into a no-op.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();
    /**
     * When true, getContext keeps returning the wrapper even after the host context has gone null.
     */
    public boolean needsContextFix;

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloned = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over the wrapped context so views inflated from this fragment see
        // the component-aware context.
        return cloned.cloneInContext(FragmentComponentManager.createContextWrapper(cloned, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // For example, after detach super.getContext() is null: with needsContextFix false this
        // returns null, and with it true it returns the earlier wrapper.
        if (super.getContext() == null && !needsContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager is set, and the
        // inner check stops two racing threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void ensureComponentContext() {
        // Only the first call builds the wrapper; later calls keep it even if the host context
        // changes.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // A second attach is allowed only if the stored wrapper resolves to the same activity, so
        // re-attaching to a different activity fails this state check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureComponentContext();
        injectIfNecessary();
    }

    public void injectIfNecessary() {
        if (!injected) {
            // The flag is set before the component call, so a re-entrant call cannot inject twice.
            injected = true;
            ((WallPagerImmersiveFragment_EntryPoint_GeneratedInjector) generatedComponent())
                    .injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectIfNecessary();
    }
}
