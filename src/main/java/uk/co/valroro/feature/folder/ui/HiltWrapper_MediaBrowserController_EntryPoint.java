package uk.co.valroro.feature.folder.ui;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@EntryPoint
@InstallIn
@OriginatingElement
public interface HiltWrapper_MediaBrowserController_EntryPoint extends MediaBrowserController.EntryPoint {
}
