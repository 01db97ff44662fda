/*
 * A dialog offering Spotify or another music service. onViewCreated attaches click handlers to
 * whichever of the two buttons the layout has. Each choice dismisses the dialog, stores the
 * service name in default shared preferences under a string-resource key, and passes the service
 * to the result callback. Choosing another service also opens MusicServiceInfoFragment.
 */
package uk.co.valroro.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import uk.co.valroro.disciple.R;
import uk.co.valroro.model.MusicService;

public class MusicServiceChooserFragment extends DiscipleDialogFragment<MusicService> {


    public MusicServiceChooserFragment() {
    }

    private void onSpotifyClick(View v) {
        selectSpotify();
    }

    private void onOtherClick(View v) {
        selectOther();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_music_service_chooser;
    }

    public static MusicServiceChooserFragment newInstance() {
        return new MusicServiceChooserFragment();
    }

    public final void selectOther() {
        // Without a callback the click does nothing: the dialog stays open and no choice is saved.
        if (resultCallback == null)
            return;
        dismiss();
        // The choice is saved before it is delivered, so the callback can already read it from
        // preferences.
        saveService(MusicService.OTHER);
        deliverResult(MusicService.OTHER);
        MusicServiceInfoFragment musicServiceInfoFragment = new MusicServiceInfoFragment();
        requireActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .add(musicServiceInfoFragment, "music_service_info_fragment")
                .commit();
    }

    public final void selectSpotify() {
        if (resultCallback == null)
            return;
        dismiss();
        // Here the callback runs before the preference is written, so it cannot read the new
        // choice from preferences yet.
        deliverResult(MusicService.SPOTIFY);
        saveService(MusicService.SPOTIFY);
    }

    public final void saveService(MusicService musicService) {
        FragmentActivity activity = getActivity();
        // Once the fragment is detached the activity is null, so the choice is not stored.
        if (activity != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            if (sharedPreferences != null) {
                sharedPreferences.edit().putString(getString(R.string.music_service_preference), musicService.getName()).apply();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View fragmentView = view.findViewById(R.id.fragment_spotify_button);
        if (fragmentView != null) {
            fragmentView.setOnClickListener(this::onSpotifyClick);
        }
        fragmentView = view.findViewById(R.id.fragment_other_service_button);
        if (fragmentView != null) {
            fragmentView.setOnClickListener(this::onOtherClick);
        }
    }
}
