/*
 * Base class for the delete-account entry fragment that gives it a Hilt component and injects it
 * when attached. Attaching sets up componentContext, a wrapper around the host context, and then
 * runs injectIfNecessary. That call looks up the fragment component through componentManager() and
 * calls the generated injector. getContext, the layout inflater and the default view model factory
 * all route through this wrapper or component, so code in the fragment sees the component-backed
 * context.
 */
package uk.co.valroro.feature.settings.account.ui;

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

/**
 * <h1>Hilt_DeleteAccountEntryFragment</h1>
 * <p>
 *  Hilt base for {@link DeleteAccountEntryFragment}:
 *  supplies the component context and injects the fragment.
 * </p>
 */
public abstract class Hilt_DeleteAccountEntryFragment extends DeleteAccountFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once in initComponentContext and kept after that, even when the host context later
     * becomes null.
     */
    public ContextWrapper componentContext;

    /**
     * Set from FragmentGetContextFix; while false, getContext returns null whenever the underlying
     * fragment has no context.
     */
    public boolean contextFixApplied;

    /**
     * Volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Lock used only by componentManager() to create the manager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Guards against injecting twice, since both onAttach overloads call injectIfNecessary.
     */
    public boolean injected = false;

    /**
     * <p>
     *  Gets the component manager, creating it on first use.
     * </p>
     *
     * @return {@link FragmentComponentManager}
     * <p><em>Component manager</em></p>
     */
    public final FragmentComponentManager componentManager() {
        // The first check avoids taking the lock once the manager exists; the second check inside
        // the lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * <p>
     *  Creates the component manager.
     * </p>
     *
     * @return {@link FragmentComponentManager}
     * <p><em>The fragment component manager</em></p>
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * <p>
     *  Initializes component context.
     * </p>
     */
    public final void initComponentContext() {
        if (componentContext == null) {
            // Both values are computed only on the first call, so later calls keep the first
            // wrapper and flag.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * <p>
     *  Injects this fragment through
     *  {@link DeleteAccountEntryFragment_GeneratedInjector#injectDeleteAccountEntryFragment(DeleteAccountEntryFragment)},
     *  once only.
     * </p>
     */
    public void injectIfNecessary() {
        if (!injected) {
            // The flag is set before the injector call, so a re-entrant or repeated call does not
            // inject again.
            injected = true;
            ((DeleteAccountEntryFragment_GeneratedInjector) generatedComponent()).injectDeleteAccountEntryFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a component-backed context, so views inflated by this
        // fragment see that context instead of the plain host one.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, or after detach with the fix flag false, this returns null as a plain
        // fragment would; otherwise it returns the component wrapper.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // If a wrapper already exists from an earlier attach, its activity must be the one now
        // passed in; attaching to a different activity fails this check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initComponentContext();
        // Order matters: the wrapper must exist before injection, because the component is built
        // for this fragment's context.
        injectIfNecessary();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the inherited factory so view models created with the default factory can come
        // from the Hilt component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Same steps as the Activity overload, without the same-activity check; the injected flag
        // makes a second pass a no-op.
        initComponentContext();
        injectIfNecessary();
    }
}
