/*
 * Shows a dialog with no title bar, holding a closing logo and three image buttons, each sized
 * from the screen width while keeping its bitmap's aspect ratio. Sizing goes through shared
 * fields: wczytajWymiaryEkranu stores the screen size, wczytajWymiaryObrazka stores one bitmap's
 * pixel size, and an oblicz method turns these into nowaSzerokoscObrazka and nowaWysokoscObrazka,
 * which are then copied into a view's layout params. Every image reuses the same fields, so each
 * read, compute and assign group must finish before the next begins. A click either opens another
 * dialog or dismisses this one.
 */
package com.zaltedor.karpackatroja;

import android.graphics.Point;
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

public class LogotypKoniecDialogFragment extends DialogFragment implements View.OnClickListener {


    ImageView logotypKoniec, muzeum, poprzedni, menu;

    /**
     * Pixel size of the bitmap last read by wczytajWymiaryObrazka; each image overwrites it.
     */
    int wysokoscObrazka, szerokoscObrazka;
    /**
     * Target size from the latest oblicz call; it holds only until the next call.
     */
    int nowaWysokoscObrazka, nowaSzerokoscObrazka;
    int wysokoscEkranu, szerokoscEkranu;




    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the layout is inflated and attached, so the dialog window is built
        // without a title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_fragment_logotyp_koniec, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        logotypKoniec = view.findViewById(R.id.logotypKoniec);
        muzeum = view.findViewById(R.id.muzeum);
        poprzedni = view.findViewById(R.id.poprzedni);
        menu = view.findViewById(R.id.menu);

        muzeum.setOnClickListener(this);
        poprzedni.setOnClickListener(this);
        menu.setOnClickListener(this);

        // Screen size is read first, because every oblicz method scales from szerokoscEkranu.
        wczytajWymiaryEkranu();
        wczytajWymiaryObrazka(R.drawable.logotyp_koniec);
        obliczWymiaryObrazka();

        logotypKoniec.getLayoutParams().width = nowaSzerokoscObrazka;
        logotypKoniec.getLayoutParams().height = nowaWysokoscObrazka;
        logotypKoniec.setImageResource(R.drawable.logotyp_koniec);




        // The muzeum button uses the 43% width rule, while menu and poprzedni below share the
        // narrower rule of obliczWymiaryPrzycisk3.
        wczytajWymiaryObrazka(R.drawable.muzeum_przycisk);
        obliczWymiaryPrzycisk1();

        muzeum.getLayoutParams().width = nowaSzerokoscObrazka;
        muzeum.getLayoutParams().height = nowaWysokoscObrazka;
        muzeum.setImageResource(R.drawable.muzeum_przycisk);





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





    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.muzeum:
                // Opens a second dialog through the activity's fragment manager; this dialog is
                // not dismissed and stays underneath.
                new Opis2DialogFragment().show(getActivity().getSupportFragmentManager(), "opis");
                break;

            // Both poprzedni and menu only close this dialog; neither does any other navigation
            // here.
            case R.id.poprzedni:
                dismiss();
                break;

            case R.id.menu:
                dismiss();
                break;
        }
    }

    private void wczytajWymiaryEkranu(){
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        szerokoscEkranu = size.x;
        wysokoscEkranu = size.y;
    }

    private void wczytajWymiaryObrazka(int R_drawable_plik){
        // The cast needs a bitmap-backed drawable; any other drawable type makes it throw
        // ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R_drawable_plik, null);
        szerokoscObrazka = bd.getBitmap().getWidth();
        wysokoscObrazka = bd.getBitmap().getHeight();
    }

    private void obliczWymiaryObrazka(){
        // Width is 80% of the screen, with integer division done first: on a 1080 px screen
        // 1080/20*4 = 216, giving 864; an 800×400 bitmap then gets height 864*400/800 = 432.
        nowaSzerokoscObrazka = szerokoscEkranu - szerokoscEkranu/20*4;
        nowaWysokoscObrazka = nowaSzerokoscObrazka*wysokoscObrazka/szerokoscObrazka;
    }

    private void obliczWymiaryPrzycisk1(){
        int procent = 43;
        // 43% of the screen width, truncated: 1080*43/100 = 464 px.
        nowaSzerokoscObrazka = szerokoscEkranu * procent / 100;
        nowaWysokoscObrazka = nowaSzerokoscObrazka*wysokoscObrazka/szerokoscObrazka;
    }

    private void obliczWymiaryPrzycisk3(){
        // A fifth of the 60% left after taking away 8/20: on a 1080 px screen (1080 - 54*8)/5 =
        // 648/5 = 129 px.
        nowaSzerokoscObrazka = (szerokoscEkranu - szerokoscEkranu/20*8)/5;
        nowaWysokoscObrazka = nowaSzerokoscObrazka*wysokoscObrazka/szerokoscObrazka;
    }

}
