/*
 * Sets up Hilt injection for a RegisterUserActivity subclass. The constructor registers a
 * listener, so inject runs once the activity's context becomes available. inject gets the activity
 * component from an ActivityComponentManager that is built on first use, then passes this instance
 * to the RegisterUserActivity_EntryPoint_GeneratedInjector entry point. The default ViewModel
 * factory is wrapped so that ViewModels resolve through the same component, and the injected flag
 * stops members from being set twice.
 */
package uk.co.valroro.domain.register;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RegisterUserActivity_EntryPoint
extends RegisterUserActivity
implements GeneratedComponentManagerHolder {
    /**
     * Built on first use by componentManager(). It is volatile so that a thread reading it outside
     * the lock sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_RegisterUserActivity_EntryPoint() {
        // The listener is registered in the constructor so it is in place before the activity's
        // context first becomes available. Injection then runs at that moment.
        this.registerInjectionListener();
    }

    public final void registerInjectionListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener(){

            @Override
            public void onContextAvailable(Context context) {
                Hilt_RegisterUserActivity_EntryPoint.this.inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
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

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated context callback does nothing.
            this.injected = true;
            ((RegisterUserActivity_EntryPoint_GeneratedInjector)this.generatedComponent()).injectRegisterUserActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
