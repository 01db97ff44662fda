/*
 * Field injection for CourseDetailsPageFragment. injectMembers takes one instance from each
 * provider and hands it to a static setter that assigns the fragment's field directly.
 */
package uk.co.valroro.feature.lms.ui.course;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.ui.OpenDeepLink;
import uk.co.valroro.feature.lms.ui.OpenProfile;

/**
 * Static setters that write each dependency straight into the fragment's fields, so those fields
 * must stay visible to this package.
 */
@QualifierMetadata
@DaggerGenerated
public final class CourseDetailsPageFragment_MembersInjector implements MembersInjector<CourseDetailsPageFragment> {
  /**
   * Both providers must be set before injectMembers runs; a null one makes it throw.
   */
  public Provider<OpenProfile> openProfileProvider;

  public Provider<OpenDeepLink> openDeepLinkProvider;

  @Override
  public void injectMembers(CourseDetailsPageFragment instance) {
    // get is called on each injection, so what each fragment receives depends on how the provider
    // scopes its value.
    injectOpenProfile(instance, openProfileProvider.get());
    injectOpenDeepLink(instance, openDeepLinkProvider.get());
  }

  public static void injectOpenProfile(CourseDetailsPageFragment instance,
      OpenProfile openProfile) {
    instance.openProfile = openProfile;
  }

  public static void injectOpenDeepLink(CourseDetailsPageFragment instance,
      OpenDeepLink openDeepLink) {
    instance.openDeepLink = openDeepLink;
  }
}
