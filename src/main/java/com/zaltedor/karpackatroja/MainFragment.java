/*
 * Shows a logo sized to two thirds of the screen width. After a two-second wait on a background
 * thread, it replaces itself in the kontener container with the main menu, using a fade. The wait
 * is tied to the fragment being resumed: it restarts on every resume and is cancelled on pause.
 * The switch therefore happens only after two unbroken seconds in the foreground.
 */
package com.zaltedor.karpackatroja;

import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.res.ResourcesCompat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class MainFragment extends Fragment {

    ImageView logotyp;

    int wysokoscObrazka, szerokoscObrazka;
    int nowaWysokoscObrazka, nowaSzerokoscObrazka;
    int wysokoscEkranu, szerokoscEkranu;
    /**
     * Holds the countdown started by the current resume, so onPause cancels that same instance.
     */
    Odliczanie asyncTask;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        logotyp = view.findViewById(R.id.logotyp);

        // Screen size must be read before obliczWymiaryLogotyp, which scales from szerokoscEkranu.
        wczytajWymiaryEkranu();
        wczytajWymiaryObrazka(R.drawable.logotyp);
        obliczWymiaryLogotyp();

        logotyp.getLayoutParams().width = nowaSzerokoscObrazka;
        logotyp.getLayoutParams().height = nowaWysokoscObrazka;
        logotyp.setImageResource(R.drawable.logotyp);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh countdown starts on every resume; onPause cancels it.
        asyncTask = new Odliczanie();
        asyncTask.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) interrupts the sleeping thread, and a cancelled AsyncTask calls onCancelled
        // instead of onPostExecute, so the menu is not shown once the fragment has left the
        // foreground.
        asyncTask.cancel(true);
    }


    /**
     * The task exists only for its delay; its String type parameters carry no data.
     */
    private class Odliczanie extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                Thread.sleep(2000);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread after the delay; the fade transition applies to this
            // replace.
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.replace(R.id.kontener, new MenuGlowneFragment(), "menuGlowne").commit();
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
        BitmapDrawable bd = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R_drawable_plik, null);
        szerokoscObrazka = bd.getBitmap().getWidth();
        wysokoscObrazka = bd.getBitmap().getHeight();
    }

    private void obliczWymiaryLogotyp(){
        // Integer division comes first: a 1080 px screen gives 1080/3*2 = 720 px, and the height
        // keeps the bitmap's aspect ratio.
        nowaSzerokoscObrazka = szerokoscEkranu/3*2;
        nowaWysokoscObrazka = nowaSzerokoscObrazka*wysokoscObrazka/szerokoscObrazka;


    }

}
