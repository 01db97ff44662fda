/*
 * Populates five of ArtistBroadcastActivity2's fields when the activity is injected. Each field
 * has its own provider and a matching static setter. injectMembers pulls one value from each
 * provider and hands it to the setter that assigns the field directly.
 */
package uk.co.valroro.domain.livechat;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.domain.livechat.domain.CreateLiveStream;
import uk.co.valroro.domain.livechat.domain.StreamGoLive;
import uk.co.valroro.domain.livechat.domain.UpdateLiveStreamStatus;
import uk.co.valroro.helpers.SensorOrientationChecker;
import uk.co.valroro.livebroadcast.BandwidthSubject;

@QualifierMetadata
@DaggerGenerated
public final class ArtistBroadcastActivity2_MembersInjector implements MembersInjector<ArtistBroadcastActivity2> {
  /**
   * Each provider supplies exactly one field. The value is fetched at injection time, not when
   * this injector is built.
   */
  public Provider<SensorOrientationChecker> sensorOrientationCheckerProvider;

  public Provider<StreamGoLive> streamGoLiveProvider;

  public Provider<CreateLiveStream> createLiveStreamProvider;

  public Provider<UpdateLiveStreamStatus> updateLiveStreamStatusProvider;

  public Provider<BandwidthSubject> bandwidthSubjectProvider;

  @Override
  public void injectMembers(ArtistBroadcastActivity2 instance) {
    // Fields are set in a fixed order, and each provider's get() is called once per injection. If
    // one provider throws, the fields after it are left unset.
    injectSensorOrientationChecker(instance, sensorOrientationCheckerProvider.get());
    injectStreamGoLive(instance, streamGoLiveProvider.get());
    injectCreateLiveStream(instance, createLiveStreamProvider.get());
    injectUpdateLiveStreamStatus(instance, updateLiveStreamStatusProvider.get());
    injectBandwidthSubject(instance, bandwidthSubjectProvider.get());
  }

  /**
   * The static setters let a caller, such as a test, assign one field with a value it already has,
   * bypassing the providers.
   */
  public static void injectSensorOrientationChecker(ArtistBroadcastActivity2 instance,
      SensorOrientationChecker sensorOrientationChecker) {
    instance.sensorOrientationChecker = sensorOrientationChecker;
  }

  public static void injectStreamGoLive(ArtistBroadcastActivity2 instance,
      StreamGoLive streamGoLive) {
    // Plain field assignment with no null check, so a null value passes straight through to the
    // activity.
    instance.streamGoLive = streamGoLive;
  }

  public static void injectCreateLiveStream(ArtistBroadcastActivity2 instance,
      CreateLiveStream createLiveStream) {
    instance.createLiveStream = createLiveStream;
  }

  public static void injectUpdateLiveStreamStatus(ArtistBroadcastActivity2 instance,
      UpdateLiveStreamStatus updateLiveStreamStatus) {
    // Like the other setters, this overwrites any value the field already holds.
    instance.updateLiveStreamStatus = updateLiveStreamStatus;
  }

  public static void injectBandwidthSubject(ArtistBroadcastActivity2 instance,
      BandwidthSubject bandwidthSubject) {
    instance.bandwidthSubject = bandwidthSubject;
  }
}
