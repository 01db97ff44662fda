/*
 * Exposes a SurfaceViewWithAutoAR root through getRoot with no lookup or inflation; getRoot
 * returns null until a caller assigns rootView.
 */
package uk.co.valroro.disciple.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bambuser.broadcaster.SurfaceViewWithAutoAR;

public final class ActivityExoplayerBambuserBinding implements ViewBinding {
  public SurfaceViewWithAutoAR rootView;

  @Override
  @NonNull
  public SurfaceViewWithAutoAR getRoot() {
    return rootView;
  }
}
