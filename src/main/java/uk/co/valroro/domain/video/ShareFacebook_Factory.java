/*
 * Builds a ShareFacebook around the Fragment taken from fragmentProvider; newInstance builds one
 * directly from a Fragment without any Provider.
 */
package uk.co.valroro.domain.video;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ShareFacebook_Factory implements Factory<ShareFacebook> {
  public Provider<Fragment> fragmentProvider;

  @Override
  public ShareFacebook get() {
    // Asks the provider again on each call and returns a new ShareFacebook, so fragmentProvider
    // must be set before get() runs.
    return newInstance(fragmentProvider.get());
  }

  public static ShareFacebook newInstance(Fragment fragment) {
    return new ShareFacebook(fragment);
  }
}
