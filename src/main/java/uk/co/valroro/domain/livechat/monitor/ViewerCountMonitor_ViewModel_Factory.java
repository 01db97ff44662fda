/*
 * Builds ViewerCountMonitor.ViewModel instances for Dagger. get() pulls an UpdateViewerCount from
 * its provider and passes it to newInstance(), which calls the nested ViewModel constructor, so
 * each call yields a new view model.
 */
package uk.co.valroro.domain.livechat.monitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.domain.livechat.domain.UpdateViewerCount;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewerCountMonitor_ViewModel_Factory implements Factory<ViewerCountMonitor.ViewModel> {
  /**
   * get() reads this with no null check, so it must be assigned before any view model is
   * requested.
   */
  public Provider<UpdateViewerCount> updateViewerCountProvider;

  @Override
  public ViewerCountMonitor.ViewModel get() {
    return newInstance(updateViewerCountProvider.get());
  }

  public static ViewerCountMonitor.ViewModel newInstance(UpdateViewerCount updateViewerCount) {
    return new ViewerCountMonitor.ViewModel(updateViewerCount);
  }
}
