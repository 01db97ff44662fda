/*
 * Gives the course-details fragment a context wrapped with its dependency component, and injects
 * its members when it attaches. Both onAttach overloads build the wrapper through injectIfNeeded
 * and then call inject. inject gets the component from the lazily created FragmentComponentManager
 * and injects through it, and a flag keeps this to one injection. getContext, onGetLayoutInflater
 * and the view-model factory all hand out either the wrapper or the component, so anything
 * resolved through them comes from the same component.
 */
package uk.co.valroro.feature.lms.ui.course;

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
 * Base class that gives the fragment a component-aware context and injects its members once on
 * attach.
 */
public abstract class Hilt_CourseDetailsPageFragment_CourseDetailsEntryPoint extends CourseDetailsPageFragment implements GeneratedComponentManagerHolder {
  /**
   * Set once by injectIfNeeded and never cleared. After a detach, super.getContext() is null, but
   * if contextFixApplied is true, getContext still returns this old wrapper.
   */
  public ContextWrapper componentContext;

  /**
   * Holds what FragmentGetContextFix reported for the first base context, and only getContext
   * reads it.
   */
  public boolean contextFixApplied;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflaters get a wrapped context so that views inflated here can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // The cast in inject relies on the component returned here implementing the fragment's
    // injector interface.
    return componentManager().generatedComponent();
  }

  /**
   * Only componentManager calls this, and only inside the lock, so each fragment gets one manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach, with the context fix off, this returns null instead of wrapping a missing
    // base context.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    injectIfNeeded();
    return componentContext;
  }

  // Wraps the base context once so that injection uses the fragment's component.
  public final void injectIfNeeded() {
    // The wrapper is built only once; later calls keep the first wrapper even if the base context
    // changes.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A second attach must come from the same activity as the first; a retained fragment attached
    // to a new activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectIfNeeded();
    // Runs after injectIfNeeded so that the component context exists before members are injected.
    inject();
  }

  /**
   * AndroidX can call both onAttach overloads for one attach to an activity host. injectIfNeeded
   * and the injected flag turn the second call into a no-op.
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectIfNeeded();
    inject();
  }

  public void inject() {
    // The flag is set before injecting, so a repeated attach never injects twice.
    if (!injected) {
      injected = true;
      ((CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector) generatedComponent()).injectCourseDetailsEntryPoint(((CourseDetailsPageFragment.CourseDetailsEntryPoint) UnsafeCasts.unsafeCast(this)));
    }
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later reads skip the lock once the manager
    // is set.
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
    // Wraps the default factory so that Hilt view models are built from the component's bindings.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
