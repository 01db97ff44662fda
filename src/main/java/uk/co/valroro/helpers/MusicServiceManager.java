/*
 * Opens a music album in the user's preferred streaming service. openAlbum goes through
 * withPreferredService: if a stored preference other than OTHER exists, it is used directly; if
 * not, a chooser dialog is shown, and its result is saved and then used. openAlbumWithService maps
 * the choice to MusicService2 and starts a VIEW intent on the album's deep link; if no app can
 * handle it, a toast is shown and the service's store page is opened. The preference is stored as
 * an enum ordinal in a private SharedPreferences file.
 */
package uk.co.valroro.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum;
import uk.co.valroro.disciple.core.repository.music.model.value.MusicService2;
import uk.co.valroro.fragment.DiscipleDialogFragment;
import uk.co.valroro.fragment.MusicServiceChooserFragment;
import uk.co.valroro.fragment.MusicServiceInfoFragment;
import uk.co.valroro.model.MusicService;

public class MusicServiceManager {

    public final FragmentActivity activity;

    public MusicServiceManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Static, so code with only a Context can read the same preference file that instances write
     * to.
     */
    public static SharedPreferences getPreferencesFor(Context context) {
        return context.getSharedPreferences("fq.t", Context.MODE_PRIVATE);
    }

    /**
     * Saves the choice before running the callback, so the next openAlbum skips the chooser,
     * unless the choice was OTHER.
     */
    private Unit selectServiceAndRun(Function1<MusicService, Unit> function1, MusicService musicService) {
        savePreferredService(musicService);
        return (Unit) function1.invoke(musicService);
    }

    /**
     * For a null service, saves OTHER and shows the info dialog instead of opening anything.
     * Because OTHER is treated as "no preference", the chooser appears again next time.
     */
    private Unit openAlbumWithService(MusicAlbum musicAlbum, MusicService musicService) {
        if (musicService == null) {
            savePreferredService(MusicService.OTHER);
            MusicServiceInfoFragment.newInstance().show(activity);
        } else {
            openAlbumInService(toMusicService2(musicService), musicAlbum);
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns quietly when the album has no link for this service. Example: choosing SPOTIFY when
     * the Spotify app is missing raises ActivityNotFoundException, which leads to the toast and
     * then the market URL.
     */
    public final void openAlbumInService(MusicService2 musicService2, MusicAlbum musicAlbum) {
        String deepLink = musicAlbum.getDeepLink(musicService2);
        if (deepLink == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You must first install " + musicService2.getServiceName(), Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(musicService2.getMarketUrl())));
        }
    }

    /**
     * Example: a stored value of APPLE_MUSIC runs the callback at once, while a stored OTHER or no
     * stored value opens the chooser.
     */
    public void withPreferredService(Function1<MusicService, Unit> function1) {
        MusicService preferredService = getPreferredService();
        if (preferredService != null && preferredService != MusicService.OTHER) {
            function1.invoke(preferredService);
        } else {
            showServiceChooser(function1);
        }
    }

    // Returns null when no service has been stored yet (index -1).
    public final MusicService getPreferredService() {
        int i = getPreferences().getInt("PREFERRED", -1);
        // The stored int is an ordinal, so reordering MusicService constants changes which service
        // an existing saved value points to.
        return i == -1 ? null : MusicService.values()[i];
    }

    public final SharedPreferences getPreferences() {
        return getPreferencesFor(activity);
    }

    /**
     * Maps each of the three listed constants to the MusicService2 constant with the same name;
     * any other constant gives null.
     */
    public final MusicService2 toMusicService2(MusicService musicService) {
        switch (musicService) {
            case OTHER:
                return MusicService2.OTHER;
            case SPOTIFY:
                return MusicService2.SPOTIFY;
            case APPLE_MUSIC:
                return MusicService2.APPLE_MUSIC;
        }
        return null;
    }

    public void savePreferredService(MusicService musicService) {
        // commit() writes to disk synchronously on the calling thread before returning.
        getPreferences().edit().putInt("PREFERRED", musicService.ordinal()).commit();
    }

    public final void showServiceChooser(Function1<MusicService, Unit> function1) {
        DiscipleDialogFragment<MusicService> newInstance = MusicServiceChooserFragment.newInstance();
        newInstance.setResultCallback(musicService -> MusicServiceManager.this.selectServiceAndRun(function1, musicService));
        newInstance.show(activity);
    }

    public void openAlbum(MusicAlbum musicAlbum) {
        withPreferredService(musicService -> MusicServiceManager.this.openAlbumWithService(musicAlbum, musicService));
    }

}
