/*
 * Drives MapaActivity under Robolectric and checks the map's setup, taps, info windows, drawer,
 * GPS fixes and the location question. It uses a paused AsyncTask executor, a shadowed
 * LocationManager and a fake Play services package. Most tests call otworz first, which installs
 * the package and sets the GPS provider before setup, because setup's lifecycle calls read both.
 * The activity's queued steps run only when a test calls zadania.runAll() and then idle(). Each
 * such pair advances one stage, and assertions placed between pairs see the state before the next
 * stage.
 */
package com.zaltedor.karpackatroja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The map screen, its taps, info windows, drawer and GPS. */
@RunWith(RobolectricTestRunner.class)
public class MapaActivityTest {

    // The app's AsyncTasks wait here until a test lets them run, so none outlives its test.
    PausedExecutorService zadania = new PausedExecutorService();
    /**
     * Shadow of the application's LocationManager, taken in setUp: otworz sets the GPS provider
     * through it, fix delivers locations, and tests count its registered listeners to see whether
     * updates are requested.
     */
    ShadowLocationManager lokalizacja;
    ActivityController<MapaActivity> kontroler;
    MapaActivity activity;
    GoogleMap mapa;

    @Before
    public void setUp() {
        // Every test gets a fresh executor, so tasks left queued by an earlier test never run in a
        // later one.
        ShadowPausedAsyncTask.overrideExecutor(zadania);
        // Every sound the app loads is reported as 300 ms long with no preparation delay, since
        // the shadow player cannot read the raw resources itself.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
        lokalizacja = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));
    }

    /** What a device with the Play services app has. */
    private void zainstalujPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // Robolectric's package manager starts empty, so the availability check fails unless a
        // package with this name is listed;
        // withoutPlayServicesTheErrorDialogShowsAndNothingIsSetUp relies on leaving it out.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
    }

    private void otworz(boolean gps) {
        zainstalujPlayServices();
        // Set before setup, because during setup the activity decides from this whether to
        // register for updates or to show the GPS question.
        lokalizacja.setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        kontroler = Robolectric.buildActivity(MapaActivity.class).setup();
        activity = kontroler.get();
        // Read right after setup, so it holds the map only because the activity got it during
        // setup; without Play services it stays null.
        mapa = activity.mMap;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private void otwarty(String tag, int id) {
        // Asserts an ObiektDialogFragment is shown under tag for object id and opened in map mode,
        // where the mapa argument is 1.
        Fragment f = fragment(tag);
        assertTrue("no object dialog " + tag, f instanceof ObiektDialogFragment);
        assertEquals(id, f.getArguments().getInt("id"));
        assertEquals(1, f.getArguments().getInt("mapa"));
    }

    /** The object markers in the park; ustawObiekty's first ones stand far away, at 49,21. */
    private long markeryObiektow() {
        // ludzieMarker is left out by identity because a fix can move it into the park; the 49.7
        // cut-off keeps the markers parked at 49,21 out of the count.
        return mapa.getMarkers().stream().filter(m -> m != activity.ludzieMarker && m.getPosition().latitude > 49.7).count();
    }

    private void podniesiony(Marker marker, LatLng pozycja) {
        // A raised marker is visible, has its info window open, sits at its object's position and
        // is the only object marker in the park, so raising one must hide any other.
        assertTrue(marker.isVisible());
        assertTrue(marker.isInfoWindowShown());
        assertEquals(pozycja, marker.getPosition());
        assertEquals(1, markeryObiektow());
    }

    private void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // simulateLocation hands the fix to the registered listeners; idle then runs whatever they
        // posted to the main looper.
        lokalizacja.simulateLocation(location);
        idle();
    }

    @Test
    public void mapScreenFromTheMainMenuShowsTheParkMarkersAndDrawer() {
        zainstalujPlayServices();
        ActivityController<MainActivity> glowna = Robolectric.buildActivity(MainActivity.class).setup();
        // The splash's task waits in zadania; running it and idling replaces the splash with the
        // menu, whose stopy button exists only from then on.
        zadania.runAll();
        idle();
        glowna.get().findViewById(R.id.stopy).performClick();
        Intent intent = shadowOf(glowna.get()).getNextStartedActivity();
        // The map screen is built from the intent the menu started, so any extras it carries reach
        // the activity as they would in the app.
        activity = Robolectric.buildActivity(MapaActivity.class, intent).setup().get();
        mapa = activity.mMap;

        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, mapa.getMapType());
        assertEquals(new LatLng(49.732183, 21.433439), mapa.getCameraPosition().target);
        assertEquals(18.0f, mapa.getCameraPosition().zoom, 0);
        assertEquals(1, mapa.getGroundOverlays().size());
        assertEquals(R.drawable.troja, mapa.getGroundOverlays().get(0).getImage().resourceId);
        assertEquals(new LatLng(49.731903, 21.427681), mapa.getGroundOverlays().get(0).getBounds().southwest);
        assertEquals(new LatLng(49.734141, 21.435101), mapa.getGroundOverlays().get(0).getBounds().northeast);
        // This counts every marker made at setup, including the people marker and the ones parked
        // at 49,21.
        assertEquals(25, mapa.getMarkers().size());
        assertEquals(R.drawable.ludzie, activity.ludzieMarker.getIcon().resourceId);
        assertEquals(activity.getString(R.string.naglowek26), activity.marker26.getTitle());

        ListView szuflada = activity.findViewById(R.id.left_drawer);
        // The drawer lists 26 entries, each prefixed with its one-based number and a dot, as
        // entries 1, 2 and 13 show.
        assertEquals(26, szuflada.getAdapter().getCount());
        assertEquals("1. " + activity.getString(R.string.exhibition), szuflada.getAdapter().getItem(0));
        assertEquals("2. " + activity.getString(R.string.park), szuflada.getAdapter().getItem(1));
        assertEquals("13. " + activity.getString(R.string.valley_side), szuflada.getAdapter().getItem(12));
    }

    @Test
    public void withoutPlayServicesTheErrorDialogShowsAndNothingIsSetUp() {
        // No package is installed in this test, so the availability check fails during setup.
        activity = Robolectric.buildActivity(MapaActivity.class).setup().get();
        Dialog blad = ShadowDialog.getLatestDialog();
        assertNotNull(blad);
        assertTrue(blad.isShowing());
        // Both stay null, which shows that map and drawer setup are skipped after the error
        // dialog, not merely left empty.
        assertNull(activity.mMap);
        assertNull(((ListView) activity.findViewById(R.id.left_drawer)).getAdapter());
    }

    @Test
    public void tapInsideABoxRaisesItsMarkerAndATapOutsideRemovesThem() {
        otworz(true);
        mapa.click(new LatLng(49.7329, 21.4333));
        podniesiony(activity.marker5, activity.LL5);
        assertEquals(activity.getString(R.string.naglowek5), activity.marker5.getTitle());
        // The same box again: its marker is raised anew, not doubled.
        mapa.click(new LatLng(49.7329, 21.4333));
        podniesiony(activity.marker5, activity.LL5);
        // The icon is still moj_marker after the repeated tap.
        assertEquals(R.drawable.moj_marker, activity.marker5.getIcon().resourceId);
        mapa.click(new LatLng(49.7333, 21.4320));
        podniesiony(activity.marker13, activity.LL13);
        assertFalse(activity.marker5.isVisible());
        // This point lies outside every box, so all object markers go while the people marker
        // stays visible.
        mapa.click(new LatLng(49.0, 21.0));
        assertEquals(0, markeryObiektow());
        assertTrue(activity.ludzieMarker.isVisible());
    }

    @Test
    public void tapBetweenTheBoxesOf12And13RaisesNoMarker() {
        otworz(true);
        // The point lies between the boxes of objects 12 and 13, and neither box takes it.
        mapa.click(new LatLng(49.7332, 21.432));
        assertEquals(0, markeryObiektow());
    }

    @Test
    public void infoWindowOpensItsObjectInMapMode() {
        otworz(true);
        mapa.click(new LatLng(49.7333, 21.4320));
        // Marker 13 was raised by the tap above, so its info window is the one shown.
        mapa.clickInfoWindow(activity.marker13);
        idle();
        otwarty("valley_side", 13);
        // The people marker's info window opens nothing: only the valley_side dialog stays in the
        // fragment manager.
        mapa.clickInfoWindow(activity.ludzieMarker);
        idle();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void drawerEntriesOpenSectionAndObjectTwoDirectly() {
        otworz(true);
        ListView szuflada = activity.findViewById(R.id.left_drawer);
        // Position 0 opens section 2 as a section dialog in map mode, under the section's own tag,
        // not an object.
        szuflada.performItemClick(null, 0, 0);
        idle();
        Fragment sekcja = fragment("park");
        assertTrue(sekcja instanceof ObiektyMenuDialogFragment);
        assertEquals(2, sekcja.getArguments().getInt("id"));
        assertEquals(1, sekcja.getArguments().getInt("mapa"));
        // Position 1 opens object 2 with a single idle and no zadania run, so no task stage comes
        // first.
        szuflada.performItemClick(null, 1, 1);
        idle();
        otwarty("park2", 2);
    }

    @Test
    public void drawerEntryMovesTheCameraThenRaisesTheMarkerThenOpensTheObject() {
        otworz(true);
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 16, 16);
        assertEquals(activity.LL17, mapa.getCameraPosition().target);
        assertEquals(18.0f, mapa.getCameraPosition().zoom, 0);
        assertEquals(0, markeryObiektow());
        // First stage: marker 17 is raised, but no dialog is open yet.
        zadania.runAll();
        idle();
        podniesiony(activity.marker17, activity.LL17);
        assertNull(fragment("house"));
        // Second stage: object 17's dialog opens in map mode.
        zadania.runAll();
        idle();
        otwarty("house", 17);

        // Left before the dialog opens: it opens when the map screen comes back.
        ((DialogFragment) fragment("house")).dismiss();
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 16, 16);
        zadania.runAll();
        idle();
        // State is saved before the stages run, and show() after onSaveInstanceState throws, so
        // the dialog must not appear here; the assertion below checks it is held back.
        kontroler.pause().stop().saveInstanceState(new Bundle());
        zadania.runAll();
        idle();
        assertNull(fragment("house"));
        // After restart and resume, the held-back dialog opens once the queued work runs.
        kontroler.restart().resume();
        zadania.runAll();
        idle();
        otwarty("house", 17);
    }

    @Test
    public void drawerEntryEightTapsItsInnerPoint() {
        otworz(true);
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, 7, 7);
        // Two stages, as for object 17: the first raises marker 8 through its inner point's tap,
        // and the second opens earthworks.
        zadania.runAll();
        idle();
        zadania.runAll();
        idle();
        podniesiony(activity.marker8, activity.LL8);
        otwarty("earthworks", 8);
    }

    @Test
    public void objectArrowsInMapModeStepThroughTheMap() {
        otworz(true);
        // newInstance(13, 1) opens object 13 in map mode, as its info window would.
        ObiektDialogFragment.newInstance(13, 1).show(activity.getSupportFragmentManager(), "valley_side");
        idle();
        // In map mode the next arrow dismisses the dialog and moves the camera to object 14 at
        // once; the marker and the dialog follow in two task stages.
        fragment("valley_side").getView().findViewById(R.id.nastepny).performClick();
        idle();
        assertNull(fragment("valley_side"));
        assertEquals(activity.LL14, mapa.getCameraPosition().target);
        zadania.runAll();
        idle();
        zadania.runAll();
        idle();
        otwarty("axe", 14);
        fragment("axe").getView().findViewById(R.id.poprzedni).performClick();
        idle();
        // The previous arrow moves the camera straight back to object 13.
        assertEquals(activity.LL13, mapa.getCameraPosition().target);

        ObiektDialogFragment.newInstance(3, 1).show(activity.getSupportFragmentManager(), "otomani");
        idle();
        // This tap raises marker 3, so the next step can show that the arrow hides it.
        mapa.click(new LatLng(49.7327, 21.4335));
        assertTrue(activity.marker3.isVisible());
        // From object 3 the previous arrow opens object 2 directly, as the drawer does, and hides
        // marker 3 instead of raising another.
        fragment("otomani").getView().findViewById(R.id.poprzedni).performClick();
        idle();
        assertFalse(activity.marker3.isVisible());
        otwarty("park2", 2);
    }

    @Test
    public void gpsFixSnapsThePeopleMarkerAndTheCameraFollowsInsideThePark() {
        otworz(true);
        // With GPS on, setup registers exactly one listener.
        assertEquals(1, lokalizacja.getLocationUpdateListeners().size());
        fix(49.7328, 21.4329);
        // The fix is replaced by its zone's point, not kept as reported.
        assertEquals(new LatLng(49.732805, 21.432903), activity.ludzieMarker.getPosition());
        assertEquals(R.drawable.ludzie, activity.ludzieMarker.getIcon().resourceId);
        // Only one marker carries the ludzie icon, so the fix moved the people marker and added
        // none.
        assertEquals(1, mapa.getMarkers().stream().filter(m -> m.getIcon() != null && m.getIcon().resourceId == R.drawable.ludzie).count());
        assertEquals(activity.ludzieMarker.getPosition(), mapa.getCameraPosition().target);
        podniesiony(activity.marker6, activity.LL6);
        // A second fix in the same zone raises the marker anew, not a second one.
        fix(49.7328, 21.4330);
        podniesiony(activity.marker6, activity.LL6);
        kontroler.pause();
        // Pausing unregisters the listener, so no fix arrives while the screen is away.
        assertEquals(0, lokalizacja.getLocationUpdateListeners().size());
    }

    @Test
    public void gpsZonesMatchInOrderAndFixesOutsideThemChangeNoMarker() {
        otworz(true);
        // Outside every zone before any match: the people marker stays outside the park, so
        // neither the camera nor the tapped marker changes.
        mapa.click(new LatLng(49.7329, 21.4333));
        fix(50.0, 20.0);
        assertEquals(new LatLng(49, 21), activity.ludzieMarker.getPosition());
        assertEquals(new LatLng(49.732183, 21.433439), mapa.getCameraPosition().target);
        assertTrue(activity.marker5.isVisible());

        // Inside the zones of both object 4 and object 7: the earlier one, 4, wins.
        fix(49.7329, 21.4331);
        // Snapped to object 4's zone point, which is checked before object 7's.
        assertEquals(new LatLng(49.732860, 21.433171), activity.ludzieMarker.getPosition());
        podniesiony(activity.marker4, activity.LL4);

        // A zone that names no object snaps the marker and clears the object markers.
        fix(49.7324, 21.4330);
        assertEquals(new LatLng(49.732480, 21.432989), activity.ludzieMarker.getPosition());
        assertEquals(0, markeryObiektow());

        // Back outside every zone: the marker stays where it was.
        Marker ludzie = activity.ludzieMarker;
        fix(50.0, 20.0);
        // assertSame shows the marker is kept, not recreated, and the camera stays at the last
        // snapped point.
        assertSame(ludzie, activity.ludzieMarker);
        assertEquals(new LatLng(49.732480, 21.432989), mapa.getCameraPosition().target);
    }

    @Test
    public void withGpsOffTheQuestionOpensTheLocationSettingsOrCloses() {
        otworz(false);
        // With GPS off, no listener is registered; the question is shown under the tag GPS
        // instead.
        assertEquals(0, lokalizacja.getLocationUpdateListeners().size());
        DialogFragment pytanie = (DialogFragment) fragment("GPS");
        assertTrue(pytanie instanceof PytanieDialogFragment);
        ((AlertDialog) pytanie.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button starts the location settings by action alone, with no component.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Coming back with GPS still off asks again, so a second question is there for the
        // negative button.
        kontroler.pause().resume();
        idle();
        pytanie = (DialogFragment) fragment("GPS");
        ((AlertDialog) pytanie.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(fragment("GPS"));
        // The negative button only dismisses: no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
