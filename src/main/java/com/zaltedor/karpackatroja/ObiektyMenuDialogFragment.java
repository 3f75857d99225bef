/*
 * Shows one of four descriptive entries, chosen by id 1 to 4, as a dialog with a picture, a
 * heading, a text and back, menu and next buttons. newInstance stores the arguments and onCreate
 * reads them back. onViewCreated binds the views and sizes the buttons, and onResume fills in the
 * entry. Back and next open the neighbouring entry, either as a new dialog of this class or as an
 * ObiektDialogFragment, and then close this one, so the dialogs form a chain. Every size goes
 * through shared fields: a bitmap's size is loaded, a scaled size is computed from it and the
 * screen width, and the result is copied into a view's layout params.
 */
package com.zaltedor.karpackatroja;

import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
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

public class ObiektyMenuDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Entry number. Values 1 to 4 select the content in wczytajInformacje and the neighbours in
     * the back and next handlers. Any other value leaves the picture and texts unset by code and
     * opens nothing on back or next.
     */
    int id;
    /**
     * When zero, the handlers pass 0 as the second argument to the next dialog; any other value
     * makes them pass 1 and uses a different set of cases.
     */
    int mapa;

    TextView naglowek;
    TextView opis;
    ImageView obrazek;

    ImageView poprzedni;
    ImageView menu;
    ImageView nastepny;

    /**
     * Screen size in pixels, read once in onViewCreated and reused by both size calculations,
     * including the one run later from onResume.
     */
    int szerokoscEkranu;
    int wysokoscEkranu;

    /**
     * Pixel size of the bitmap loaded most recently by wczytajWymiaryObrazka; both calculation
     * methods read these to keep the aspect ratio.
     */
    int szerokoscObrazka;
    int wysokoscObrazka;

    /**
     * Result of the most recent calculation. Each caller copies it into a view's layout params
     * before the next load overwrites it.
     */
    int nowaSzerokoscObrazka;
    int nowaWysokoscObrazka;

    /**
     * Both values go into the arguments bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can restore them.
     */
    public static ObiektyMenuDialogFragment newInstance(int id, int mapa) {
        ObiektyMenuDialogFragment fragment = new ObiektyMenuDialogFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        args.putInt("mapa", mapa);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, id and mapa stay 0, and no switch case matches 0.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            mapa = getArguments().getInt("mapa");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The title feature has to be requested before the dialog window gets its content, so it
        // is requested here, before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return inflater.inflate(R.layout.dialog_fragment_obiekty_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Typeface czcionka = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Calibri.ttf");

        naglowek = view.findViewById(R.id.naglowek);
        opis = view.findViewById(R.id.opis);
        naglowek.setTypeface(czcionka);
        opis.setTypeface(czcionka);

        obrazek = view.findViewById(R.id.obrazek);

        poprzedni = view.findViewById(R.id.poprzedni);
        menu = view.findViewById(R.id.menu);
        nastepny = view.findViewById(R.id.nastepny);

        poprzedni.setOnClickListener(this);
        menu.setOnClickListener(this);
        nastepny.setOnClickListener(this);

        // Must run before any size calculation, because both formulas start from szerokoscEkranu.
        wczytajWymiaryEkranu();

        // Each button goes through the same three steps: load the bitmap size, compute the scaled
        // size, copy it into the layout params. The shared fields are overwritten on every load,
        // so the steps for different buttons can't be interleaved.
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

        wczytajWymiaryObrazka(R.drawable.nastepny_przycisk);
        obliczWymiaryPrzycisk3();
        nastepny.getLayoutParams().width = nowaSzerokoscObrazka;
        nastepny.getLayoutParams().height = nowaWysokoscObrazka;
        nastepny.setImageResource(R.drawable.nastepny_przycisk);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.poprzedni:
                obslugaWstecz();
                break;
            case R.id.menu:
                // The menu button only closes this dialog and opens nothing else.
                dismiss();
                break;
            case R.id.nastepny:
                obslugaDalej();
                break;
            default:
                break;
        }
    }

    /**
     * Entry 1 goes back to ObiektDialogFragment with argument 1, and the other entries go to this
     * class with an id one lower. The new dialog is shown before this one is dismissed.
     */
    private void obslugaWstecz()
    {
        if (mapa == 0)
        {
            switch (id) {
                case 1:
                    ObiektDialogFragment.newInstance(1,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "karpackaTroja");
                    break;
                case 2:
                    // show with a transaction commits that transaction itself and adds the new
                    // dialog under the given tag.
                    newInstance(1,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "film");
                    break;
                case 3:
                    newInstance(2,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "exhibition");
                    break;
                case 4:
                    newInstance(3,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "park");
                    break;
                default:
                    break;
            }
        }
        else
        {
            // With a non-zero mapa, id 2 has no case here, so a tap only closes the dialog.
            switch (id) {
                case 1:
                    ObiektDialogFragment.newInstance(1,1).show(getActivity().getSupportFragmentManager().beginTransaction(), "karpackaTroja");
                    break;
                case 3:
                    newInstance(2,1).show(getActivity().getSupportFragmentManager().beginTransaction(), "exhibition");
                    break;
                case 4:
                    newInstance(3,1).show(getActivity().getSupportFragmentManager().beginTransaction(), "park");
                    break;
                default:
                    break;
            }
        }
        // Runs whether or not a case matched, so back always closes the current dialog.
        dismiss();
    }

    /**
     * With mapa 0, ids 1 and 2 move to this class with an id one higher. Id 3 hands over to
     * ObiektDialogFragment with argument 2, and id 4 with argument 8.
     */
    private void obslugaDalej()
    {
        if (mapa == 0)
        {
            switch (id) {
                case 1:
                    newInstance(2,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "exhibition");
                    break;
                case 2:
                    newInstance(3,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "park");
                    break;
                case 3:
                    ObiektDialogFragment.newInstance(2,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "park2");
                    break;
                case 4:
                    ObiektDialogFragment.newInstance(8,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "earthworks");
                    break;
                default:
                    break;
            }
        }

        else
        {
            // With a non-zero mapa, only id 1 moves to another entry of this class. Ids 2 and 3
            // both open ObiektDialogFragment with argument 2.
            switch (id) {
                case 1:
                    newInstance(2,1).show(getActivity().getSupportFragmentManager().beginTransaction(), "exhibition");
                    break;
                case 2:
                    ObiektDialogFragment.newInstance(2,1).show(getActivity().getSupportFragmentManager().beginTransaction(), "park2");
                    break;
                case 3:
                    ObiektDialogFragment.newInstance(2,1).show(getActivity().getSupportFragmentManager().beginTransaction(), "park2");
                    break;
                case 4:
                    ObiektDialogFragment.newInstance(8,1).show(getActivity().getSupportFragmentManager().beginTransaction(), "earthworks");
                    break;
                default:
                    break;
            }
        }
        dismiss();
    }

    /**
     * Fills the picture, heading and text for ids 1 to 4. Each case sets the layout size before
     * the image, so the picture is laid out at nearly the full screen width rather than at the
     * bitmap's own size.
     */
    private void wczytajInformacje()
    {
        switch (id) {
            case 1:
                wczytajWymiaryObrazka(R.drawable.c);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.c);
                naglowek.setText(getText(R.string.film));
                opis.setText(getText(R.string.film_tresc));
                break;
            case 2:
                wczytajWymiaryObrazka(R.drawable.c1);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.c1);
                naglowek.setText(getText(R.string.exhibition));
                opis.setText(getText(R.string.exhibition_tresc));
                break;
            case 3:
                wczytajWymiaryObrazka(R.drawable.d);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.d);
                naglowek.setText(getText(R.string.park));
                opis.setText(getText(R.string.park_tresc));
                break;
            case 4:
                wczytajWymiaryObrazka(R.drawable.e);
                obliczWymiaryObrazka();
                obrazek.getLayoutParams().width = nowaSzerokoscObrazka;
                obrazek.getLayoutParams().height = nowaWysokoscObrazka;
                obrazek.setImageResource(R.drawable.e);
                naglowek.setText(getText(R.string.stronghold));
                opis.setText(getText(R.string.stronghold_tresc));
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The content is refilled on every resume. This relies on onViewCreated having already
        // bound the views and read the screen size that the picture calculation needs.
        wczytajInformacje();
    }

    /**
     * Display.getSize is deprecated on newer API levels, hence the suppression. It gives the
     * display area available to the app, in pixels.
     */
    @SuppressWarnings("deprecation")
    private void wczytajWymiaryEkranu()
    {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        szerokoscEkranu = size.x;
        wysokoscEkranu = size.y;

    }
    /**
     * Loads the drawable only to read its bitmap's width and height into the shared fields; the
     * parameter shadows the id field. The cast requires the resource to be a bitmap drawable.
     */
    private void wczytajWymiaryObrazka(int id)
    {
        BitmapDrawable bd = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), id, null);
        szerokoscObrazka = bd.getBitmap().getWidth();
        wysokoscObrazka = bd.getBitmap().getHeight();
    }

    /**
     * Width is the screen width minus twice one twentieth of the screen width, and the height
     * keeps the aspect ratio. For example, a 1080 screen and an 800×600 picture give
     * 1080/20*2 = 108, width 972, height 972*600/800 = 729.
     */
    private void obliczWymiaryObrazka()
    {
        // The division runs before the multiplication, so the margin is truncated first: for a
        // 1081 screen, 1081/20 = 54, the margin is 108 and the width is 973.
        nowaSzerokoscObrazka = szerokoscEkranu - szerokoscEkranu/20 * 2;
        // Multiplying before dividing keeps precision, and the integer division truncates the
        // final height.
        nowaWysokoscObrazka = nowaSzerokoscObrazka * wysokoscObrazka/szerokoscObrazka;
    }

    /**
     * Button size: eight twentieths of the screen width are removed and the rest is split into
     * five slots, with the height keeping the bitmap's ratio. For a 1080 screen and a 200×100
     * bitmap: 1080/20*8 = 432, (1080-432)/5 = 129 (648/5 truncated), and the height is 129*100/200
     * = 64.
     */
    private void obliczWymiaryPrzycisk3()
    {
        nowaSzerokoscObrazka = (szerokoscEkranu - szerokoscEkranu/20 * 8)/5;
        nowaWysokoscObrazka = nowaSzerokoscObrazka * wysokoscObrazka/szerokoscObrazka;
    }
}
