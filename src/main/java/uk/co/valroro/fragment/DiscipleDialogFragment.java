/*
 * Base class for dialogs that report a typed result through a callback. Subclasses name a layout.
 * onCreateDialog inflates it once into dialogView, styles an optional rounded-corner container
 * with the theme's post background colour, and wraps it in a Dialog that dismisses on back press.
 * onCreateView returns that same view, and deliverResult passes a value to the callback if one is
 * set.
 */
package uk.co.valroro.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.co.valroro.disciple.R;
import uk.co.valroro.theme.widget.DViewKt;
import uk.co.valroro.theme.widget.layout.DLinearLayout;

public abstract class DiscipleDialogFragment<T> extends DialogFragment {
    public Function1<? super T, Unit> resultCallback;
    public View dialogView;

    public DiscipleDialogFragment() {
    }

    public void setResultCallback(Function1<? super T, Unit> callback) {
        this.resultCallback = callback;
    }

    public abstract int getLayoutResId();

    /**
     * commit is asynchronous, so the dialog appears only after the transaction executes, not when
     * this method returns.
     */
    public void show(FragmentActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(this, "")
                .commit();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = getLayoutInflater().inflate(getLayoutResId(), null);
        DLinearLayout dRoundedCornersLayout = dialogView.findViewById(R.id.dialogFragmentRoundedCornersContainer);
        // The container is optional: layouts without this ID keep their own background.
        if (dRoundedCornersLayout != null) {
            dRoundedCornersLayout.setBackground(ResourcesCompat.getDrawable(this.getResources(), R.drawable.shape_dialog_corner, null));
            dRoundedCornersLayout.setBackgroundColor(DViewKt.themeFromActivity(this.requireActivity()).getColor("post_background"));
        }
        Dialog dialog = new Dialog(this.getActivity()) {
            @Override
            public void onBackPressed() {
                dismiss();
            }
        };
        dialog.requestWindowFeature(1);
        dialog.setContentView(dialogView);
        return dialog;
    }

    /**
     * The dialog's content is the fragment's view, so that onViewCreated runs with it; DialogFragment
     * sets it back as the dialog's content.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (dialogView != null && dialogView.getParent() != null) ((ViewGroup) dialogView.getParent()).removeView(dialogView);
        return dialogView;
    }

    /**
     * With no callback set, the value is dropped without notice.
     */
    public void deliverResult(T value) {
        if (resultCallback != null)
            resultCallback.invoke(value);
    }
}
