/*
 * Builds the main menu: a full-width background image and seven image buttons, each scaled from
 * the screen width with its bitmap's aspect ratio kept. For each view, wczytajWymiaryObrazka
 * stores that bitmap's pixel size in shared fields, and an oblicz method writes the target size
 * into nowaSzerokoscObrazka and nowaWysokoscObrazka. The view's layout params then take those
 * values, so the three steps must stay together, and in that order, for each image.
 * wczytajWymiaryEkranu must run before the first oblicz call. Clicks open dialog fragments with
 * numeric arguments or start MapaActivity.
 */
package com.zaltedor.karpackatroja;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MenuGlowneFragment extends Fragment implements View.OnClickListener {

    /**
     * menuGlowneTlo is a background with no click listener; the other seven views are buttons
     * handled in onClick.
     */
    ImageView menuGlowneTlo, karpackaTroja, film, exhibition, park, stronghold, stopy, dalej;

    /**
     * Size of the bitmap last read; each image overwrites it.
     */
    int wysokoscObrazka, szerokoscObrazka;
    /**
     * Result of the most recent oblicz call, used at once by the layout-param assignments that
     * follow it.
     */
    int nowaWysokoscObrazka, nowaSzerokoscObrazka;
    int wysokoscEkranu, szerokoscEkranu;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_glowne, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        menuGlowneTlo = view.findViewById(R.id.menuGlowneTlo);
        karpackaTroja = view.findViewById(R.id.karpackaTroja);
        film = view.findViewById(R.id.film);
        exhibition = view.findViewById(R.id.exhibition);
        park = view.findViewById(R.id.park);
        stronghold = view.findViewById(R.id.stronghold);
        stopy = view.findViewById(R.id.stopy);
        dalej = view.findViewById(R.id.dalej);

        // The fragment handles every click itself and tells the buttons apart by view id in
        // onClick.
        karpackaTroja.setOnClickListener(this);
        film.setOnClickListener(this);
        exhibition.setOnClickListener(this);
        park.setOnClickListener(this);
        stronghold.setOnClickListener(this);
        stopy.setOnClickListener(this);
        dalej.setOnClickListener(this);

        wczytajWymiaryEkranu();
        wczytajWymiaryObrazka(R.drawable.menu_glowne_tlo);
        // The background takes the full screen width: on a 1080 px screen, a 1000×1500 bitmap
        // becomes 1080 wide and 1080*1500/1000 = 1620 tall.
        obliczWymiaryTla();

        menuGlowneTlo.getLayoutParams().width = nowaSzerokoscObrazka;
        menuGlowneTlo.getLayoutParams().height = nowaWysokoscObrazka;
        menuGlowneTlo.setImageResource(R.drawable.menu_glowne_tlo);





        wczytajWymiaryObrazka(R.drawable.karpacka_troja_przycisk);
        obliczWymiaryPrzycisk1();

        karpackaTroja.getLayoutParams().width = nowaSzerokoscObrazka;
        karpackaTroja.getLayoutParams().height = nowaWysokoscObrazka;
        karpackaTroja.setImageResource(R.drawable.karpacka_troja_przycisk);





        wczytajWymiaryObrazka(R.drawable.film_przycisk);
        // film, exhibition, park and stronghold all use the 37% rule, so they come out equally
        // wide; their heights differ only if their bitmaps' ratios do.
        obliczWymiaryPrzycisk2();

        film.getLayoutParams().width = nowaSzerokoscObrazka;
        film.getLayoutParams().height = nowaWysokoscObrazka;
        film.setImageResource(R.drawable.film_przycisk);





        wczytajWymiaryObrazka(R.drawable.ekspozycja_przycisk);
        obliczWymiaryPrzycisk2();

        exhibition.setImageResource(R.drawable.ekspozycja_przycisk);
        exhibition.getLayoutParams().width = nowaSzerokoscObrazka;
        exhibition.getLayoutParams().height = nowaWysokoscObrazka;






        wczytajWymiaryObrazka(R.drawable.park_przycisk);
        obliczWymiaryPrzycisk2();

        park.getLayoutParams().width = nowaSzerokoscObrazka;
        park.getLayoutParams().height = nowaWysokoscObrazka;
        park.setImageResource(R.drawable.park_przycisk);





        wczytajWymiaryObrazka(R.drawable.twierdza_przycisk);
        obliczWymiaryPrzycisk2();

        stronghold.getLayoutParams().width = nowaSzerokoscObrazka;
        stronghold.getLayoutParams().height = nowaWysokoscObrazka;
        stronghold.setImageResource(R.drawable.twierdza_przycisk);





        wczytajWymiaryObrazka(R.drawable.stopy_przycisk);
        // stopy and dalej share the narrowest rule, a fifth of the 60% left after taking away 8/20
        // of the width.
        obliczWymiaryPrzycisk3();

        stopy.getLayoutParams().width = nowaSzerokoscObrazka;
        stopy.getLayoutParams().height = nowaWysokoscObrazka;
        stopy.setImageResource(R.drawable.stopy_przycisk);




        wczytajWymiaryObrazka(R.drawable.dalej_przycisk);
        obliczWymiaryPrzycisk3();

        dalej.getLayoutParams().width = nowaSzerokoscObrazka;
        dalej.getLayoutParams().height = nowaWysokoscObrazka;
        dalej.setImageResource(R.drawable.dalej_przycisk);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.karpackaTroja:
                // Passing a transaction to show commits it, adding the dialog under the given tag.
                ObiektDialogFragment.newInstance(1,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "karpackaTroja");
                break;

            case R.id.stopy:
                // Starts MapaActivity using the hosting activity's application context.
                startActivity(new Intent(getActivity().getApplicationContext(), MapaActivity.class));
                break;

            case R.id.dalej:
                // dalej opens the same dialog as karpackaTroja, with the same arguments and tag.
                ObiektDialogFragment.newInstance(1, 0).show(getActivity().getSupportFragmentManager().beginTransaction(), "karpackaTroja");
                break;

            case R.id.film:
                // The four list buttons open ObiektyMenuDialogFragment, differing only in the
                // first argument (1 to 4) and in the tag.
                ObiektyMenuDialogFragment.newInstance(1,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "film");
                break;

            case R.id.exhibition:
                ObiektyMenuDialogFragment.newInstance(2,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "exhibition");
                break;

            case R.id.park:
                ObiektyMenuDialogFragment.newInstance(3,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "park");
                break;

            case R.id.stronghold:
                ObiektyMenuDialogFragment.newInstance(4,0).show(getActivity().getSupportFragmentManager().beginTransaction(), "stronghold");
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
        // The cast needs a bitmap-backed drawable; any other drawable type throws
        // ClassCastException.
        BitmapDrawable bd = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R_drawable_plik, null);
        szerokoscObrazka = bd.getBitmap().getWidth();
        wysokoscObrazka = bd.getBitmap().getHeight();
    }

    private void obliczWymiaryTla(){
        nowaSzerokoscObrazka = szerokoscEkranu;
        // Multiplying before dividing keeps integer precision: height = width*h/w, so a bitmap's
        // aspect ratio carries over to the new width.
        nowaWysokoscObrazka = nowaSzerokoscObrazka*wysokoscObrazka/szerokoscObrazka;
    }

    private void obliczWymiaryPrzycisk1(){
        int procent = 43;
        // 43% of the screen width, truncated: 1080*43/100 = 464 px.
        nowaSzerokoscObrazka = szerokoscEkranu * procent / 100;
        nowaWysokoscObrazka = nowaSzerokoscObrazka*wysokoscObrazka/szerokoscObrazka;
    }

    private void obliczWymiaryPrzycisk2(){
        int procent = 37;
        // 37% of the screen width, truncated: 1080*37/100 = 399 px.
        nowaSzerokoscObrazka = szerokoscEkranu * procent / 100;
        nowaWysokoscObrazka = nowaSzerokoscObrazka*wysokoscObrazka/szerokoscObrazka;
    }

    private void obliczWymiaryPrzycisk3(){
        // On a 1080 px screen, (1080 - 54*8)/5 = 648/5 = 129 px after truncation.
        nowaSzerokoscObrazka = (szerokoscEkranu - szerokoscEkranu/20*8)/5;
        nowaWysokoscObrazka = nowaSzerokoscObrazka*wysokoscObrazka/szerokoscObrazka;
    }

}
