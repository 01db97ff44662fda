/*
 * Builds EventTimeFactory instances. get reads an Application and then a TimeNow from the two
 * provider fields and passes both to newInstance. newInstance calls the EventTimeFactory
 * constructor with the application as its context argument, so every get returns a new factory.
 */
package uk.co.valroro.domain.events;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventTimeFactory_Factory implements Factory<EventTimeFactory> {
  public Provider<Application> applicationProvider;

  public Provider<TimeNow> timeNowProvider;

  @Override
  public EventTimeFactory get() {
    return newInstance(applicationProvider.get(), timeNowProvider.get());
  }

  public static EventTimeFactory newInstance(Application context, TimeNow timeNow) {
    return new EventTimeFactory(context, timeNow);
  }
}
