/*
 * Base class for WebViewFragment that connects it to Hilt. On either onAttach it wraps the host
 * context in a component-aware ContextWrapper and then injects the fragment once, through a
 * component obtained lazily from a FragmentComponentManager. getContext and onGetLayoutInflater
 * hand out that wrapped context, so inflated views see the fragment's component. The default
 * ViewModel factory is routed through Hilt's fragment factory.
 */
package uk.co.valroro.feature.webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebViewFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper componentContext;

  public boolean needsContextFix;

  /**
   * Paired with componentManagerLock for double-checked locking: volatile makes a manager written
   * by one thread visible to others, so only one manager is ever created.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Keeps injectFragment from running twice, since both onAttach overloads call it.
   */
  public boolean injected = false;

  public Hilt_WebViewFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * {@inheritDoc}
   *
   * @return The component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context parentContext) {
    super.onAttach(parentContext);
    initializeContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // With no host context (before attach or after detach), null is returned unless
    // needsContextFix was set, in which case the wrapper kept from the first attach is returned.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater into the wrapped context lets views inflated by this fragment reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // The wrapper is kept across attaches, so a later attach must come from the same activity; a
    // different one fails here rather than leaving the wrapper and injected fields bound to the
    // old activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectFragment();
  }

  /**
   * @return The ViewModel factory used by the default Hilt Dagger ViewModel graph.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The framework's default factory is passed in so Hilt can wrap it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void initializeContext() {
    if (componentContext == null) {
      // Only the first call creates the wrapper and reads the context-fix flag; later calls keep
      // both, even after a new attach.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectFragment() {
    if (!injected) {
      // Set before the injection call so a repeated attach skips it; the cast requires the
      // fragment's component to implement WebViewFragment_GeneratedInjector.
      injected = true;
      ((WebViewFragment_GeneratedInjector) generatedComponent()).injectWebViewFragment((WebViewFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
