/*
 * Binds a layout whose root is itself a FragmentContainerView: inflate builds the view tree, then
 * bind wraps it, with the root doubling as the fragmentContainer field.
 */
package uk.co.valroro.disciple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import uk.co.valroro.disciple.R;

public final class ActivityWelcomeOnboardingwebBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public ActivityWelcomeOnboardingwebBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeOnboardingwebBinding bind(@NonNull View rootView) {
    // Fails fast with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup: the root view is the container, so a root of another class throws
    // ClassCastException here.
    FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

    return new ActivityWelcomeOnboardingwebBinding((FragmentContainerView) rootView,
        fragmentContainer);
  }

  @NonNull
  public static ActivityWelcomeOnboardingwebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeOnboardingwebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view manually afterwards, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.w, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
