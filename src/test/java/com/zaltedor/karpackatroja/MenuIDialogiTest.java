/*
 * Drives MainActivity under Robolectric and checks the main menu's button sizes and targets, and
 * the section, object, description, end and contact dialogs. Dialogs are shown directly through
 * the fragment manager, found by tag, and told apart by class and by their id and mapa arguments.
 * mapa 0 is the menu mode used throughout; only sectionArrowsFollowTheTourOnAndOffTheMap also runs
 * mapa 1. A fragment count of one means only the fragment that MainActivity added in setUp, or
 * what replaced it, is left. Sizes are checked against integers derived from the display width
 * szerokosc.
 */
package com.zaltedor.karpackatroja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The main menu, the section, object, description, end and contact dialogs. */
@RunWith(RobolectricTestRunner.class)
public class MenuIDialogiTest {

    ActivityController<MainActivity> kontroler;
    MainActivity activity;
    /**
     * Display width in pixels, read in setUp. Expected sizes use integer division, so the order of
     * steps matters: for 330, szerokosc / 20 * 2 is 32, not 33.
     */
    int szerokosc;
    // The app's AsyncTasks wait here until a test lets them run, so none outlives its test.
    PausedExecutorService zadania = new PausedExecutorService();

    @Before
    public void setUp() {
        // Every test gets a fresh executor; the splash's task runs only where a test calls runAll,
        // so in most tests the splash stays in the container.
        ShadowPausedAsyncTask.overrideExecutor(zadania);
        // A device decodes the raw sounds itself; Robolectric is told their length.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        kontroler = Robolectric.buildActivity(MainActivity.class).setup();
        activity = kontroler.get();
        Point ekran = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(ekran);
        szerokosc = ekran.x;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private <T extends DialogFragment> T pokaz(T dialog, String tag) {
        // show() with a transaction only commits it; idle runs the commit, so the dialog's view
        // exists when this returns.
        dialog.show(activity.getSupportFragmentManager().beginTransaction(), tag);
        idle();
        return dialog;
    }

    private void kliknij(Fragment fragment, int id) {
        // Idling after the click lets any dialog the click shows or dismisses settle before
        // assertions.
        fragment.getView().findViewById(id).performClick();
        idle();
    }

    private String tekst(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The dialog shown under tag, of the given class and arguments. */
    private Fragment otwarty(String tag, Class<?> klasa, int id, int mapa) {
        Fragment f = fragment(tag);
        assertNotNull("no dialog " + tag, f);
        assertEquals(klasa, f.getClass());
        // getInt returns 0 for a missing key, so a dialog without a mapa argument passes as menu
        // mode 0.
        assertEquals(id, f.getArguments().getInt("id"));
        assertEquals(mapa, f.getArguments().getInt("mapa"));
        return f;
    }

    private void zamknij(String tag) {
        ((DialogFragment) fragment(tag)).dismiss();
        idle();
    }

    @Test
    public void mainMenuSizesItsButtonsAndOpensWhatEachNames() {
        // The splash must finish first: running its task and idling puts menuGlowne into the
        // container.
        zadania.runAll();
        idle();
        Fragment menu = fragment("menuGlowne");
        // For a width of 320: the title is 320 * 43 / 100 = 137, the section buttons 118, and
        // stopy and dalej (320 - 16 * 8) / 5 = 38.
        int[][] rozmiary = {
                {R.id.menuGlowneTlo, szerokosc}, {R.id.karpackaTroja, szerokosc * 43 / 100},
                {R.id.film, szerokosc * 37 / 100}, {R.id.exhibition, szerokosc * 37 / 100},
                {R.id.park, szerokosc * 37 / 100}, {R.id.stronghold, szerokosc * 37 / 100},
                {R.id.stopy, (szerokosc - szerokosc / 20 * 8) / 5}, {R.id.dalej, (szerokosc - szerokosc / 20 * 8) / 5}};
        for (int[] r : rozmiary) {
            ImageView v = menu.getView().findViewById(r[0]);
            assertEquals(r[1], v.getLayoutParams().width);
            int w = v.getDrawable().getIntrinsicWidth(), h = v.getDrawable().getIntrinsicHeight();
            // Height keeps the drawable's aspect ratio, multiplied first and then rounded down:
            // 118 wide for a 200 by 100 image gives 59.
            assertEquals(r[1] * h / w, v.getLayoutParams().height);
        }

        kliknij(menu, R.id.karpackaTroja);
        // Both karpackaTroja and dalej open object 1 in menu mode under the same tag.
        assertEquals(activity.getString(R.string.karpacka_troja), tekst(otwarty("karpackaTroja", ObiektDialogFragment.class, 1, 0), R.id.naglowek));
        zamknij("karpackaTroja");
        kliknij(menu, R.id.dalej);
        otwarty("karpackaTroja", ObiektDialogFragment.class, 1, 0);
        zamknij("karpackaTroja");
        String[] tagi = {"film", "exhibition", "park", "stronghold"};
        int[] przyciski = {R.id.film, R.id.exhibition, R.id.park, R.id.stronghold};
        // The four buttons open sections 1 to 4 in order, each under its own tag.
        for (int i = 0; i < 4; i++) {
            kliknij(menu, przyciski[i]);
            otwarty(tagi[i], ObiektyMenuDialogFragment.class, i + 1, 0);
            zamknij(tagi[i]);
        }
        kliknij(menu, R.id.stopy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // stopy starts MapaActivity by explicit component.
        assertEquals(MapaActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void sectionDialogShowsItsSection() {
        int[] obrazki = {R.drawable.c, R.drawable.c1, R.drawable.d, R.drawable.e};
        int[] naglowki = {R.string.film, R.string.exhibition, R.string.park, R.string.stronghold};
        int[] opisy = {R.string.film_tresc, R.string.exhibition_tresc, R.string.park_tresc, R.string.stronghold_tresc};
        for (int i = 0; i < 4; i++) {
            // Every section reuses the tag sekcja; the menu button's dismiss at the end of each
            // pass frees it for the next.
            ObiektyMenuDialogFragment dialog = pokaz(ObiektyMenuDialogFragment.newInstance(i + 1, 0), "sekcja");
            assertEquals(activity.getString(naglowki[i]), tekst(dialog, R.id.naglowek));
            assertEquals(activity.getString(opisy[i]), tekst(dialog, R.id.opis));
            ImageView obrazek = dialog.getView().findViewById(R.id.obrazek);
            assertEquals(obrazki[i], shadowOf(obrazek.getDrawable()).getCreatedFromResId());
            // For 320 the image is 320 - 16 * 2 = 288 wide.
            assertEquals(szerokosc - szerokosc / 20 * 2, obrazek.getLayoutParams().width);
            kliknij(dialog, R.id.menu);
            assertNull(fragment("sekcja"));
        }
    }

    @Test
    public void sectionArrowsFollowTheTourOnAndOffTheMap() {
        // {id, mapa, button, class of what opens (null: nothing), its tag, id and mapa}
        Object[][] kroki = {
                {1, 0, R.id.poprzedni, ObiektDialogFragment.class, "karpackaTroja", 1, 0},
                {2, 0, R.id.poprzedni, ObiektyMenuDialogFragment.class, "film", 1, 0},
                {4, 0, R.id.poprzedni, ObiektyMenuDialogFragment.class, "park", 3, 0},
                {1, 0, R.id.nastepny, ObiektyMenuDialogFragment.class, "exhibition", 2, 0},
                {3, 0, R.id.nastepny, ObiektDialogFragment.class, "park2", 2, 0},
                {4, 0, R.id.nastepny, ObiektDialogFragment.class, "earthworks", 8, 0},
                {1, 1, R.id.poprzedni, ObiektDialogFragment.class, "karpackaTroja", 1, 1},
                {2, 1, R.id.poprzedni, null, null, 0, 0},
                {3, 1, R.id.poprzedni, ObiektyMenuDialogFragment.class, "exhibition", 2, 1},
                {1, 1, R.id.nastepny, ObiektyMenuDialogFragment.class, "exhibition", 2, 1},
                {2, 1, R.id.nastepny, ObiektDialogFragment.class, "park2", 2, 1},
                {3, 1, R.id.nastepny, ObiektDialogFragment.class, "park2", 2, 1},
                {4, 1, R.id.nastepny, ObiektDialogFragment.class, "earthworks", 8, 1}};
        // Each row starts from a count of one, since the row before dismissed what it opened. In
        // map mode, section 2's next arrow skips to object 2 as section 3's does, its previous
        // arrow only closes, and section 3's previous arrow leads to section 2.
        for (Object[] k : kroki) {
            pokaz(ObiektyMenuDialogFragment.newInstance((int) k[0], (int) k[1]), "sekcja");
            kliknij(fragment("sekcja"), (int) k[2]);
            assertNull(fragment("sekcja"));
            assertEquals(k[3] == null ? 1 : 2, activity.getSupportFragmentManager().getFragments().size());
            if (k[3] != null) {
                otwarty((String) k[4], (Class<?>) k[3], (int) k[5], (int) k[6]);
                zamknij((String) k[4]);
            }
        }
    }

    @Test
    public void sectionDialogWithoutArgumentsLoadsNothingAndItsArrowsOnlyClose() {
        for (int strzalka : new int[] {R.id.poprzedni, R.id.nastepny}) {
            ObiektyMenuDialogFragment dialog = pokaz(new ObiektyMenuDialogFragment(), "pusty");
            // Without arguments nothing is loaded: the header stays empty and no image is set.
            assertEquals("", tekst(dialog, R.id.naglowek));
            assertNull(((ImageView) dialog.getView().findViewById(R.id.obrazek)).getDrawable());
            kliknij(dialog, strzalka);
            // Only the setUp fragment remains, so the arrow closed the dialog and opened nothing.
            assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void objectDialogShowsItsObjectAndWalksTheTour() {
        ObiektDialogFragment dialog = pokaz(ObiektDialogFragment.newInstance(13, 0), "valley_side");
        assertEquals(activity.getString(R.string.valley_side), tekst(dialog, R.id.naglowek));
        ImageView obrazek = dialog.getView().findViewById(R.id.obrazek);
        // Object 13's image is n1, sized by the same width rule as the sections.
        assertEquals(R.drawable.n1, shadowOf(obrazek.getDrawable()).getCreatedFromResId());
        assertEquals(szerokosc - szerokosc / 20 * 2, obrazek.getLayoutParams().width);

        // The next arrow dismisses object 13 and opens 14 under axe; from 14 the previous arrow
        // reopens 13 under valley_side, and from 13 it opens 12.
        kliknij(dialog, R.id.nastepny);
        dialog = (ObiektDialogFragment) otwarty("axe", ObiektDialogFragment.class, 14, 0);
        kliknij(dialog, R.id.poprzedni);
        kliknij(fragment("valley_side"), R.id.poprzedni);
        otwarty("dwellings", ObiektDialogFragment.class, 12, 0);
        kliknij(fragment("dwellings"), R.id.menu);
        // The menu button closes the object dialog, leaving only the setUp fragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void objectTourEndsAtTheStartAndTheEndDialog() {
        // Object 1's previous arrow only closes, and its next arrow opens section 1.
        kliknij(pokaz(ObiektDialogFragment.newInstance(1, 0), "karpackaTroja"), R.id.poprzedni);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        kliknij(pokaz(ObiektDialogFragment.newInstance(1, 0), "karpackaTroja"), R.id.nastepny);
        otwarty("film", ObiektyMenuDialogFragment.class, 1, 0);
        zamknij("film");
        // Object 2's previous arrow leads back to section 3.
        kliknij(pokaz(ObiektDialogFragment.newInstance(2, 0), "park2"), R.id.poprzedni);
        otwarty("park", ObiektyMenuDialogFragment.class, 3, 0);
        zamknij("park");
        // Object 26's next arrow opens the end dialog under koniec and dismisses the tower dialog.
        kliknij(pokaz(ObiektDialogFragment.newInstance(26, 0), "tower"), R.id.nastepny);
        assertTrue(fragment("koniec") instanceof LogotypKoniecDialogFragment);
        assertNull(fragment("tower"));
    }

    @Test
    public void soundPlaysStopsAndReplaysFromTheStartAndStopsWhenTheDialogLeaves() {
        ObiektDialogFragment dialog = pokaz(ObiektDialogFragment.newInstance(5, 0), "oven");
        // The player is read before any click, so the dialog already holds a MediaPlayer once
        // shown.
        MediaPlayer pierwszy = dialog.player;
        kliknij(dialog, R.id.dzwiek);
        assertTrue(pierwszy.isPlaying());
        kliknij(dialog, R.id.dzwiek);
        // The second click stops and releases the player and makes a new one, which is why the
        // third click starts at position 0.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(pierwszy).getState());
        assertNotSame(pierwszy, dialog.player);
        kliknij(dialog, R.id.dzwiek);
        assertTrue(dialog.player.isPlaying());
        assertEquals(0, dialog.player.getCurrentPosition());

        MediaPlayer grajacy = dialog.player;
        kontroler.pause();
        // Pausing the activity releases the playing player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(grajacy).getState());
        kontroler.resume();
        idle();

        kliknij(dialog, R.id.dzwiek);
        grajacy = dialog.player;
        kliknij(dialog, R.id.nastepny);
        // Leaving the object by its arrow releases the player too.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(grajacy).getState());
    }

    @Test
    public void textButtonShowsTheObjectsDescription() {
        kliknij(pokaz(ObiektDialogFragment.newInstance(7, 0), "workshop"), R.id.tekst);
        assertEquals(activity.getString(R.string.t7), tekst(fragment("opis"), R.id.opis));
    }

    @Test
    public void towerHasItsOwnDescriptionWithALinkToTheSite() {
        kliknij(pokaz(ObiektDialogFragment.newInstance(26, 0), "tower"), R.id.tekst);
        Fragment opis = fragment("wiezaOpis");
        // Object 26 uses Opis3DialogFragment under wiezaOpis instead of the usual opis dialog.
        assertTrue(opis instanceof Opis3DialogFragment);
        assertEquals(activity.getString(R.string.opis1), tekst(opis, R.id.opis1));
        assertEquals(activity.getString(R.string.opis2), tekst(opis, R.id.opis2));
        kliknij(opis, R.id.kontakt6);
        // kontakt6 opens the site with ACTION_VIEW.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.heritage-site.example", intent.getDataString());
    }

    @Test
    public void endDialogOpensTheContactsAndItsOtherButtonsClose() {
        for (int przycisk : new int[] {R.id.poprzedni, R.id.menu}) {
            // Each pass shows a fresh end dialog, which the previous and menu buttons only close.
            kliknij(pokaz(new LogotypKoniecDialogFragment(), "koniec"), przycisk);
            assertNull(fragment("koniec"));
        }
        LogotypKoniecDialogFragment koniec = pokaz(new LogotypKoniecDialogFragment(), "koniec");
        ImageView logotyp = koniec.getView().findViewById(R.id.logotypKoniec);
        assertEquals(R.drawable.logotyp_koniec, shadowOf(logotyp.getDrawable()).getCreatedFromResId());
        // For 320 the logo is 320 - 16 * 4 = 256 wide.
        assertEquals(szerokosc - szerokosc / 20 * 4, logotyp.getLayoutParams().width);
        kliknij(koniec, R.id.muzeum);
        // The muzeum button opens the contact dialog under opis.
        assertTrue(fragment("opis") instanceof Opis2DialogFragment);
    }

    @Test
    public void contactRowsDialMailAndBrowse() {
        Opis2DialogFragment kontakt = pokaz(new Opis2DialogFragment(), "opis");
        assertEquals(activity.getString(R.string.kontakt1), tekst(kontakt, R.id.kontakt1));
        assertEquals(activity.getString(R.string.kontakt13), tekst(kontakt, R.id.kontakt13));
        Object[][] wiersze = {
                {R.id.kontakt3, Intent.ACTION_DIAL, "tel:555000101"},
                {R.id.kontakt10, Intent.ACTION_DIAL, "tel:555000102"},
                {R.id.kontakt5, Intent.ACTION_SENDTO, "mailto:contact@heritage-site.example"},
                {R.id.kontakt12, Intent.ACTION_SENDTO, "mailto:office@regional-museum.example"},
                {R.id.kontakt6, Intent.ACTION_VIEW, "http://www.heritage-site.example"},
                {R.id.kontakt7, Intent.ACTION_VIEW, "http://www.facebook.com/examplepage"},
                {R.id.kontakt13, Intent.ACTION_VIEW, "http://www.regional-museum.example"}};
        // getNextStartedActivity consumes each intent, so every row sees only its own click. A web
        // address's scheme-specific part keeps its leading slashes, so scheme, colon and that part
        // rebuild the full string.
        for (Object[] w : wiersze) {
            kliknij(kontakt, (int) w[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(w[1], intent.getAction());
            assertEquals(w[2], intent.getScheme() + ":" + intent.getData().getSchemeSpecificPart());
        }
        kliknij(kontakt, R.id.kontakt1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // kontakt1 starts nothing when clicked, and kontakt2 has no click listener at all.
        assertFalse(kontakt.getView().findViewById(R.id.kontakt2).hasOnClickListeners());
    }
}
