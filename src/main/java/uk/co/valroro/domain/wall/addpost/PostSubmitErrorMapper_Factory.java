/*
 * Builds a PostSubmitErrorMapper from the Application held by applicationProvider, or through
 * newInstance from an Application already in hand.
 */
package uk.co.valroro.domain.wall.addpost;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostSubmitErrorMapper_Factory implements Factory<PostSubmitErrorMapper> {
  public Provider<Application> applicationProvider;

  @Override
  public PostSubmitErrorMapper get() {
    // Asks the provider again and creates a new PostSubmitErrorMapper on every call, so
    // applicationProvider must be set first.
    return newInstance(applicationProvider.get());
  }

  public static PostSubmitErrorMapper newInstance(Application application) {
    return new PostSubmitErrorMapper(application);
  }
}
