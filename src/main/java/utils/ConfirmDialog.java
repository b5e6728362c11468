/*
 * Builds a two-button alert from five strings kept in the fragment's arguments. The activity
 * receives the answer, tagged with the type string, so one activity can tell several prompts
 * apart.
 */
package utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Asks a yes/no question and hands the answer, with the dialog's type, to the activity.
 */
public class ConfirmDialog extends DialogFragment {

    public interface ConfirmListener {
        void onDialogResult(Boolean result, String type);
    }

    /**
     * The strings go into arguments rather than fields because a DialogFragment keeps its
     * arguments when the system recreates it.
     */
    public static ConfirmDialog newInstance(String title, String message, String yes, String no, String type) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("yes", yes);
        args.putString("no", no);
        args.putString("type", type);
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        String type = args.getString("type");
        // The hosting activity must implement ConfirmListener, or this cast throws
        // ClassCastException when the dialog is built.
        ConfirmListener listener = (ConfirmListener) requireActivity();
        return new AlertDialog.Builder(requireActivity())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("yes"), (d, which) -> listener.onDialogResult(true, type))
                .setNegativeButton(args.getString("no"), (d, which) -> listener.onDialogResult(false, type))
                .create();
    }
}
