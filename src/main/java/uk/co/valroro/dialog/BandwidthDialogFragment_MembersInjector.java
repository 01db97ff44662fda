/*
 * Dagger members injector that fills BandwidthDialogFragment's bandwidthSubject field from a
 * provider when the fragment is injected.
 */
package uk.co.valroro.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.livebroadcast.BandwidthSubject;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BandwidthDialogFragment_MembersInjector implements MembersInjector<BandwidthDialogFragment> {
  public Provider<BandwidthSubject> bandwidthSubjectProvider;

  @Override
  public void injectMembers(BandwidthDialogFragment instance) {
    // The provider is asked once per injection, and its result goes straight to the static helper
    // below.
    injectBandwidthSubject(instance, bandwidthSubjectProvider.get());
  }

  public static void injectBandwidthSubject(BandwidthDialogFragment instance,
      BandwidthSubject bandwidthSubject) {
    // Direct field assignment, so bandwidthSubject must stay non-private and visible from this
    // package.
    instance.bandwidthSubject = bandwidthSubject;
  }
}
