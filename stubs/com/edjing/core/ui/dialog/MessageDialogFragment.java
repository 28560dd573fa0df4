package com.edjing.core.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Stand-in for the maker's core library (not served): a message dialog with a title, a message
 * and one or two buttons, whose clicks go to the activity when it is a Callback.
 */
public class MessageDialogFragment extends DialogFragment {

    public interface Callback {
        void onPositiveButtonClick(int dialogId, Bundle dialogArgs);

        void onNeutralButtonClick(int dialogId, Bundle dialogArgs);

        void onNegativeButtonClick(int dialogId, Bundle dialogArgs);
    }

    public static MessageDialogFragment newInstance(int dialogId, int titleRes, int positiveRes, String message) {
        return newInstance(dialogId, titleRes, positiveRes, 0, message);
    }

    public static MessageDialogFragment newInstance(int dialogId, int titleRes, int positiveRes, int negativeRes, String message) {
        Bundle args = new Bundle();
        args.putInt("id", dialogId);
        args.putInt("title", titleRes);
        args.putInt("positive", positiveRes);
        args.putInt("negative", negativeRes);
        args.putString("message", message);
        MessageDialogFragment fragment = new MessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final int id = args.getInt("id");
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(args.getInt("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getInt("positive"), (DialogInterface d, int w) -> {
                    if (getActivity() instanceof Callback) {
                        ((Callback) getActivity()).onPositiveButtonClick(id, args);
                    }
                });
        if (args.getInt("negative") != 0) {
            builder.setNegativeButton(args.getInt("negative"), (DialogInterface d, int w) -> {
                if (getActivity() instanceof Callback) {
                    ((Callback) getActivity()).onNegativeButtonClick(id, args);
                }
            });
        }
        return builder.create();
    }
}
