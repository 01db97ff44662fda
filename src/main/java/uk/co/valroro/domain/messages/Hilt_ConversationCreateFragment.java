/*
 * Connects a BaseRecyclerFragment2 subclass, ConversationCreateFragment, to Hilt. Attaching wraps
 * the host context and then injects the fragment once through the component of a lazily created
 * FragmentComponentManager. Both onAttach overloads call ensureContext before injectFragment, so
 * the wrapper exists before any component is requested. getContext and onGetLayoutInflater return
 * wrappers tied to this fragment, and the default view model factory is routed through Hilt's
 * fragment factory.
 */
package uk.co.valroro.domain.messages;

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

public abstract class Hilt_ConversationCreateFragment extends BaseRecyclerFragment2 implements GeneratedComponentManagerHolder {
  /**
   * Stays null until ensureContext builds it from the base context; after that it is never
   * rebuilt.
   */
  public ContextWrapper contextWrapper;

  /**
   * Assigned alongside contextWrapper and checked by getContext when the base context is null.
   */
  public boolean contextFixEnabled;

  /**
   * Volatile so a thread skipping the lock in componentManager still sees a complete manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * A one-way flag: once true, injectFragment does nothing.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectFragment();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach passes since the wrapper is null; a later attach from a different activity
    // fails this check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureContext();
    injectFragment();
  }

  @SuppressWarnings("deprecation")
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so inflated views get a context wrapper bound to this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Returns null only when the base context is null and contextFixEnabled is false; in every
    // other case the wrapper is returned.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  public final void ensureContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectFragment() {
    if (!injected) {
      // Setting the flag before injecting stops a re-entrant call from injecting twice.
      injected = true;
      ((ConversationCreateFragment_GeneratedInjector) generatedComponent()).inject((ConversationCreateFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Reached only through componentManager, which builds the manager once.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // Only the first caller to find the manager null takes the lock; the re-check inside keeps a
    // second manager from being built.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the base fragment's factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
