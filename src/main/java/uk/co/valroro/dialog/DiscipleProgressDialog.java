/*
 * Full-screen, non-cancellable progress dialog that shows a circular progress bar, optionally with
 * percentage text. newInstance stores the percentage flag in the fragment arguments, and
 * onCreateDialog reads it back after inflating the layout. Instances must therefore come from
 * newInstance, because requireArguments throws when no arguments were set. The status bar is
 * tinted with the hosting activity theme's "top_bar_background" colour.
 */
package uk.co.valroro.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.DViewKt;

public class DiscipleProgressDialog extends DialogFragment {

    /**
     * Assigned in onCreateDialog, so it is null until the dialog has been built.
     */
    public CircleProgressBar progressBar;

    public static DiscipleProgressDialog newInstance(boolean showProgressPercentage) {
        DiscipleProgressDialog fragment = new DiscipleProgressDialog();
        Bundle args = new Bundle();
        // Keeping the flag in the arguments lets it survive fragment recreation, which a plain
        // field would not.
        args.putBoolean("show_progress_percentage", showProgressPercentage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = this.getLayoutInflater();
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.v1, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity()) {
            // Back press dismisses the dialog even though it is made non-cancellable below; this
            // override is the only way a user can close it.
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A ColorDrawable with no colour is transparent, so only the inflated layout shows over
        // the activity.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        applyStatusBarColor(DViewKt.themeFromActivity(
                requireActivity()
        ).getColor("top_bar_background"), dialog);
        progressBar = view.findViewById(R.id.N2);
        // Both the fragment and its dialog are marked non-cancellable, so outside touches and the
        // default back handling do not close it.
        setCancelable(false);
        dialog.setCancelable(false);
        Bundle args = requireArguments();
        if (args.getBoolean("show_progress_percentage")) {
            progressBar.setShowProgressText(true);
        }

        return dialog;
    }

    /**
     * Assumes the dialog already has a window; the flag lets that window paint the status bar
     * background so the colour set below takes effect.
     */
    public void applyStatusBarColor(int color, Dialog dialog) {
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        @SuppressWarnings("deprecation")
        int statusBarColor = color;
        dialog.getWindow().setStatusBarColor(statusBarColor);
    }
}
