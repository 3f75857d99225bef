/*
 * Shows a contact dialog of thirteen text views, all in the Calibri asset font and filled from
 * string resources. Seven of these views respond to taps and hand off to other apps: two open the
 * dialer, two start an email to a fixed address and three open a web page. The fragment takes no
 * arguments and keeps no state beyond its view references.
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

public class Opis2DialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Bound in onViewCreated. Only kontakt3, 5, 6, 7, 10, 12 and 13 get a click listener.
     */
    TextView kontakt1;
    TextView kontakt2;
    TextView kontakt3;
    TextView kontakt4;
    TextView kontakt5;
    TextView kontakt6;
    TextView kontakt7;
    TextView kontakt8;
    TextView kontakt9;
    TextView kontakt10;
    TextView kontakt11;
    TextView kontakt12;
    TextView kontakt13;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Dialog.requestWindowFeature has the same effect as requesting the feature on the window.
        // It must come before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog2_fragment_opis, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The font file is read from assets each time the view is created, before it is applied to
        // every text view.
        Typeface czcionka = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calibri.ttf");


        kontakt1 = view.findViewById(R.id.kontakt1);
        kontakt2 = view.findViewById(R.id.kontakt2);
        kontakt3 = view.findViewById(R.id.kontakt3);
        kontakt4 = view.findViewById(R.id.kontakt4);
        kontakt5 = view.findViewById(R.id.kontakt5);
        kontakt6 = view.findViewById(R.id.kontakt6);
        kontakt7 = view.findViewById(R.id.kontakt7);
        kontakt8 = view.findViewById(R.id.kontakt8);
        kontakt9 = view.findViewById(R.id.kontakt9);
        kontakt10 = view.findViewById(R.id.kontakt10);
        kontakt11 = view.findViewById(R.id.kontakt11);
        kontakt12 = view.findViewById(R.id.kontakt12);
        kontakt13 = view.findViewById(R.id.kontakt13);

        kontakt1.setTypeface(czcionka);
        kontakt2.setTypeface(czcionka);
        kontakt3.setTypeface(czcionka);
        kontakt4.setTypeface(czcionka);
        kontakt5.setTypeface(czcionka);
        kontakt6.setTypeface(czcionka);
        kontakt7.setTypeface(czcionka);
        kontakt8.setTypeface(czcionka);
        kontakt9.setTypeface(czcionka);
        kontakt10.setTypeface(czcionka);
        kontakt11.setTypeface(czcionka);
        kontakt12.setTypeface(czcionka);
        kontakt13.setTypeface(czcionka);
        kontakt1.setText(R.string.kontakt1);
        kontakt2.setText(R.string.kontakt2);
        kontakt3.setText(R.string.kontakt3);
        kontakt4.setText(R.string.kontakt4);
        kontakt5.setText(R.string.kontakt5);
        kontakt6.setText(R.string.kontakt6);
        kontakt7.setText(R.string.kontakt7);
        kontakt8.setText(R.string.kontakt8);
        kontakt9.setText(R.string.kontakt9);
        kontakt10.setText(R.string.kontakt10);
        kontakt11.setText(R.string.kontakt11);
        kontakt12.setText(R.string.kontakt12);
        kontakt13.setText(R.string.kontakt13);

        // Only these seven views react to taps. onClick's cases must match this set, because a
        // view without a listener never reaches onClick.
        kontakt3.setOnClickListener(this);
        kontakt5.setOnClickListener(this);
        kontakt6.setOnClickListener(this);
        kontakt7.setOnClickListener(this);
        kontakt10.setOnClickListener(this);
        kontakt12.setOnClickListener(this);
        kontakt13.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Variables declared in one case share the scope of the whole switch block. Later cases
        // therefore reuse callIntent, emailIntent, uri and intent, and assign each one before
        // using it.
        switch (v.getId()) {

            case R.id.kontakt3:
                // ACTION_DIAL only opens the dialer with the number filled in. The user places the
                // call, so no call permission is needed.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:555000101"));
                startActivity(callIntent);
                break;

            case R.id.kontakt5:
                // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","contact@heritage-site.example", null));
                startActivity(emailIntent);
                break;

            case R.id.kontakt6:
                // startActivity throws ActivityNotFoundException when no installed app can handle
                // the intent.
                Uri uri = Uri.parse("http://www.heritage-site.example");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;

            case R.id.kontakt7:
                uri = Uri.parse("http://www.facebook.com/examplepage");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;

            case R.id.kontakt10:
                callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:555000102"));
                startActivity(callIntent);
                break;

            case R.id.kontakt12:
                emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","office@regional-museum.example", null));
                startActivity(emailIntent);
                break;

            case R.id.kontakt13:
                uri = Uri.parse("http://www.regional-museum.example");
                intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
