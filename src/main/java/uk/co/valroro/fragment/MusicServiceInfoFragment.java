/*
 * A dialog showing the no-Spotify notification layout, closed by its close button when the layout
 * has one; it never delivers a result.
 */
package uk.co.valroro.fragment;

import android.os.Bundle;
import android.view.View;

import uk.co.valroro.disciple.R;
import uk.co.valroro.model.MusicService;

public class MusicServiceInfoFragment extends DiscipleDialogFragment<MusicService> {


    public MusicServiceInfoFragment() {
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_no_spotify_notification;
    }

    public static MusicServiceInfoFragment newInstance() {
        return new MusicServiceInfoFragment();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If the button is absent, the back press handling in the base class is the only way to
        // close the dialog.
        View fragmentView = view.findViewById(R.id.close_fragment);
        if (fragmentView != null) {
            fragmentView.setOnClickListener(this::onCloseClick);
        }
    }
}
