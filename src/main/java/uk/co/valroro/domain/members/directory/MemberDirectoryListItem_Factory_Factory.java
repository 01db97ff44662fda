/*
 * Supplies MemberDirectoryListItem.Factory objects to Dagger. The factory takes no dependencies,
 * and each get() builds a new one through newInstance().
 */
package uk.co.valroro.domain.members.directory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MemberDirectoryListItem_Factory_Factory implements Factory<MemberDirectoryListItem.Factory> {
  @Override
  public MemberDirectoryListItem.Factory get() {
    return newInstance();
  }

  public static MemberDirectoryListItem.Factory newInstance() {
    return new MemberDirectoryListItem.Factory();
  }

  /**
   * Keeps one instance of this stateless factory, created when the holder class is first loaded.
   */
  public static final class InstanceHolder {
    public static final MemberDirectoryListItem_Factory_Factory INSTANCE = new MemberDirectoryListItem_Factory_Factory();
  }
}
