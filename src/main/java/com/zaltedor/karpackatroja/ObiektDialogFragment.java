/*
 * Shows one numbered object in a dialog: a header in an asset font, a picture scaled to the screen
 * width, a sound clip, and five image buttons for text, sound, menu, previous and next. The object
 * number and the mapa flag arrive as fragment arguments through newInstance and are read in
 * onCreate. Button sizes are computed once in onViewCreated, while the header, picture and
 * MediaPlayer are rebuilt on each onResume and the player is released on each onPause. Previous
 * and next replace this dialog with another instance for a neighbouring number, or, when mapa is
 * non-zero, hand the step to the hosting MapaActivity; the two ends of the range open other
 * dialogs instead. All sizing goes through shared fields in a fixed order: read the screen size,
 * read a bitmap's size, compute the new size, then copy it into the target view's layout params.
 */
package com.zaltedor.karpackatroja;

import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Implements OnClickListener itself, so one onClick method serves all five buttons and tells them
 * apart by view id.
 */
public class ObiektDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Stores both numbers in the arguments bundle instead of setting fields, because the framework
     * keeps a fragment's arguments when it re-creates the fragment, while fields set after
     * construction would be lost. Every same-class navigation step goes through here, passing mapa
     * 0 from the mapa 0 branch and 1 from the other branch.
     */
    public static ObiektDialogFragment newInstance(int id, int mapa) {
        ObiektDialogFragment fragment = new ObiektDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("mapa", mapa);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor that the framework calls when it re-creates the fragment; all
     * state comes from the arguments, never from constructor parameters.
     */
    public ObiektDialogFragment() {
    }

    /**
     * Object number, expected from 1 to 26. Each switch in this class has one case per value; any
     * other value, including the default 0 when no arguments were set, matches no case.
     */
    int id;
    /**
     * Branch selector for navigation: 0 chooses the dialog-to-dialog chain, and any other value
     * routes most steps through MapaActivity.
     */
    int mapa;
    TextView naglowek;
    /**
     * obrazek shows the object picture and gets no click listener; the other five are the image
     * buttons wired to onClick.
     */
    ImageView obrazek, tekst, dzwiek, menu, poprzedni, nastepny;
    /**
     * Screen size in pixels, filled by wczytajWymiaryEkranu in onViewCreated and read by both
     * sizing methods, so it must be set before either of them runs.
     */
    int szerokoscEkranu;
    int wysokoscEkranu;
    /**
     * Pixel size of the bitmap most recently passed to wczytajWymiaryObrazka; each call overwrites
     * it, so it only describes the last image read.
     */
    int szerokoscObrazka;
    int wysokoscObrazka;
    /**
     * Scratch output of the two sizing methods. It is copied into a view's layout params right
     * after each computation, because the next computation overwrites it.
     */
    int nowaWysokoscObrazka;
    int nowaSzerokoscObrazka;
    /**
     * Player for the current object's clip. It is replaced on every resume and on every stop from
     * the sound button, so no code should keep a reference to an earlier instance.
     */
    MediaPlayer player;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment was built with the bare constructor instead
        // of newInstance; then id and mapa keep their default 0.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            mapa = getArguments().getInt("mapa");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns, so this is still early enough; removing the title bar lets
        // the layout use the whole dialog window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false because the fragment system adds the returned view to its
        // container itself.
        return inflater.inflate(R.layout.dialog_fragment_obiekt, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The typeface is loaded from the asset file each time the view is created and is applied
        // only to the header, since the buttons are ImageViews with no text.
        Typeface czcionka = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calibri.ttf");
        naglowek = view.findViewById(R.id.naglowek);
        naglowek.setTypeface(czcionka);
        obrazek = view.findViewById(R.id.obrazek);
        tekst = view.findViewById(R.id.tekst);
        dzwiek = view.findViewById(R.id.dzwiek);
        menu = view.findViewById(R.id.menu);
        poprzedni = view.findViewById(R.id.poprzedni);
        nastepny = view.findViewById(R.id.nastepny);

        // All five buttons share this fragment as their listener, and onClick dispatches on the
        // view id. The picture has no listener, so taps on it do nothing.
        tekst.setOnClickListener(this);
        dzwiek.setOnClickListener(this);
        menu.setOnClickListener(this);
        poprzedni.setOnClickListener(this);
        nastepny.setOnClickListener(this);
        // The screen size must be read before the first obliczWymiaryPrzycisk3 call below and
        // before wczytajInformacje runs in onResume, because both sizing methods divide it up.
        wczytajWymiaryEkranu();

        // Each button follows the same three steps: read the bitmap's size, compute the scaled
        // size, then write width and height into the existing layout params. Editing the params in
        // place takes effect because the view has not been laid out yet; a change after layout
        // would also need requestLayout.
        wczytajWymiaryObrazka(R.drawable.tekst_przycisk);
        obliczWymiaryPrzycisk3();
        tekst.getLayoutParams().width = nowaSzerokoscObrazka;
        tekst.getLayoutParams().height = nowaWysokoscObrazka;
        tekst.setImageResource(R.drawable.tekst_przycisk);

        // Every button gets the same width, because obliczWymiaryPrzycisk3 depends only on the
        // screen width; only the height differs, following each bitmap's own aspect ratio.
        wczytajWymiaryObrazka(R.drawable.dzwiek_przycisk);
        obliczWymiaryPrzycisk3();
        dzwiek.getLayoutParams().width = nowaSzerokoscObrazka;
        dzwiek.getLayoutParams().height = nowaWysokoscObrazka;
        dzwiek.setImageResource(R.drawable.dzwiek_przycisk);

        wczytajWymiaryObrazka(R.drawable.menu_przycisk);
        obliczWymiaryPrzycisk3();
        menu.getLayoutParams().width = nowaSzerokoscObrazka;
        menu.getLayoutParams().height = nowaWysokoscObrazka;
        menu.setImageResource(R.drawable.menu_przycisk);

        wczytajWymiaryObrazka(R.drawable.poprzedni_przycisk);
        obliczWymiaryPrzycisk3();
        poprzedni.getLayoutParams().width = nowaSzerokoscObrazka;
        poprzedni.getLayoutParams().height = nowaWysokoscObrazka;
        poprzedni.setImageResource(R.drawable.poprzedni_przycisk);

        // The width and height written below still come from this call pair, so the order of read,
        // compute and apply must not be split or reordered between buttons.
        wczytajWymiaryObrazka(R.drawable.nastepny_przycisk);
        obliczWymiaryPrzycisk3();
        nastepny.getLayoutParams().width = nowaSzerokoscObrazka;
        nastepny.getLayoutParams().height = nowaWysokoscObrazka;
        nastepny.setImageResource(R.drawable.nastepny_przycisk);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; an id not listed here falls through with no action.
        switch (v.getId()) {

            // Delegates to obslugaWstecz, which either opens a neighbouring dialog or only
            // dismisses, depending on id and mapa.
            case R.id.poprzedni:
                obslugaWstecz();
                break;

            // Closes only this dialog and opens nothing else, so whatever lies underneath becomes
            // visible again.
            case R.id.menu:
                dismiss();
                break;

            case R.id.tekst:
                // Object 26 has its own description dialog, created without an id argument; every
                // other object uses OpisDialogFragment with the current id. The two tags keep the
                // two kinds apart in the fragment manager.
                if (id == 26) {
                    new Opis3DialogFragment().show(getActivity().getSupportFragmentManager().beginTransaction(), "wiezaOpis");
                } else {
                    OpisDialogFragment.newInstance(id).show(getActivity().getSupportFragmentManager().beginTransaction(), "opis");
                }
                break;

            // A stopped MediaPlayer cannot start again without being prepared, so stopping also
            // releases it and wczytajDzwiek creates a fresh, already prepared player for the same
            // id. The next tap then plays the clip from the beginning, so the button acts as play
            // and stop, never as pause.
            case R.id.dzwiek:
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    wczytajDzwiek();
                } else {
                    // Reached for a fresh player and also after the clip has played to its end; in
                    // that completed state start plays it again from the start.
                    player.start();
                }
                break;

            // Delegates to obslugaDalej; for every id from 1 to 26 that method dismisses this
            // dialog after starting the next step.
            case R.id.nastepny:
                obslugaDalej();
                break;
        }
    }

    /**
     * Fills header, picture and player for the current id. It runs from onResume, after
     * onViewCreated has read the screen size, so obliczWymiaryObrazka has valid input. Each case
     * keeps one order: header text, bitmap size, full-width size, layout params, image, and then
     * the player. An id outside 1 to 26 matches no case, so the views are left untouched and no
     * player is created.
     */
    private void wczytajInformacje() {
        switch (id) {
            // Header string, picture and clip are picked separately for each case. Adding an
            // object therefore means adding a case here, in wczytajDzwiek, and in both navigation
            // methods.
            case 1:
                naglowek.setText(getString(R.string.karpacka_troja));
                wczytajWymiaryObrazka(R.drawable.b);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.b);
                // The player is created last in each case and nowhere else during a resume;
                // onPause releases it, so the sound button relies on this call having run again
                // after every resume.
                wczytajDzwiek();
                break;
            case 2:
                naglowek.setText(getString(R.string.park));
                wczytajWymiaryObrazka(R.drawable.e1);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.e1);
                wczytajDzwiek();
                break;
            case 3:
                naglowek.setText(getString(R.string.otomani));
                wczytajWymiaryObrazka(R.drawable.f);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.f);
                wczytajDzwiek();
                break;
            case 4:
                naglowek.setText(getString(R.string.boat));
                wczytajWymiaryObrazka(R.drawable.g);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.g);
                wczytajDzwiek();
                break;
            case 5:
                naglowek.setText(getString(R.string.oven));
                wczytajWymiaryObrazka(R.drawable.h);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.h);
                wczytajDzwiek();
                break;
            case 6:
                naglowek.setText(getString(R.string.village));
                wczytajWymiaryObrazka(R.drawable.i);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.i);
                wczytajDzwiek();
                break;
            case 7:
                naglowek.setText(getString(R.string.workshop));
                wczytajWymiaryObrazka(R.drawable.j);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.j);
                wczytajDzwiek();
                break;
            case 8:
                naglowek.setText(getString(R.string.earthworks));
                wczytajWymiaryObrazka(R.drawable.k);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.k);
                wczytajDzwiek();
                break;
            case 9:
                naglowek.setText(getString(R.string.second_ward));
                wczytajWymiaryObrazka(R.drawable.l);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.l);
                wczytajDzwiek();
                break;
            case 10:
                naglowek.setText(getString(R.string.first_ward));
                wczytajWymiaryObrazka(R.drawable.l1);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.l1);
                wczytajDzwiek();
                break;
            case 11:
                naglowek.setText(getString(R.string.gatehouse));
                wczytajWymiaryObrazka(R.drawable.m);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.m);
                wczytajDzwiek();
                break;
            case 12:
                naglowek.setText(getString(R.string.dwellings));
                wczytajWymiaryObrazka(R.drawable.n);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.n);
                wczytajDzwiek();
                break;
            case 13:
                naglowek.setText(getString(R.string.valley_side));
                wczytajWymiaryObrazka(R.drawable.n1);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.n1);
                wczytajDzwiek();
                break;
            case 14:
                naglowek.setText(getString(R.string.axe));
                wczytajWymiaryObrazka(R.drawable.o);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.o);
                wczytajDzwiek();
                break;
            case 15:
                naglowek.setText(getString(R.string.north_side));
                wczytajWymiaryObrazka(R.drawable.o1);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.o1);
                wczytajDzwiek();
                break;
            case 16:
                naglowek.setText(getString(R.string.trove));
                wczytajWymiaryObrazka(R.drawable.p);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.p);
                wczytajDzwiek();
                break;
            case 17:
                naglowek.setText(getString(R.string.house));
                wczytajWymiaryObrazka(R.drawable.q);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.q);
                wczytajDzwiek();
                break;
            case 18:
                naglowek.setText(getString(R.string.palisade));
                wczytajWymiaryObrazka(R.drawable.r);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.r);
                wczytajDzwiek();
                break;
            case 19:
                naglowek.setText(getString(R.string.cottage));
                wczytajWymiaryObrazka(R.drawable.s);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.s);
                wczytajDzwiek();
                break;
            case 20:
                naglowek.setText(getString(R.string.defences));
                wczytajWymiaryObrazka(R.drawable.s1);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.s1);
                wczytajDzwiek();
                break;
            case 21:
                naglowek.setText(getString(R.string.cottages));
                wczytajWymiaryObrazka(R.drawable.t);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.t);
                wczytajDzwiek();
                break;
            case 22:
                naglowek.setText(getString(R.string.stretch));
                wczytajWymiaryObrazka(R.drawable.u);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.u);
                wczytajDzwiek();
                break;
            case 23:
                naglowek.setText(getString(R.string.spring));
                wczytajWymiaryObrazka(R.drawable.v);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.v);
                wczytajDzwiek();
                break;
            case 24:
                naglowek.setText(getString(R.string.pit));
                wczytajWymiaryObrazka(R.drawable.w);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.w);
                wczytajDzwiek();
                break;
            case 25:
                naglowek.setText(getString(R.string.wattle));
                wczytajWymiaryObrazka(R.drawable.x);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.x);
                wczytajDzwiek();
                break;
            // Object 26 is also the last step in both navigation chains and the one with a
            // separate description dialog in onClick; its header, picture and clip follow the same
            // pattern as the rest.
            case 26:
                naglowek.setText(getString(R.string.tower));
                wczytajWymiaryObrazka(R.drawable.y);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.y);
                wczytajDzwiek();
                break;
        }
    }

    /**
     * Maps ids 1 to 26 to clips d1 to d26 one to one, using the activity as context.
     * MediaPlayer.create returns a player that is already prepared, so start can be called on it
     * directly. It overwrites player without releasing the previous instance, so callers release
     * first: onClick does so before calling this, and each resume follows the release in onPause.
     */
    private void wczytajDzwiek() {
        switch (id) {
            case 1:
                player = MediaPlayer.create(getActivity(), R.raw.d1);
                break;
            case 2:
                player = MediaPlayer.create(getActivity(), R.raw.d2);
                break;
            case 3:
                player = MediaPlayer.create(getActivity(), R.raw.d3);
                break;
            case 4:
                player = MediaPlayer.create(getActivity(), R.raw.d4);
                break;
            case 5:
                player = MediaPlayer.create(getActivity(), R.raw.d5);
                break;
            case 6:
                player = MediaPlayer.create(getActivity(), R.raw.d6);
                break;
            case 7:
                player = MediaPlayer.create(getActivity(), R.raw.d7);
                break;
            case 8:
                player = MediaPlayer.create(getActivity(), R.raw.d8);
                break;
            case 9:
                player = MediaPlayer.create(getActivity(), R.raw.d9);
                break;
            case 10:
                player = MediaPlayer.create(getActivity(), R.raw.d10);
                break;
            case 11:
                player = MediaPlayer.create(getActivity(), R.raw.d11);
                break;
            case 12:
                player = MediaPlayer.create(getActivity(), R.raw.d12);
                break;
            case 13:
                player = MediaPlayer.create(getActivity(), R.raw.d13);
                break;
            case 14:
                player = MediaPlayer.create(getActivity(), R.raw.d14);
                break;
            case 15:
                player = MediaPlayer.create(getActivity(), R.raw.d15);
                break;
            case 16:
                player = MediaPlayer.create(getActivity(), R.raw.d16);
                break;
            case 17:
                player = MediaPlayer.create(getActivity(), R.raw.d17);
                break;
            case 18:
                player = MediaPlayer.create(getActivity(), R.raw.d18);
                break;
            case 19:
                player = MediaPlayer.create(getActivity(), R.raw.d19);
                break;
            case 20:
                player = MediaPlayer.create(getActivity(), R.raw.d20);
                break;
            case 21:
                player = MediaPlayer.create(getActivity(), R.raw.d21);
                break;
            case 22:
                player = MediaPlayer.create(getActivity(), R.raw.d22);
                break;
            case 23:
                player = MediaPlayer.create(getActivity(), R.raw.d23);
                break;
            case 24:
                player = MediaPlayer.create(getActivity(), R.raw.d24);
                break;
            case 25:
                player = MediaPlayer.create(getActivity(), R.raw.d25);
                break;
            case 26:
                player = MediaPlayer.create(getActivity(), R.raw.d26);
                break;
        }
    }

    /**
     * Moves forward. With mapa 0, object 1 opens ObiektyMenuDialogFragment with (1, 0), objects 2
     * to 25 open a new ObiektDialogFragment for id + 1, and 26 opens LogotypKoniecDialogFragment.
     * Otherwise object 1 opens the menu with (1, 1), objects 2 to 25 call obslugaMenu on the
     * hosting MapaActivity with their own id, and 26 again opens the closing dialog. Every case
     * dismisses this dialog after starting its step.
     */
    private void obslugaDalej() {
        // Only 0 selects the dialog chain; any other value, not just 1, takes the MapaActivity
        // branch.
        if (mapa == 0) {
            switch (id) {
                case 1:
                    // Object 1 does not step straight to object 2; it goes through the menu dialog
                    // with arguments 1 and 0.
                    ObiektyMenuDialogFragment.newInstance(1, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "film");
                    dismiss();
                    break;
                case 2:
                    // From here to case 25 each step is id + 1; for example id 7 opens
                    // newInstance(8, 0). The new dialog is a separate fragment with its own
                    // onViewCreated and onResume, and dismissing this one runs its onPause, which
                    // releases this player.
                    newInstance(3, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "otomani");
                    dismiss();
                    break;
                case 3:
                    // Tags only label fragments in the manager and nothing in this class looks
                    // them up, so the same tag appears in both directions: "boat" names object 4
                    // whether reached forward from 3 or backward from 5.
                    newInstance(4, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "boat");
                    dismiss();
                    break;
                case 4:
                    newInstance(5, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "oven");
                    dismiss();
                    break;
                case 5:
                    newInstance(6, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "village");
                    dismiss();
                    break;
                case 6:
                    newInstance(7, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "workshop");
                    dismiss();
                    break;
                case 7:
                    newInstance(8, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "earthworks");
                    dismiss();
                    break;
                case 8:
                    newInstance(9, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "second_ward");
                    dismiss();
                    break;
                case 9:
                    newInstance(10, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "first_ward");
                    dismiss();
                    break;
                case 10:
                    newInstance(11, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "gatehouse");
                    dismiss();
                    break;
                case 11:
                    newInstance(12, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "dwellings");
                    dismiss();
                    break;
                case 12:
                    newInstance(13, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "valley_side");
                    dismiss();
                    break;
                case 13:
                    newInstance(14, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "axe");
                    dismiss();
                    break;
                case 14:
                    newInstance(15, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "north_side");
                    dismiss();
                    break;
                case 15:
                    newInstance(16, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "trove");
                    dismiss();
                    break;
                case 16:
                    newInstance(17, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "house");
                    dismiss();
                    break;
                case 17:
                    newInstance(18, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "palisade");
                    dismiss();
                    break;
                case 18:
                    newInstance(19, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "cottage");
                    dismiss();
                    break;
                case 19:
                    newInstance(20, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "defences");
                    dismiss();
                    break;
                case 20:
                    newInstance(21, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "cottages");
                    dismiss();
                    break;
                case 21:
                    newInstance(22, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "stretch");
                    dismiss();
                    break;
                case 22:
                    newInstance(23, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "spring");
                    dismiss();
                    break;
                case 23:
                    newInstance(24, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "pit");
                    dismiss();
                    break;
                case 24:
                    newInstance(25, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "wattle");
                    dismiss();
                    break;
                case 25:
                    newInstance(26, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "tower");
                    dismiss();
                    break;
                case 26:
                    // After the last object both branches end in LogotypKoniecDialogFragment
                    // instead of wrapping back to object 1.
                    new LogotypKoniecDialogFragment().show(getActivity().getSupportFragmentManager().beginTransaction(), "koniec");
                    dismiss();
                    break;
            }
        } else  {
            switch (id) {
                case 1:
                    // In this branch object 1 still goes through the menu dialog, but with mapa 1.
                    ObiektyMenuDialogFragment.newInstance(1, 1).show(getActivity().getSupportFragmentManager().beginTransaction(), "film");
                    dismiss();
                    break;
                // From object 2 to 25 the hosting activity must be a MapaActivity, or the cast
                // throws ClassCastException. obslugaMenu receives the current id unchanged; for
                // example id 9 passes 9, and what follows is handled in that activity.
                case 2:
                    ((MapaActivity) getActivity()).obslugaMenu(2);
                    dismiss();
                    break;
                case 3:
                    ((MapaActivity) getActivity()).obslugaMenu(3);
                    dismiss();
                    break;
                case 4:
                    ((MapaActivity) getActivity()).obslugaMenu(4);
                    dismiss();
                    break;
                case 5:
                    ((MapaActivity) getActivity()).obslugaMenu(5);
                    dismiss();
                    break;
                case 6:
                    ((MapaActivity) getActivity()).obslugaMenu(6);
                    dismiss();
                    break;
                case 7:
                    ((MapaActivity) getActivity()).obslugaMenu(7);
                    dismiss();
                    break;
                case 8:
                    ((MapaActivity) getActivity()).obslugaMenu(8);
                    dismiss();
                    break;
                case 9:
                    ((MapaActivity) getActivity()).obslugaMenu(9);
                    dismiss();
                    break;
                case 10:
                    ((MapaActivity) getActivity()).obslugaMenu(10);
                    dismiss();
                    break;
                case 11:
                    ((MapaActivity) getActivity()).obslugaMenu(11);
                    dismiss();
                    break;
                case 12:
                    ((MapaActivity) getActivity()).obslugaMenu(12);
                    dismiss();
                    break;
                case 13:
                    ((MapaActivity) getActivity()).obslugaMenu(13);
                    dismiss();
                    break;
                case 14:
                    ((MapaActivity) getActivity()).obslugaMenu(14);
                    dismiss();
                    break;
                case 15:
                    ((MapaActivity) getActivity()).obslugaMenu(15);
                    dismiss();
                    break;
                case 16:
                    ((MapaActivity) getActivity()).obslugaMenu(16);
                    dismiss();
                    break;
                case 17:
                    ((MapaActivity) getActivity()).obslugaMenu(17);
                    dismiss();
                    break;
                case 18:
                    ((MapaActivity) getActivity()).obslugaMenu(18);
                    dismiss();
                    break;
                case 19:
                    ((MapaActivity) getActivity()).obslugaMenu(19);
                    dismiss();
                    break;
                case 20:
                    ((MapaActivity) getActivity()).obslugaMenu(20);
                    dismiss();
                    break;
                case 21:
                    ((MapaActivity) getActivity()).obslugaMenu(21);
                    dismiss();
                    break;
                case 22:
                    ((MapaActivity) getActivity()).obslugaMenu(22);
                    dismiss();
                    break;
                case 23:
                    ((MapaActivity) getActivity()).obslugaMenu(23);
                    dismiss();
                    break;
                case 24:
                    ((MapaActivity) getActivity()).obslugaMenu(24);
                    dismiss();
                    break;
                case 25:
                    ((MapaActivity) getActivity()).obslugaMenu(25);
                    dismiss();
                    break;
                // The last object ends in the closing dialog here too, without calling
                // MapaActivity.
                case 26:
                    new LogotypKoniecDialogFragment().show(getActivity().getSupportFragmentManager().beginTransaction(), "koniec");
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Moves backward. With mapa 0, object 1 only closes, object 2 opens the menu dialog with (3,
     * 0), and objects 3 to 26 open a new ObiektDialogFragment for id - 1. Otherwise object 1 only
     * closes, object 2 opens the menu with (2, 1), object 3 calls schowajMarker and opens object 2
     * with mapa 1, and objects 4 to 26 call obslugaMenu with id - 2. Every case ends by dismissing
     * this dialog.
     */
    private void obslugaWstecz() {
        if (mapa == 0) {
            switch (id) {
                // Object 1 is the first, so going back just closes this dialog and opens nothing.
                case 1:
                    dismiss();
                    break;
                case 2:
                    // Going back from object 2 opens the menu dialog with first argument 3, while
                    // obslugaDalej opens it with 1 when going forward from object 1.
                    ObiektyMenuDialogFragment.newInstance(3, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "park");
                    dismiss();
                    break;
                case 3:
                    // From here to case 26 each step is id - 1; for example id 10 opens
                    // newInstance(9, 0), mirroring the forward chain.
                    newInstance(2, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "park2");
                    dismiss();
                    break;
                case 4:
                    newInstance(3, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "otomani");
                    dismiss();
                    break;
                case 5:
                    newInstance(4, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "boat");
                    dismiss();
                    break;
                case 6:
                    newInstance(5, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "oven");
                    dismiss();
                    break;
                case 7:
                    newInstance(6, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "village");
                    dismiss();
                    break;
                case 8:
                    newInstance(7, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "workshop");
                    dismiss();
                    break;
                case 9:
                    newInstance(8, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "earthworks");
                    dismiss();
                    break;
                case 10:
                    newInstance(9, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "second_ward");
                    dismiss();
                    break;
                case 11:
                    newInstance(10, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "first_ward");
                    dismiss();
                    break;
                case 12:
                    newInstance(11, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "gatehouse");
                    dismiss();
                    break;
                case 13:
                    newInstance(12, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "dwellings");
                    dismiss();
                    break;
                case 14:
                    newInstance(13, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "valley_side");
                    dismiss();
                    break;
                case 15:
                    newInstance(14, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "axe");
                    dismiss();
                    break;
                case 16:
                    newInstance(15, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "north_side");
                    dismiss();
                    break;
                case 17:
                    newInstance(16, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "trove");
                    dismiss();
                    break;
                case 18:
                    newInstance(17, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "house");
                    dismiss();
                    break;
                case 19:
                    newInstance(18, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "palisade");
                    dismiss();
                    break;
                case 20:
                    newInstance(19, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "cottage");
                    dismiss();
                    break;
                case 21:
                    newInstance(20, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "defences");
                    dismiss();
                    break;
                case 22:
                    newInstance(21, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "cottages");
                    dismiss();
                    break;
                case 23:
                    newInstance(22, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "stretch");
                    dismiss();
                    break;
                case 24:
                    newInstance(23, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "spring");
                    dismiss();
                    break;
                case 25:
                    newInstance(24, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "pit");
                    dismiss();
                    break;
                case 26:
                    newInstance(25, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "wattle");
                    dismiss();
                    break;
            }


        } else {
            switch (id) {
                case 1:
                    dismiss();
                    break;
                // In this branch object 2 goes back to the menu dialog with (2, 1), which differs
                // from both the mapa 0 branch and the forward step from object 1.
                case 2:
                    ObiektyMenuDialogFragment.newInstance(2, 1).show(getActivity().getSupportFragmentManager().beginTransaction(), "exhibition");
                    dismiss();
                    break;
                // Object 3 is the only case that calls schowajMarker on MapaActivity. It runs
                // before the dialog for object 2 is shown, and that dialog gets mapa 1 so it stays
                // in this branch.
                case 3:
                    ((MapaActivity) getActivity()).schowajMarker();
                    newInstance(2, 1).show(getActivity().getSupportFragmentManager().beginTransaction(), "park2");
                    dismiss();
                    break;
                // From object 4 to 26 the value passed is id - 2; for example id 10 passes 8.
                // Compared with obslugaDalej, which passes the id unchanged, obslugaMenu(n) is
                // reached going forward from n and going back from n + 2.
                case 4:
                    ((MapaActivity) getActivity()).obslugaMenu(2);
                    dismiss();
                    break;
                case 5:
                    ((MapaActivity) getActivity()).obslugaMenu(3);
                    dismiss();
                    break;
                case 6:
                    ((MapaActivity) getActivity()).obslugaMenu(4);
                    dismiss();
                    break;
                case 7:
                    ((MapaActivity) getActivity()).obslugaMenu(5);
                    dismiss();
                    break;
                case 8:
                    ((MapaActivity) getActivity()).obslugaMenu(6);
                    dismiss();
                    break;
                case 9:
                    ((MapaActivity) getActivity()).obslugaMenu(7);
                    dismiss();
                    break;
                case 10:
                    ((MapaActivity) getActivity()).obslugaMenu(8);
                    dismiss();
                    break;
                case 11:
                    ((MapaActivity) getActivity()).obslugaMenu(9);
                    dismiss();
                    break;
                case 12:
                    ((MapaActivity) getActivity()).obslugaMenu(10);
                    dismiss();
                    break;
                case 13:
                    ((MapaActivity) getActivity()).obslugaMenu(11);
                    dismiss();
                    break;
                case 14:
                    ((MapaActivity) getActivity()).obslugaMenu(12);
                    dismiss();
                    break;
                case 15:
                    ((MapaActivity) getActivity()).obslugaMenu(13);
                    dismiss();
                    break;
                case 16:
                    ((MapaActivity) getActivity()).obslugaMenu(14);
                    dismiss();
                    break;
                case 17:
                    ((MapaActivity) getActivity()).obslugaMenu(15);
                    dismiss();
                    break;
                case 18:
                    ((MapaActivity) getActivity()).obslugaMenu(16);
                    dismiss();
                    break;
                case 19:
                    ((MapaActivity) getActivity()).obslugaMenu(17);
                    dismiss();
                    break;
                case 20:
                    ((MapaActivity) getActivity()).obslugaMenu(18);
                    dismiss();
                    break;
                case 21:
                    ((MapaActivity) getActivity()).obslugaMenu(19);
                    dismiss();
                    break;
                case 22:
                    ((MapaActivity) getActivity()).obslugaMenu(20);
                    dismiss();
                    break;
                case 23:
                    ((MapaActivity) getActivity()).obslugaMenu(21);
                    dismiss();
                    break;
                case 24:
                    ((MapaActivity) getActivity()).obslugaMenu(22);
                    dismiss();
                    break;
                case 25:
                    ((MapaActivity) getActivity()).obslugaMenu(23);
                    dismiss();
                    break;
                // Object 26 passes 24; going back never reaches LogotypKoniecDialogFragment, which
                // only the forward step opens.
                case 26:
                    ((MapaActivity) getActivity()).obslugaMenu(24);
                    dismiss();
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the dialog leaves the foreground and releases the player. It is not
        // reused, because onResume creates a fresh one.
        if (player.isPlaying())
            player.stop();
        player.release();
    }
    @Override
    public void onResume() {
        super.onResume();
        // The header, picture and sound load on every resume, not once in onViewCreated. Each
        // resume therefore builds a new player, replacing the one onPause stopped and released.
        wczytajInformacje();
    }
    /**
     * Reads the display size in pixels into the screen fields. It runs on each view creation, so a
     * view created after a configuration change reads the new size.
     */
    private void wczytajWymiaryEkranu() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // getSize fills the given Point instead of returning a value, hence the temporary object.
        display.getSize(size);
        szerokoscEkranu = size.x;
        wysokoscEkranu = size.y;
    }

    /**
     * The parameter id shadows the field id, so here it is a drawable resource, not the object
     * number. The cast expects the resource to load as a BitmapDrawable; any other drawable type
     * throws ClassCastException.
     */
    private void wczytajWymiaryObrazka(int id) {
        BitmapDrawable bd = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), id, null);
        // Both sizing methods use these pixel dimensions only through their ratio, so only the
        // bitmap's shape affects the result, never its absolute size.
        szerokoscObrazka = bd.getBitmap().getWidth();
        wysokoscObrazka = bd.getBitmap().getHeight();
    }

    private void obliczWymiaryObrazka() {
        // The margin is taken from the screen width. With integer division, a 1080 px screen and
        // an 800x600 image give 1080/20*2 = 108, so the width is 972 and the height is
        // 972*600/800 = 729.
        nowaSzerokoscObrazka = (szerokoscEkranu - (szerokoscEkranu /20*2));
        // Multiplying before dividing keeps the ratio in integer arithmetic; dividing first would
        // truncate it, since 600/800 is 0.
        nowaWysokoscObrazka = nowaSzerokoscObrazka * wysokoscObrazka / szerokoscObrazka;
    }
    /**
     * Button width is the screen width minus eight twentieths, split five ways. On a 1080 px
     * screen 1080/20 = 54, times 8 is 432, and (1080 - 432)/5 = 129 after truncating 129.6. A
     * 200x100 bitmap then gets 129*100/200 = 64. The five buttons take 645 px in total, about 60
     * percent of the width.
     */
    private void obliczWymiaryPrzycisk3() {
        nowaSzerokoscObrazka = (szerokoscEkranu - ((szerokoscEkranu /20) *8)) / 5;
        // Same height rule as obliczWymiaryObrazka, so it relies on the bitmap size left by the
        // wczytajWymiaryObrazka call just before it; without that call it scales by whichever
        // bitmap was read last.
        nowaWysokoscObrazka = nowaSzerokoscObrazka * wysokoscObrazka / szerokoscObrazka;
    }

}
