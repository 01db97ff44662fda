/*
 * Builds a PostCogwheel from the Application and AccountRepository supplied by its two Provider
 * fields, or from plain values through newInstance.
 */
package uk.co.valroro.domain.wall.addpost;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostCogwheel_Factory implements Factory<PostCogwheel> {
  public Provider<Application> applicationProvider;

  public Provider<AccountRepository> repositoryProvider;

  @Override
  public PostCogwheel get() {
    // The Application is fetched before the repository, matching the constructor order, and each
    // call yields a new PostCogwheel.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  public static PostCogwheel newInstance(Application application, AccountRepository repository) {
    return new PostCogwheel(application, repository);
  }
}
