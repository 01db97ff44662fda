/*
 * Connects the onboarding activity to Hilt: the constructor registers a listener, and when the
 * activity's context becomes available the activity is injected through its activity component. A
 * lazily created ActivityComponentManager backs both generatedComponent() and inject(), and the
 * default view-model factory is wrapped so view models can be built through Hilt.
 */
package uk.co.valroro.feature.onboarding.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnBoardingActivity_EntryPoint extends OnBoardingActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_OnBoardingActivity_EntryPoint() {
        // Injection must wait for a context, so the constructor only registers the listener;
        // ComponentActivity fires it during onCreate.
        registerContextListener();
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // androidx.activity.contextaware.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_OnBoardingActivity_EntryPoint.this.inject();
            }
        });
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field gives one manager per activity, built on
        // first use.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a later context-available callback, or a retry
        // after a failed injection, does not inject again.
        this.injected = true;
        ((OnBoardingActivity_EntryPoint_GeneratedInjector) generatedComponent()).inject((OnBoardingActivity.EntryPoint) UnsafeCasts.unsafeCast(this));
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The activity's own default factory is handed in as the delegate for the Hilt-aware
        // factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
