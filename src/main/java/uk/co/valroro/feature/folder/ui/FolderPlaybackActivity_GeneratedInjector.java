package uk.co.valroro.feature.folder.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn
@OriginatingElement
public interface FolderPlaybackActivity_GeneratedInjector {
  void inject(FolderPlaybackActivity folderPlaybackActivity);
}
