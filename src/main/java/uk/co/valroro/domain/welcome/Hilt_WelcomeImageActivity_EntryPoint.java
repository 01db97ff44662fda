/*
 * Injects the welcome image activity's members once, as soon as the activity has a context. The
 * constructor registers a context-available listener, and that listener calls inject. inject
 * resolves the activity component through a component manager that is created lazily under a lock.
 * The default view-model factory is routed through Hilt's activity factory, so view models created
 * for this activity go through that factory.
 */
package uk.co.valroro.domain.welcome;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WelcomeImageActivity_EntryPoint extends WelcomeImageActivity implements GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_WelcomeImageActivity_EntryPoint() {
        // Registered in the constructor so the listener is already in place when the activity
        // first reports that its context is available.
        registerOnContextAvailableListener();
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        // Setting the flag first makes any later context-available callback, or a direct call, a
        // no-op.
        if (!injected) {
            injected = true;
            ((WelcomeImageActivity_EntryPoint_GeneratedInjector) generatedComponent())
                    .injectActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the volatile field lets reads skip the lock once the manager is
        // set, and the inner check stops racing threads from creating two.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
