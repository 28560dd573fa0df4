/*
 * Shows a one-button alert with the message given to newInstance and notifies an optional callback
 * when the fragment is destroyed.
 */
package com.studio.advancemusic.editor.config;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Tells the user that the app cannot run on this device. The callback hears when the dialog is
 * destroyed.
 */
public class AppNotCompatibleDialogFragment extends DialogFragment {

    private static final String ARG_MESSAGE = "AppNotCompatibleDialogFragment.ARG_MESSAGE";

    /**
     * Held only in this instance, not in the arguments. A fragment rebuilt by the system has no
     * callback until setCallback runs again.
     */
    private Callback callback;

    public interface Callback {
        void onDialogDestroyed();
    }

    /**
     * The message goes into the arguments bundle so it survives recreation, unlike the callback.
     */
    public static AppNotCompatibleDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, message);
        AppNotCompatibleDialogFragment fragment = new AppNotCompatibleDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The OK button has no listener of its own, so pressing it just closes the dialog.
        return new AlertDialog.Builder(requireActivity())
                .setMessage(getArguments().getString(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A missing callback is skipped, so destruction without setCallback is silent.
        if (callback != null) {
            callback.onDialogDestroyed();
        }
    }
}
