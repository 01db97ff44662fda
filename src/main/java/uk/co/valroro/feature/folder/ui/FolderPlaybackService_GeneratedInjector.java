package uk.co.valroro.feature.folder.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn
@OriginatingElement
public interface FolderPlaybackService_GeneratedInjector {
  void inject(FolderPlaybackService folderPlaybackService);
}
