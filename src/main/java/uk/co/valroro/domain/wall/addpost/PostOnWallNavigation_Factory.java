/*
 * Creates a PostOnWallNavigation, which takes no dependencies, so one stateless factory is held in
 * InstanceHolder and reused.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostOnWallNavigation_Factory implements Factory<PostOnWallNavigation> {
  @Override
  public PostOnWallNavigation get() {
    // Each call still returns a new PostOnWallNavigation; only the factory is shared.
    return newInstance();
  }

  public static PostOnWallNavigation newInstance() {
    return new PostOnWallNavigation();
  }

  public static final class InstanceHolder {
    public static final PostOnWallNavigation_Factory INSTANCE = new PostOnWallNavigation_Factory();
  }
}
