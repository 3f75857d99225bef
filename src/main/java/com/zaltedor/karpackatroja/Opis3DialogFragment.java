/*
 * Shows a short dialog of two description texts with one contact line between them, all in the
 * Calibri asset font. Tapping the contact line opens a fixed web page through an ACTION_VIEW
 * intent. The fragment takes no arguments.
 */
package com.zaltedor.karpackatroja;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class Opis3DialogFragment extends DialogFragment implements View.OnClickListener {

    TextView opis1;
    TextView kontakt6;
    TextView opis2;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog3_fragment_opis, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Typeface czcionka = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calibri.ttf");


        opis1 = view.findViewById(R.id.opis1);
        kontakt6 = view.findViewById(R.id.kontakt6);
        opis2 = view.findViewById(R.id.opis2);

        opis1.setTypeface(czcionka);
        kontakt6.setTypeface(czcionka);
        opis2.setTypeface(czcionka);

        opis1.setText(R.string.opis1);
        kontakt6.setText(R.string.kontakt6);
        opis2.setText(R.string.opis2);

        // kontakt6 is the only view given a listener, so it is the only case onClick needs.
        kontakt6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kontakt6:
                Uri uri = Uri.parse("http://www.heritage-site.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Hands the URI to whichever app handles web links. If no such app is installed,
                // startActivity throws ActivityNotFoundException.
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
