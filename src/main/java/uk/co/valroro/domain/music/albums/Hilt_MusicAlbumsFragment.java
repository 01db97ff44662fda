/*
 * Connects the music albums fragment to Hilt's fragment component so that its fields are filled
 * when it attaches. Either onAttach overload first builds a context wrapper through ensureContext.
 * It then calls injectMembers, which gets the component from a lazily created component manager
 * and injects the fragment once. getContext and the layout inflater both hand out the wrapped
 * context. The default view model factory is wrapped so that Hilt can build view models.
 */
package uk.co.valroro.domain.music.albums;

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

public abstract class Hilt_MusicAlbumsFragment extends BaseRecyclerFragment2 implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  /**
   * Set from isFragmentGetContextFixDisabled; when true, getContext keeps returning the wrapper
   * even after the base context has gone.
   */
  public boolean hasContextFix;

  /**
   * Volatile so that the double-checked creation in componentManager gives other threads a fully
   * built manager.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Lets both onAttach paths call injectMembers while injection still happens only once per
   * instance.
   */
  public boolean injected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper around this fragment, so views inflated through it see the
    // fragment's component context rather than the bare host context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Unless the fix is disabled, a detached fragment reports null, just as the base class does.
    if (super.getContext() == null && !hasContextFix) {
      return null;
    }
    ensureContext();
    return componentContext;
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked test skips the lock once the manager exists, and the
    // locked test stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A first attach has no wrapper yet and passes; a later attach passes only if the existing
    // wrapper leads back to this same activity, otherwise checkState fails.
    boolean wrapperAlreadyAttached = wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity;
    Preconditions.checkState(wrapperAlreadyAttached, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContext();
    injectMembers();
  }

  public final void ensureContext() {
    // Built only once, so later calls reuse the wrapper made from the first host context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectMembers();
  }

  public void injectMembers() {
    if (!injected) {
      // Set before injecting, so a repeat call does nothing, even one made after a failed inject.
      injected = true;
      MusicAlbumsFragment_GeneratedInjector injector = ((MusicAlbumsFragment_GeneratedInjector) this.generatedComponent());
      injector.inject((MusicAlbumsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory builds Hilt view models and hands every other request to the base factory.
    ViewModelProvider.Factory hiltFactory = DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    return hiltFactory;
  }
}
