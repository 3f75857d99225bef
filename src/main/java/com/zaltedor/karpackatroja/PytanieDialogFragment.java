/*
 * Builds an AlertDialog with the gps_pytanie message and two buttons. The positive one starts the
 * system location-settings screen through an implicit intent. The negative one has no listener, so
 * it only dismisses the dialog.
 */
package com.zaltedor.karpackatroja;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Asks the user to turn location on. Yes opens the location settings, no only closes the dialog;
 * MapaActivity asks again in onResume when the user comes back.
 */
public class PytanieDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.gps_pytanie)
                .setPositiveButton(R.string.tak, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // startActivity goes through the fragment, so the fragment must still be
                        // attached to its activity; the dialog dismisses itself after either
                        // button.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.nie, null)
                .create();
    }
}
