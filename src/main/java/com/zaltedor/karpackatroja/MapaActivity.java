/*
 * Shows a satellite map of a fixed area with a picture laid over it, and lets the user pick one of
 * objects 3 to 26 in three ways: tapping the map, choosing a drawer entry, or walking into a zone.
 * All three paths follow the same per-object steps: remove the marker in the markerN field, add a
 * highlighted one at LLn and show its info window. Clicking that info window then opens
 * ObiektDialogFragment for n. The drawer path runs a two-step AsyncTask chain that fakes a tap and
 * then an info-window click, passing the choice through the aktualnePomiary and ktoryMarker
 * fields. Location fixes go through ustawLudzie, which snaps a people marker to a zone point and
 * sets obiekt, and then through mapa, which recentres the camera and highlights obiekt's marker.
 * Every handler expects onCreate to have already created mMap, the icons and all markerN fields.
 */
package com.zaltedor.karpackatroja;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Registers itself as the map's tap and info-window listener, the location listener and the drawer
 * item listener. Because location updates are requested from onResume on the UI thread, every one
 * of these inputs reaches the methods below on that same thread, and they can share the marker
 * fields without locking.
 */
public class MapaActivity extends AppCompatActivity implements GoogleMap.OnMapClickListener, GoogleMap.OnInfoWindowClickListener, LocationListener, AdapterView.OnItemClickListener{

    // Stworzenie globalnych zmiennych
    GoogleMap mMap;
    /**
     * Scratch camera values reused by every camera move: pozycja holds the camera read just before
     * a move, so its zoom, tilt and bearing can be carried over, and nowaPozycja holds the new
     * target built from it.
     */
    CameraPosition pozycja, nowaPozycja;
    /**
     * Last camera update built from nowaPozycja; each move builds a fresh one, so nothing later
     * depends on the value left here.
     */
    CameraUpdate aktualizacjaPozycji;
    /**
     * Area covered by the overlay picture. mapa reuses its south-west and north-east corners to
     * decide whether a location fix lies inside the mapped park.
     */
    LatLngBounds graniceMapy;
    /**
     * Overlay options built once in onCreate from the troja drawable and graniceMapy.
     */
    GroundOverlayOptions nowaMapa;

    /**
     * Drawer labels, 26 entries, each a number, a dot, a space and a title. Index i shows number
     * i+1, and in obslugaMenu an index i of 2 or more selects object i+1.
     */
    String[] obiekty;
    /**
     * Marker titles for objects 3 to 26, read from naglowek3 to naglowek26 in ustawObiekty. The
     * same strings end the drawer labels at indexes 2 to 25, so a label and its marker always
     * share a title.
     */
    String s3, s4, s5, s6, s7, s8, s9, s10, s11, s12, s13, s14, s15,
            s16, s17, s18, s19, s20, s21, s22, s23, s24, s25, s26;
    /**
     * LLn is the marker position for object n, built from LAT_n and LNG_n. aktualnePomiary is the
     * point that ObslugaMapy passes to onMapClick as a fake tap. ll is the people marker's
     * position after the last fix, and mapa reads it.
     */
    LatLng LL3, LL4, LL5, LL6, LL7, LL8, LL9, LL10, LL11, LL12, LL13,
            LL14, LL15, LL16, LL17, LL18, LL19, LL20, LL21, LL22, LL23,
            LL24, LL25, LL26, aktualnePomiary, ll;
    /**
     * Each markerN field holds the most recent marker for object N. onMapClick and mapa remove
     * it and replace the field with a newly added marker, and onInfoWindowClick compares with
     * equals against the field. So only the marker currently stored opens a dialog. ludzieMarker
     * is the separate marker that follows the device location.
     */
    Marker marker3, marker4, marker5, marker6, marker7, marker8, marker9,
            marker10, marker11, marker12, marker13, marker14, marker15, marker16,
            marker17, marker18, marker19, marker20, marker21, marker22, marker23,
            marker24, marker25, marker26, ludzieMarker;
    /**
     * ludzieMarkerIkona draws the device marker; mojMarkerIkona draws every highlighted object
     * marker. Both are set in ustawObiekty, so nothing may add a marker with them before that
     * call.
     */
    BitmapDescriptor ludzieMarkerIkona, mojMarkerIkona;
    /**
     * Fetched in onResume and used again in onPause to unregister the same listener.
     */
    LocationManager locationManager;
    /**
     * The drawer container; onItemClick closes it before acting on a choice.
     */
    DrawerLayout mDrawerLayout;
    /**
     * List inside the drawer, filled from obiekty.
     */
    ListView mDrawerList;

    /**
     * For each object n, LAT_n and LNG_n place its marker and are the camera target for a drawer
     * choice. LAT_BOTTOM_n to LAT_TOP_n and LNG_BOTTOM_n to LNG_TOP_n bound the box onMapClick
     * tests. BOTTOM must stay below TOP on both axes, or no tap can ever satisfy the strict
     * comparisons.
     */
    final double LAT_3 = 49.732704, LNG_3 = 21.433514, LAT_TOP_3 = 49.732834, LNG_TOP_3 = 21.433731,
            LAT_BOTTOM_3 = 49.732543, LNG_BOTTOM_3 = 21.433342;
    final double LAT_4 = 49.732774, LNG_4 = 21.433145, LAT_TOP_4 = 49.732858, LNG_TOP_4 = 21.433313,
            LAT_BOTTOM_4 = 49.732637, LNG_BOTTOM_4 = 21.433035;
    final double LAT_5 = 49.732893, LNG_5 = 21.43329, LAT_TOP_5 = 49.732947, LNG_TOP_5 = 21.433359,
            LAT_BOTTOM_5 = 49.732858, LNG_BOTTOM_5 = 21.433188;
    final double LAT_6 = 49.732854, LNG_6 = 21.432907, LAT_TOP_6 = 49.732995, LNG_TOP_6 = 21.433031,
            LAT_BOTTOM_6 = 49.732702, LNG_BOTTOM_6 = 21.432767;
    final double LAT_7 = 49.733108, LNG_7 = 21.433007, LAT_TOP_7 = 49.733229, LNG_TOP_7 = 21.433121,
            LAT_BOTTOM_7 = 49.733016, LNG_BOTTOM_7 = 21.432681;
    /**
     * Object 8's marker latitude 49.732553 lies north of its box top 49.7325, so a fake tap at LL8
     * would miss box 8. obslugaMenu therefore uses a separate point for object 8.
     */
    final double LAT_8 = 49.732553, LNG_8 = 21.432073, LAT_TOP_8 = 49.7325, LNG_TOP_8 = 21.432275,
            LAT_BOTTOM_8 = 49.73223, LNG_BOTTOM_8 = 21.431854;
    final double LAT_9 = 49.732589, LNG_9 = 21.431695, LAT_TOP_9 = 49.732715, LNG_TOP_9 = 21.431915,
            LAT_BOTTOM_9 = 49.732505, LNG_BOTTOM_9 = 21.431526;
    final double LAT_10 = 49.732862, LNG_10 = 21.431551, LAT_TOP_10 = 49.732959, LNG_TOP_10 = 21.43172,
            LAT_BOTTOM_10 = 49.732788, LNG_BOTTOM_10 = 21.431345;
    final double LAT_11 = 49.733098, LNG_11 = 21.431985, LAT_TOP_11 = 49.733103, LNG_TOP_11 = 21.432094,
            LAT_BOTTOM_11 = 49.733018, LNG_BOTTOM_11 = 21.431573;
    final double LAT_12 = 49.733186, LNG_12 = 21.43179, LAT_TOP_12 = 49.7333, LNG_TOP_12 = 21.431926,
            LAT_BOTTOM_12 = 49.733124, LNG_BOTTOM_12 = 21.431602;
    final double LAT_13 = 49.733372, LNG_13 = 21.432037, LAT_TOP_13 = 49.733501, LNG_TOP_13 = 21.432155,
            LAT_BOTTOM_13 = 49.73324, LNG_BOTTOM_13 = 21.431905;
    final double LAT_14 = 49.733545, LNG_14 = 21.431673, LAT_TOP_14 = 49.733628, LNG_TOP_14 = 21.431798,
            LAT_BOTTOM_14 = 49.733499, LNG_BOTTOM_14 = 21.431569;
    final double LAT_15 = 49.73363, LNG_15 = 21.431082, LAT_TOP_15 = 49.73374, LNG_TOP_15 = 21.431322,
            LAT_BOTTOM_15 = 49.733534, LNG_BOTTOM_15 = 21.43084;
    final double LAT_16 = 49.733503, LNG_16 = 21.431293, LAT_TOP_16 = 49.733552, LNG_TOP_16 = 21.431384,
            LAT_BOTTOM_16 = 49.733453, LNG_BOTTOM_16 = 21.431194;
    final double LAT_17 = 49.733312, LNG_17 = 21.430769, LAT_TOP_17 = 49.733387, LNG_TOP_17 = 21.431184,
            LAT_BOTTOM_17 = 49.733272, LNG_BOTTOM_17 = 21.43067;
    final double LAT_18 = 49.733109, LNG_18 = 21.43098, LAT_TOP_18 = 49.733249, LNG_TOP_18 = 21.431266,
            LAT_BOTTOM_18 = 49.733011, LNG_BOTTOM_18 = 21.430659;
    final double LAT_19 = 49.732929, LNG_19 = 21.430362, LAT_TOP_19 = 49.733019, LNG_TOP_19 = 21.430581,
            LAT_BOTTOM_19 = 49.732846, LNG_BOTTOM_19 = 21.430241;
    final double LAT_20 = 49.732943, LNG_20 = 21.430081, LAT_TOP_20 = 49.732992, LNG_TOP_20 = 21.43024,
            LAT_BOTTOM_20 = 49.7329, LNG_BOTTOM_20 = 21.429956;
    final double LAT_21 = 49.732903, LNG_21 = 21.429727, LAT_TOP_21 = 49.733041, LNG_TOP_21 = 21.429911,
            LAT_BOTTOM_21 = 49.732782, LNG_BOTTOM_21 = 21.429579;
    final double LAT_22 = 49.732824, LNG_22 = 21.429267, LAT_TOP_22 = 49.732954, LNG_TOP_22 = 21.429387,
            LAT_BOTTOM_22 = 49.73278, LNG_BOTTOM_22 = 21.429158;
    final double LAT_23 = 49.73264, LNG_23 = 21.429098, LAT_TOP_23 = 49.73288, LNG_TOP_23 = 21.429115,
            LAT_BOTTOM_23 = 49.732613, LNG_BOTTOM_23 = 21.428993;
    final double LAT_24 = 49.732765, LNG_24 = 21.428825, LAT_TOP_24 = 49.732821, LNG_TOP_24 = 21.428926,
            LAT_BOTTOM_24 = 49.73268, LNG_BOTTOM_24 = 21.428701;
    final double LAT_25 = 49.732747, LNG_25 = 21.428472, LAT_TOP_25 = 49.732866, LNG_TOP_25 = 21.428598,
            LAT_BOTTOM_25 = 49.73251, LNG_BOTTOM_25 = 21.42833;
    final double LAT_26 = 49.732506, LNG_26 = 21.427883, LAT_TOP_26 = 49.73264, LNG_TOP_26 = 21.428126,
            LAT_BOTTOM_26 = 49.732347, LNG_BOTTOM_26 = 21.427712;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the map fragment and the drawer views can be looked up
        // below.
        setContentView(R.layout.activity_mapa);

        //Jeśli Play Services niedostępne, wyjdź
        if (!sprawdzPlayServices())
            return;

        //Utwórz mapę jeśli dostępna
        mMap = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
        // Reached only when sprawdzPlayServices returned true. Otherwise the method has already
        // returned after showing the error dialog, leaving mMap, the drawer and all markers unset.
        // Satellite imagery lies under the overlay picture added below.
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        // The current camera is read only so that its tilt and bearing carry into the start
        // position; zoom is forced to 18.
        pozycja = mMap.getCameraPosition();

        //Ustaw położenie kamery na punkt na środku parku trojanowskiego
        nowaPozycja = new CameraPosition(new LatLng(
                49.732183, 21.433439
        ), 18.0f, pozycja.tilt, pozycja.bearing);
        // Starts centred on 49.732183, 21.433439 at zoom 18.
        aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
        // moveCamera jumps at once with no animation, so the first frame already shows the park.
        mMap.moveCamera(aktualizacjaPozycji);
        //Ustaw obszar mapy
        graniceMapy = new LatLngBounds(new LatLng(49.731903, 21.427681),
                new LatLng(49.734141, 21.435101));
        // positionFromBounds stretches the troja picture to fill graniceMapy, so the picture's
        // corners sit at 49.731903, 21.427681 and 49.734141, 21.435101.
        nowaMapa = new GroundOverlayOptions().image(
                BitmapDescriptorFactory.fromResource(R.drawable.troja)
        ).positionFromBounds(graniceMapy);
        //Dostosuj mapę
        mMap.addGroundOverlay(nowaMapa);
        //Ustaw Click listeners
        mMap.setOnMapClickListener(this);
        // Both map listeners are this activity: a tap goes to onMapClick, and a click on an info
        // window goes to onInfoWindowClick.
        mMap.setOnInfoWindowClickListener(this);

        //Konfiguracja menu
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Right after this, ustawObiektyMenu fills obiekty. It has to run before the adapter is
        // built on the next lines, because the adapter takes that array.
        mDrawerList = findViewById(R.id.left_drawer);
        ustawObiektyMenu();
        // Setup list view
        mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, obiekty));
        // A drawer tap reaches onItemClick with the zero-based row index.
        mDrawerList.setOnItemClickListener(this);

        // Loads both icons and creates every markerN before any tap, drawer choice or fix can
        // arrive. The handlers call remove() on these fields with no null check.
        ustawObiekty();

        // Uses ludzieMarkerIkona, which is assigned inside ustawObiekty, so this line has to stay
        // after that call. The marker starts at 49,21, outside graniceMapy, and ustawLudzie moves
        // it only when a fix falls in one of its zones.
        ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49, 21)).icon(ludzieMarkerIkona));
    }

    // Sprawdzenie Google Play Services
    private boolean sprawdzPlayServices() {
        // Asks the Play Services library whether it is usable on this device; the result is a
        // ConnectionResult status code.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // Any status other than SUCCESS takes the error branch, and onCreate then stops setting up
        // the map.
        if (status != ConnectionResult.SUCCESS) {
            // Shows the library's dialog for that status, with request code 1.
            GooglePlayServicesUtil.getErrorDialog(status, this, 1).show();
            return false;
        }else{
            // true lets onCreate go on to obtain the map.
            return true;
        }
    }

    // Utworzenie zawartości menu
    private void ustawObiektyMenu(){
        // Sized for 26 rows: two park rows plus objects 3 to 26.
        obiekty = new String[26];
        // Prefix pass: index t gets number t+1, so obiekty[0] starts with "1. " and obiekty[25]
        // starts with "26. ".
        for(int t=0; t < 26; t++){
            obiekty[t] = ((t + 1) + ". ");
        }
        // Titles are appended after the prefix. naglowek1 and naglowek2 have no map marker; they
        // are reached only through drawer rows 0 and 1.
        obiekty[0] = obiekty[0] + getString(R.string.naglowek1);
        obiekty[1] = obiekty[1] + getString(R.string.naglowek2);
        obiekty[2] = obiekty[2] + getString(R.string.naglowek3);
        obiekty[3] = obiekty[3] + getString(R.string.naglowek4);
        obiekty[4] = obiekty[4] + getString(R.string.naglowek5);
        obiekty[5] = obiekty[5] + getString(R.string.naglowek6);
        obiekty[6] = obiekty[6] + getString(R.string.naglowek7);
        obiekty[7] = obiekty[7] + getString(R.string.naglowek8);
        obiekty[8] = obiekty[8] + getString(R.string.naglowek9);
        obiekty[9] = obiekty[9] + getString(R.string.naglowek10);
        obiekty[10] = obiekty[10] + getString(R.string.naglowek11);
        obiekty[11] = obiekty[11] + getString(R.string.naglowek12);
        obiekty[12] = obiekty[12] + getString(R.string.naglowek13);
        obiekty[13] = obiekty[13] + getString(R.string.naglowek14);
        obiekty[14] = obiekty[14] + getString(R.string.naglowek15);
        obiekty[15] = obiekty[15] + getString(R.string.naglowek16);
        obiekty[16] = obiekty[16] + getString(R.string.naglowek17);
        obiekty[17] = obiekty[17] + getString(R.string.naglowek18);
        obiekty[18] = obiekty[18] + getString(R.string.naglowek19);
        obiekty[19] = obiekty[19] + getString(R.string.naglowek20);
        obiekty[20] = obiekty[20] + getString(R.string.naglowek21);
        obiekty[21] = obiekty[21] + getString(R.string.naglowek22);
        obiekty[22] = obiekty[22] + getString(R.string.naglowek23);
        obiekty[23] = obiekty[23] + getString(R.string.naglowek24);
        obiekty[24] = obiekty[24] + getString(R.string.naglowek25);
        // Row 25 ends with naglowek26, the same title as marker26, which obslugaMenu selects for
        // position 25.
        obiekty[25] = obiekty[25] + getString(R.string.naglowek26);
    }

    // Utworzenie znaczników na mapie
    private void ustawObiekty(){
        // Icons are loaded here, not in onCreate directly. onCreate's ludzieMarker line and the
        // highlight code in onMapClick and mapa all depend on this having run.
        ludzieMarkerIkona = BitmapDescriptorFactory.fromResource(R.drawable.ludzie);
        mojMarkerIkona= BitmapDescriptorFactory.fromResource(R.drawable.moj_marker);
        // Each object from 3 to 26 gets the same three steps: load its title, build LLn from its
        // constants, and add a title-only marker placed away from the park.
        s3 = getString(R.string.naglowek3);
        LL3 = new LatLng(LAT_3, LNG_3);
        // These title-only markers are placed at 49,21, outside the overlay bounds. They exist so
        // every markerN field is non-null before onMapClick, mapa or onInfoWindowClick read it.
        // Both branches there call remove() on the field unconditionally.
        marker3 = mMap.addMarker(new MarkerOptions()
                .title(s3)
                .position(new LatLng(49, 21))
        );
        // Same steps for object 4; every later block differs only in its number.
        s4 = getString(R.string.naglowek4);
        LL4 = new LatLng(LAT_4, LNG_4);
        marker4 = mMap.addMarker(new MarkerOptions()
                .title(s4)
                .position(new LatLng(49, 21))
        );
        s5 = getString(R.string.naglowek5);
        LL5 = new LatLng(LAT_5, LNG_5);
        marker5 = mMap.addMarker(new MarkerOptions()
                .title(s5)
                .position(new LatLng(49, 21))
        );
        s6 = getString(R.string.naglowek6);
        LL6 = new LatLng(LAT_6, LNG_6);
        marker6 = mMap.addMarker(new MarkerOptions()
                .title(s6)
                .position(new LatLng(49, 21))
        );
        s7 = getString(R.string.naglowek7);
        LL7 = new LatLng(LAT_7, LNG_7);
        marker7 = mMap.addMarker(new MarkerOptions()
                .title(s7)
                .position(new LatLng(49, 21))
        );
        s8 = getString(R.string.naglowek8);
        LL8 = new LatLng(LAT_8, LNG_8);
        marker8 = mMap.addMarker(new MarkerOptions()
                .title(s8)
                .position(new LatLng(49, 21))
        );
        // Object 9: title s9, position LL9, placeholder marker9.
        s9 = getString(R.string.naglowek9);
        LL9 = new LatLng(LAT_9, LNG_9);
        marker9 = mMap.addMarker(new MarkerOptions()
                .title(s9)
                .position(new LatLng(49, 21))
        );
        s10 = getString(R.string.naglowek10);
        LL10 = new LatLng(LAT_10, LNG_10);
        marker10 = mMap.addMarker(new MarkerOptions()
                .title(s10)
                .position(new LatLng(49, 21))
        );
        s11 = getString(R.string.naglowek11);
        LL11 = new LatLng(LAT_11, LNG_11);
        marker11 = mMap.addMarker(new MarkerOptions()
                .title(s11)
                .position(new LatLng(49, 21))
        );
        s12 = getString(R.string.naglowek12);
        LL12 = new LatLng(LAT_12, LNG_12);
        marker12 = mMap.addMarker(new MarkerOptions()
                .title(s12)
                .position(new LatLng(49, 21))
        );
        s13 = getString(R.string.naglowek13);
        LL13 = new LatLng(LAT_13, LNG_13);
        marker13 = mMap.addMarker(new MarkerOptions()
                .title(s13)
                .position(new LatLng(49, 21))
        );
        s14 = getString(R.string.naglowek14);
        LL14 = new LatLng(LAT_14, LNG_14);
        marker14 = mMap.addMarker(new MarkerOptions()
                .title(s14)
                .position(new LatLng(49, 21))
        );
        s15 = getString(R.string.naglowek15);
        LL15 = new LatLng(LAT_15, LNG_15);
        marker15 = mMap.addMarker(new MarkerOptions()
                .title(s15)
                .position(new LatLng(49, 21))
        );
        s16 = getString(R.string.naglowek16);
        LL16 = new LatLng(LAT_16, LNG_16);
        marker16 = mMap.addMarker(new MarkerOptions()
                .title(s16)
                .position(new LatLng(49, 21))
        );
        s17 = getString(R.string.naglowek17);
        LL17 = new LatLng(LAT_17, LNG_17);
        marker17 = mMap.addMarker(new MarkerOptions()
                .title(s17)
                .position(new LatLng(49, 21))
        );
        s18 = getString(R.string.naglowek18);
        LL18 = new LatLng(LAT_18, LNG_18);
        marker18 = mMap.addMarker(new MarkerOptions()
                .title(s18)
                .position(new LatLng(49, 21))
        );
        // Object 19: title s19, position LL19, placeholder marker19.
        s19 = getString(R.string.naglowek19);
        LL19 = new LatLng(LAT_19, LNG_19);
        marker19 = mMap.addMarker(new MarkerOptions()
                .title(s19)
                .position(new LatLng(49, 21))
        );
        s20 = getString(R.string.naglowek20);
        LL20 = new LatLng(LAT_20, LNG_20);
        marker20 = mMap.addMarker(new MarkerOptions()
                .title(s20)
                .position(new LatLng(49, 21))
        );
        s21 = getString(R.string.naglowek21);
        LL21 = new LatLng(LAT_21, LNG_21);
        marker21 = mMap.addMarker(new MarkerOptions()
                .title(s21)
                .position(new LatLng(49, 21))
        );
        s22 = getString(R.string.naglowek22);
        LL22 = new LatLng(LAT_22, LNG_22);
        marker22 = mMap.addMarker(new MarkerOptions()
                .title(s22)
                .position(new LatLng(49, 21))
        );
        s23 = getString(R.string.naglowek23);
        LL23 = new LatLng(LAT_23, LNG_23);
        marker23 = mMap.addMarker(new MarkerOptions()
                .title(s23)
                .position(new LatLng(49, 21))
        );
        s24 = getString(R.string.naglowek24);
        LL24 = new LatLng(LAT_24, LNG_24);
        marker24 = mMap.addMarker(new MarkerOptions()
                .title(s24)
                .position(new LatLng(49, 21))
        );
        s25 = getString(R.string.naglowek25);
        LL25 = new LatLng(LAT_25, LNG_25);
        marker25 = mMap.addMarker(new MarkerOptions()
                .title(s25)
                .position(new LatLng(49, 21))
        );
        // Object 26 is the last one; after this every field from marker3 to marker26 refers to a
        // marker on the map.
        s26 = getString(R.string.naglowek26);
        LL26 = new LatLng(LAT_26, LNG_26);
        marker26 = mMap.addMarker(new MarkerOptions()
                .title(s26)
                .position(new LatLng(49, 21))
        );
    }

    //Ustawienie markerów po dotknięciu wybranego punktu na mapie
    @Override
    public void onMapClick(LatLng clickedPoint) {

        // Each object n has a tap box from LAT_BOTTOM_n/LNG_BOTTOM_n to LAT_TOP_n/LNG_TOP_n,
        // tested with strict inequalities, so a tap exactly on an edge misses. A hit replaces the
        // field's marker with a new highlighted one at LLn and opens its info window. A miss
        // removes whatever marker the field currently holds. All 24 boxes are tested on every tap,
        // not just the first hit. The maps library shows only one info window at a time, so if
        // boxes overlap the last hit in this order stays open.
        if(clickedPoint.latitude > LAT_BOTTOM_3 && clickedPoint.latitude < LAT_TOP_3
                && clickedPoint.longitude > LNG_BOTTOM_3 && clickedPoint.longitude < LNG_TOP_3)
        {
            // The old marker is removed before the new one is added, so object 3 never has two
            // markers on the map. The new marker carries the title s3, which gives showInfoWindow
            // something to display. Example: a tap at 49.7327, 21.4335 is inside box 3 (latitude
            // 49.732543 to 49.732834, longitude 21.433342 to 21.433731).
            marker3.remove();
            marker3 = mMap.addMarker(new MarkerOptions().title(s3).position(LL3).icon(mojMarkerIkona));
            marker3.showInfoWindow();
        }else{ marker3.remove(); }

        // The same tap at 49.7327, 21.4335 misses box 4, because 21.4335 is above LNG_TOP_4 of
        // 21.433313. So marker4 is only removed here.
        if(clickedPoint.latitude > LAT_BOTTOM_4 && clickedPoint.latitude < LAT_TOP_4
                && clickedPoint.longitude > LNG_BOTTOM_4 && clickedPoint.longitude < LNG_TOP_4)
        {
            marker4.remove();
            marker4 = mMap.addMarker(new MarkerOptions().title(s4).position(LL4).icon(mojMarkerIkona));
            marker4.showInfoWindow();
        }else{ marker4.remove(); }

        // Box 5 is short in latitude, only 49.732858 to 49.732947, so taps must land close to the
        // marker row to hit it.
        if(clickedPoint.latitude > LAT_BOTTOM_5 && clickedPoint.latitude < LAT_TOP_5
                && clickedPoint.longitude > LNG_BOTTOM_5 && clickedPoint.longitude < LNG_TOP_5)
        {
            marker5.remove();
            marker5 = mMap.addMarker(new MarkerOptions().title(s5).position(LL5).icon(mojMarkerIkona));
            marker5.showInfoWindow();
        }else{ marker5.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_6 && clickedPoint.latitude < LAT_TOP_6
                && clickedPoint.longitude > LNG_BOTTOM_6 && clickedPoint.longitude < LNG_TOP_6)
        {
            marker6.remove();
            marker6 = mMap.addMarker(new MarkerOptions().title(s6).position(LL6).icon(mojMarkerIkona));
            marker6.showInfoWindow();
        }else{ marker6.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_7 && clickedPoint.latitude < LAT_TOP_7
                && clickedPoint.longitude > LNG_BOTTOM_7 && clickedPoint.longitude < LNG_TOP_7)
        {
            marker7.remove();
            marker7 = mMap.addMarker(new MarkerOptions().title(s7).position(LL7).icon(mojMarkerIkona));
            marker7.showInfoWindow();
        }else{ marker7.remove(); }

        // Box 8 spans latitude 49.73223 to 49.7325 and longitude 21.431854 to 21.432275. The
        // drawer's fake-tap point 49.7324, 21.4321 falls inside it, while LL8 does not.
        if(clickedPoint.latitude > LAT_BOTTOM_8 && clickedPoint.latitude < LAT_TOP_8
                && clickedPoint.longitude > LNG_BOTTOM_8 && clickedPoint.longitude < LNG_TOP_8)
        {
            marker8.remove();
            marker8 = mMap.addMarker(new MarkerOptions().title(s8).position(LL8).icon(mojMarkerIkona));
            marker8.showInfoWindow();
        }else{ marker8.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_9 && clickedPoint.latitude < LAT_TOP_9
                && clickedPoint.longitude > LNG_BOTTOM_9 && clickedPoint.longitude < LNG_TOP_9)
        {
            marker9.remove();
            marker9 = mMap.addMarker(new MarkerOptions().title(s9).position(LL9).icon(mojMarkerIkona));
            marker9.showInfoWindow();
        }else{ marker9.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_10 && clickedPoint.latitude < LAT_TOP_10
                && clickedPoint.longitude > LNG_BOTTOM_10 && clickedPoint.longitude < LNG_TOP_10)
        {
            marker10.remove();
            marker10 = mMap.addMarker(new MarkerOptions().title(s10).position(LL10).icon(mojMarkerIkona));
            marker10.showInfoWindow();
        }else{ marker10.remove(); }

        // Box 11 covers only 49.733018 to 49.733103 in latitude, but 21.431573 to 21.432094 in
        // longitude.
        if(clickedPoint.latitude > LAT_BOTTOM_11 && clickedPoint.latitude < LAT_TOP_11
                && clickedPoint.longitude > LNG_BOTTOM_11 && clickedPoint.longitude < LNG_TOP_11)
        {
            marker11.remove();
            marker11 = mMap.addMarker(new MarkerOptions().title(s11).position(LL11).icon(mojMarkerIkona));
            marker11.showInfoWindow();
        }else{ marker11.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_12 && clickedPoint.latitude < LAT_TOP_12
                && clickedPoint.longitude > LNG_BOTTOM_12 && clickedPoint.longitude < LNG_TOP_12)
        {
            marker12.remove();
            marker12 = mMap.addMarker(new MarkerOptions().title(s12).position(LL12).icon(mojMarkerIkona));
            marker12.showInfoWindow();
        }else{ marker12.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_13 && clickedPoint.latitude < LAT_TOP_13
                && clickedPoint.longitude > LNG_BOTTOM_13 && clickedPoint.longitude < LNG_TOP_13)
        {
            marker13.remove();
            marker13 = mMap.addMarker(new MarkerOptions().title(s13).position(LL13).icon(mojMarkerIkona));
            marker13.showInfoWindow();
        }else{ marker13.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_14 && clickedPoint.latitude < LAT_TOP_14
                && clickedPoint.longitude > LNG_BOTTOM_14 && clickedPoint.longitude < LNG_TOP_14)
        {
            marker14.remove();
            marker14 = mMap.addMarker(new MarkerOptions().title(s14).position(LL14).icon(mojMarkerIkona));
            marker14.showInfoWindow();
        }else{ marker14.remove(); }

        // A miss on box 15 removes marker15 even if it was highlighted by an earlier tap or fix,
        // so each tap clears all earlier highlights.
        if(clickedPoint.latitude > LAT_BOTTOM_15 && clickedPoint.latitude < LAT_TOP_15
                && clickedPoint.longitude > LNG_BOTTOM_15 && clickedPoint.longitude < LNG_TOP_15)
        {
            marker15.remove();
            marker15 = mMap.addMarker(new MarkerOptions().title(s15).position(LL15).icon(mojMarkerIkona));
            marker15.showInfoWindow();
        }else{ marker15.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_16 && clickedPoint.latitude < LAT_TOP_16
                && clickedPoint.longitude > LNG_BOTTOM_16 && clickedPoint.longitude < LNG_TOP_16)
        {
            marker16.remove();
            marker16 = mMap.addMarker(new MarkerOptions().title(s16).position(LL16).icon(mojMarkerIkona));
            marker16.showInfoWindow();
        }else{ marker16.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_17 && clickedPoint.latitude < LAT_TOP_17
                && clickedPoint.longitude > LNG_BOTTOM_17 && clickedPoint.longitude < LNG_TOP_17)
        {
            marker17.remove();
            marker17 = mMap.addMarker(new MarkerOptions().title(s17).position(LL17).icon(mojMarkerIkona));
            marker17.showInfoWindow();
        }else{ marker17.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_18 && clickedPoint.latitude < LAT_TOP_18
                && clickedPoint.longitude > LNG_BOTTOM_18 && clickedPoint.longitude < LNG_TOP_18)
        {
            marker18.remove();
            marker18 = mMap.addMarker(new MarkerOptions().title(s18).position(LL18).icon(mojMarkerIkona));
            marker18.showInfoWindow();
        }else{ marker18.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_19 && clickedPoint.latitude < LAT_TOP_19
                && clickedPoint.longitude > LNG_BOTTOM_19 && clickedPoint.longitude < LNG_TOP_19)
        {
            marker19.remove();
            marker19 = mMap.addMarker(new MarkerOptions().title(s19).position(LL19).icon(mojMarkerIkona));
            marker19.showInfoWindow();
        }else{ marker19.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_20 && clickedPoint.latitude < LAT_TOP_20
                && clickedPoint.longitude > LNG_BOTTOM_20 && clickedPoint.longitude < LNG_TOP_20)
        {
            marker20.remove();
            marker20 = mMap.addMarker(new MarkerOptions().title(s20).position(LL20).icon(mojMarkerIkona));
            marker20.showInfoWindow();
        }else{ marker20.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_21 && clickedPoint.latitude < LAT_TOP_21
                && clickedPoint.longitude > LNG_BOTTOM_21 && clickedPoint.longitude < LNG_TOP_21)
        {
            marker21.remove();
            marker21 = mMap.addMarker(new MarkerOptions().title(s21).position(LL21).icon(mojMarkerIkona));
            marker21.showInfoWindow();
        }else{ marker21.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_22 && clickedPoint.latitude < LAT_TOP_22
                && clickedPoint.longitude > LNG_BOTTOM_22 && clickedPoint.longitude < LNG_TOP_22)
        {
            marker22.remove();
            marker22 = mMap.addMarker(new MarkerOptions().title(s22).position(LL22).icon(mojMarkerIkona));
            marker22.showInfoWindow();
        }else{ marker22.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_23 && clickedPoint.latitude < LAT_TOP_23
                && clickedPoint.longitude > LNG_BOTTOM_23 && clickedPoint.longitude < LNG_TOP_23)
        {
            marker23.remove();
            marker23 = mMap.addMarker(new MarkerOptions().title(s23).position(LL23).icon(mojMarkerIkona));
            marker23.showInfoWindow();
        }else{ marker23.remove(); }

        // Box 24 is tested like the others; a hit here keeps its info window open unless a later
        // box in this order is also hit.
        if(clickedPoint.latitude > LAT_BOTTOM_24 && clickedPoint.latitude < LAT_TOP_24
                && clickedPoint.longitude > LNG_BOTTOM_24 && clickedPoint.longitude < LNG_TOP_24)
        {
            marker24.remove();
            marker24 = mMap.addMarker(new MarkerOptions().title(s24).position(LL24).icon(mojMarkerIkona));
            marker24.showInfoWindow();
        }else{ marker24.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_25 && clickedPoint.latitude < LAT_TOP_25
                && clickedPoint.longitude > LNG_BOTTOM_25 && clickedPoint.longitude < LNG_TOP_25)
        {
            marker25.remove();
            marker25 = mMap.addMarker(new MarkerOptions().title(s25).position(LL25).icon(mojMarkerIkona));
            marker25.showInfoWindow();
        }else{ marker25.remove(); }

        if(clickedPoint.latitude > LAT_BOTTOM_26 && clickedPoint.latitude < LAT_TOP_26
                && clickedPoint.longitude > LNG_BOTTOM_26 && clickedPoint.longitude < LNG_TOP_26)
        {
            marker26.remove();
            marker26 = mMap.addMarker(new MarkerOptions().title(s26).position(LL26).icon(mojMarkerIkona));
            // Box 26 is tested last, so if it shared a hit with an earlier box, its info window is
            // the one left open.
            marker26.showInfoWindow();
        }else{ marker26.remove(); }
    }

    //Wyświetlanie właściwego dialogu po naciśnięciu w marker
    @Override
    public void onInfoWindowClick(Marker marker) {
        // equals is checked against the current field values. The first match in this chain wins,
        // so a click opens at most one dialog. A marker that matches no field, such as
        // ludzieMarker, opens nothing.
        if (marker.equals(marker3)) {
            // newInstance receives the object number and 1. The tag given to show is different for
            // every object in this chain, so each dialog is added under its own tag.
            ObiektDialogFragment.newInstance(3, 1).show(getSupportFragmentManager().beginTransaction(), "otomani");
        } else if (marker.equals(marker4)) {
            ObiektDialogFragment.newInstance(4, 1).show(getSupportFragmentManager().beginTransaction(), "boat");
        } else if (marker.equals(marker5)) {
            ObiektDialogFragment.newInstance(5, 1).show(getSupportFragmentManager().beginTransaction(), "oven");
        } else if (marker.equals(marker6)) {
            ObiektDialogFragment.newInstance(6, 1).show(getSupportFragmentManager().beginTransaction(), "village");
        } else if (marker.equals(marker7)) {
            ObiektDialogFragment.newInstance(7, 1).show(getSupportFragmentManager().beginTransaction(), "workshop");
        } else if (marker.equals(marker8)) {
            // Object 8 is matched here like every other object; the special handling for object 8
            // lives in obslugaMenu, not in this dispatch.
            ObiektDialogFragment.newInstance(8, 1).show(getSupportFragmentManager().beginTransaction(), "earthworks");
        } else if (marker.equals(marker9)) {
            ObiektDialogFragment.newInstance(9, 1).show(getSupportFragmentManager().beginTransaction(), "second_ward");
        } else if (marker.equals(marker10)) {
            ObiektDialogFragment.newInstance(10, 1).show(getSupportFragmentManager().beginTransaction(), "first_ward");
        } else if (marker.equals(marker11)) {
            ObiektDialogFragment.newInstance(11, 1).show(getSupportFragmentManager().beginTransaction(), "gatehouse");
        } else if (marker.equals(marker12)) {
            ObiektDialogFragment.newInstance(12, 1).show(getSupportFragmentManager().beginTransaction(), "dwellings");
        } else if (marker.equals(marker13)) {
            ObiektDialogFragment.newInstance(13, 1).show(getSupportFragmentManager().beginTransaction(), "valley_side");
        } else if (marker.equals(marker14)) {
            // Object 14 opens its dialog with tag "axe"; the tag string is only a fragment-manager
            // name and does not change which content newInstance receives.
            ObiektDialogFragment.newInstance(14, 1).show(getSupportFragmentManager().beginTransaction(), "axe");
        } else if (marker.equals(marker15)) {
            ObiektDialogFragment.newInstance(15, 1).show(getSupportFragmentManager().beginTransaction(), "north_side");
        } else if (marker.equals(marker16)) {
            ObiektDialogFragment.newInstance(16, 1).show(getSupportFragmentManager().beginTransaction(), "trove");
        } else if (marker.equals(marker17)) {
            ObiektDialogFragment.newInstance(17, 1).show(getSupportFragmentManager().beginTransaction(), "house");
        } else if (marker.equals(marker18)) {
            ObiektDialogFragment.newInstance(18, 1).show(getSupportFragmentManager().beginTransaction(), "palisade");
        } else if (marker.equals(marker19)) {
            ObiektDialogFragment.newInstance(19, 1).show(getSupportFragmentManager().beginTransaction(), "cottage");
        } else if (marker.equals(marker20)) {
            ObiektDialogFragment.newInstance(20, 1).show(getSupportFragmentManager().beginTransaction(), "defences");
        } else if (marker.equals(marker21)) {
            ObiektDialogFragment.newInstance(21, 1).show(getSupportFragmentManager().beginTransaction(), "cottages");
        } else if (marker.equals(marker22)) {
            ObiektDialogFragment.newInstance(22, 1).show(getSupportFragmentManager().beginTransaction(), "stretch");
        } else if (marker.equals(marker23)) {
            ObiektDialogFragment.newInstance(23, 1).show(getSupportFragmentManager().beginTransaction(), "spring");
        } else if (marker.equals(marker24)) {
            ObiektDialogFragment.newInstance(24, 1).show(getSupportFragmentManager().beginTransaction(), "pit");
        } else if (marker.equals(marker25)) {
            ObiektDialogFragment.newInstance(25, 1).show(getSupportFragmentManager().beginTransaction(), "wattle");
        } else if (marker.equals(marker26)) {
            // marker26 is the last field compared; a click on anything else falls through without
            // a dialog.
            ObiektDialogFragment.newInstance(26, 1).show(getSupportFragmentManager().beginTransaction(), "tower");
        }
    }

    //Uaktualnienie
    boolean gps;

    /**
     * The gps field records whether onResume registered this listener, so onPause unregisters only
     * when a registration was actually made.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(gps){
            // Stops fixes while the activity is paused; onResume registers again, so each pause
            // and resume pair re-registers once.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A dialog that was put off while the activity was stopped is retried here. The flag is
        // cleared first, so a second resume before the task finishes does not start another one.
        if (dialogPoPowrocie) {
            dialogPoPowrocie = false;
            // The new task waits 500 ms and then opens the dialog for ktoryMarker, which still
            // holds the last drawer choice.
            new ObslugaMapy2().execute();
        }
        // Fetched on every resume; onPause relies on this same field being set.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // An empty Criteria sets no requirements, and false lets disabled providers be chosen as
        // well.
        String provider = locationManager.getBestProvider(new Criteria(), false);
        // This check looks only at the GPS provider, while the request below uses whichever
        // provider getBestProvider returned.
        gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(gps){
            // Minimum time 0 ms and minimum distance 1 m, so a fix arrives whenever the device
            // moves at least a metre. The callbacks run on this thread's looper, which is the UI
            // thread, so the map calls in onLocationChanged run there too.
            locationManager.requestLocationUpdates(provider, 0, 1, this);
        }else{
            // Shown on every resume while GPS is off, tagged "GPS". No updates are requested in
            // that case, and gps stays false, so onPause does not unregister.
            new PytanieDialogFragment().show(getSupportFragmentManager(), "GPS");
        }
    }

    /**
     * Recentres on the people marker and highlights the object that ustawLudzie chose. It reads ll
     * and obiekt, so onLocationChanged has to set both before calling it.
     */
    private void mapa(){
        // These are the corners of graniceMapy from onCreate, with strict comparisons. The
        // starting ludzieMarker at 49,21 fails this test, so neither the camera nor the markers
        // change until a fix lands in some zone.
        if(ll.latitude > graniceMapy.southwest.latitude && ll.longitude > graniceMapy.southwest.longitude
                && ll.latitude < graniceMapy.northeast.latitude && ll.longitude < graniceMapy.northeast.longitude){
            // The camera is read again here, not taken from onCreate, so that any zoom, tilt or
            // bearing the user has set since is kept; only the target changes.
            pozycja = mMap.getCameraPosition();
            nowaPozycja = new CameraPosition(new LatLng(
                    ll.latitude, ll.longitude
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
            aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
            // animateCamera glides to the new centre, unlike the instant jump in onCreate.
            mMap.animateCamera(aktualizacjaPozycji);

            // An obiekt of 0, or any value outside 3 to 26, fails every test below, so all markerN
            // are removed and nothing is highlighted. Example: obiekt 6 removes and re-adds
            // marker6 at LL6 with its info window and removes the other 23 markers.
            if(obiekt == 3){
                marker3.remove();
                marker3 = mMap.addMarker(new MarkerOptions().title(s3).position(LL3).icon(mojMarkerIkona));
                marker3.showInfoWindow();
            }else{ marker3.remove(); }
            if(obiekt == 4){
                marker4.remove();
                marker4 = mMap.addMarker(new MarkerOptions().title(s4).position(LL4).icon(mojMarkerIkona));
                marker4.showInfoWindow();
            }else{ marker4.remove(); }
            if(obiekt == 5){
                marker5.remove();
                marker5 = mMap.addMarker(new MarkerOptions().title(s5).position(LL5).icon(mojMarkerIkona));
                marker5.showInfoWindow();
            }else{ marker5.remove(); }
            // This block runs on every fix inside the area. As long as the device stays in one
            // object's zone, that marker is rebuilt and its info window reopened each time the
            // device moves a metre or more.
            if(obiekt == 6){
                marker6.remove();
                marker6 = mMap.addMarker(new MarkerOptions().title(s6).position(LL6).icon(mojMarkerIkona));
                marker6.showInfoWindow();
            }else{ marker6.remove(); }
            if(obiekt == 7){
                marker7.remove();
                marker7 = mMap.addMarker(new MarkerOptions().title(s7).position(LL7).icon(mojMarkerIkona));
                marker7.showInfoWindow();
            }else{ marker7.remove(); }
            if(obiekt == 8){
                marker8.remove();
                marker8 = mMap.addMarker(new MarkerOptions().title(s8).position(LL8).icon(mojMarkerIkona));
                marker8.showInfoWindow();
            }else{ marker8.remove(); }
            if(obiekt == 9){
                marker9.remove();
                marker9 = mMap.addMarker(new MarkerOptions().title(s9).position(LL9).icon(mojMarkerIkona));
                marker9.showInfoWindow();
            }else{ marker9.remove(); }
            // Object 10 is highlighted here only when ustawLudzie set obiekt to 10; a tap or
            // drawer choice does not reach this method.
            if(obiekt == 10){
                marker10.remove();
                marker10 = mMap.addMarker(new MarkerOptions().title(s10).position(LL10).icon(mojMarkerIkona));
                marker10.showInfoWindow();
            }else{ marker10.remove(); }
            if(obiekt == 11){
                marker11.remove();
                marker11 = mMap.addMarker(new MarkerOptions().title(s11).position(LL11).icon(mojMarkerIkona));
                marker11.showInfoWindow();
            }else{ marker11.remove(); }
            if(obiekt == 12){
                marker12.remove();
                marker12 = mMap.addMarker(new MarkerOptions().title(s12).position(LL12).icon(mojMarkerIkona));
                marker12.showInfoWindow();
            }else{ marker12.remove(); }
            if(obiekt == 13){
                marker13.remove();
                marker13 = mMap.addMarker(new MarkerOptions().title(s13).position(LL13).icon(mojMarkerIkona));
                marker13.showInfoWindow();
            }else{ marker13.remove(); }
            if(obiekt == 14){
                marker14.remove();
                marker14 = mMap.addMarker(new MarkerOptions().title(s14).position(LL14).icon(mojMarkerIkona));
                marker14.showInfoWindow();
            }else{ marker14.remove(); }
            if(obiekt == 15){
                marker15.remove();
                marker15 = mMap.addMarker(new MarkerOptions().title(s15).position(LL15).icon(mojMarkerIkona));
                marker15.showInfoWindow();
            }else{ marker15.remove(); }
            // Objects 15 and 16 have their own zones in ustawLudzie; here they are handled the
            // same as every other number.
            if(obiekt == 16){
                marker16.remove();
                marker16 = mMap.addMarker(new MarkerOptions().title(s16).position(LL16).icon(mojMarkerIkona));
                marker16.showInfoWindow();
            }else{ marker16.remove(); }
            if(obiekt == 17){
                marker17.remove();
                marker17 = mMap.addMarker(new MarkerOptions().title(s17).position(LL17).icon(mojMarkerIkona));
                marker17.showInfoWindow();
            }else{ marker17.remove(); }
            if(obiekt == 18){
                marker18.remove();
                marker18 = mMap.addMarker(new MarkerOptions().title(s18).position(LL18).icon(mojMarkerIkona));
                marker18.showInfoWindow();
            }else{ marker18.remove(); }
            if(obiekt == 19){
                marker19.remove();
                marker19 = mMap.addMarker(new MarkerOptions().title(s19).position(LL19).icon(mojMarkerIkona));
                marker19.showInfoWindow();
            }else{ marker19.remove(); }
            if(obiekt == 20){
                marker20.remove();
                marker20 = mMap.addMarker(new MarkerOptions().title(s20).position(LL20).icon(mojMarkerIkona));
                marker20.showInfoWindow();
            }else{ marker20.remove(); }
            // Same steps for object 21; removing the marker outside its zone keeps at most one
            // highlight from a location fix.
            if(obiekt == 21){
                marker21.remove();
                marker21 = mMap.addMarker(new MarkerOptions().title(s21).position(LL21).icon(mojMarkerIkona));
                marker21.showInfoWindow();
            }else{ marker21.remove(); }
            if(obiekt == 22){
                marker22.remove();
                marker22 = mMap.addMarker(new MarkerOptions().title(s22).position(LL22).icon(mojMarkerIkona));
                marker22.showInfoWindow();
            }else{ marker22.remove(); }
            if(obiekt == 23){
                marker23.remove();
                marker23 = mMap.addMarker(new MarkerOptions().title(s23).position(LL23).icon(mojMarkerIkona));
                marker23.showInfoWindow();
            }else{ marker23.remove(); }
            if(obiekt == 24){
                marker24.remove();
                marker24 = mMap.addMarker(new MarkerOptions().title(s24).position(LL24).icon(mojMarkerIkona));
                marker24.showInfoWindow();
            }else{ marker24.remove(); }
            if(obiekt == 25){
                marker25.remove();
                marker25 = mMap.addMarker(new MarkerOptions().title(s25).position(LL25).icon(mojMarkerIkona));
                marker25.showInfoWindow();
            }else{ marker25.remove(); }
            // Object 26 is last; after this block at most one markerN carries an open info window
            // from this method.
            if(obiekt == 26){
                marker26.remove();
                marker26 = mMap.addMarker(new MarkerOptions().title(s26).position(LL26).icon(mojMarkerIkona));
                marker26.showInfoWindow();
            }else{ marker26.remove(); }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The raw coordinates are used only for zone matching; the marker and the camera use the
        // zone's fixed point instead.
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // Order matters: ustawLudzie first moves the marker and sets obiekt, then ll is read from
        // the moved marker, and only then does mapa use both.
        ustawLudzie(lat, lng);
        // ll is the snapped zone point, not the raw fix. After a fix outside every zone it is
        // wherever the marker already was, so mapa recentres there and, with obiekt back at 0,
        // removes every highlight. Before the first zone hit it is 49,21, which mapa's bounds test
        // rejects.
        ll = ludzieMarker.getPosition();
        mapa();
    }

    /**
     * Matches a raw fix to a zone through a chain of else-if box tests with strict bounds. The
     * first matching box wins, so where boxes overlap the earlier one hides the later one. A match
     * replaces ludzieMarker with a new one at that zone's fixed point, and only some zones also
     * set obiekt.
     */
    private void ustawLudzie(double lat, double lng){
        // Reset on every fix, so a fix outside the object zones leaves obiekt at 0, and mapa then
        // drops every highlight.
        obiekt = 0;
        // Zones without an obiekt assignment, like this first one, only move the marker. mapa then
        // recentres on it and removes every object highlight.
        if(lat > 49.732270 && lat < 49.732551 && lng > 21.432901 && lng < 21.433096){
            // The old marker is removed before the new one is added, so only one people marker is
            // ever on the map.
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732480, 21.432989)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732254 && lat < 49.732518 && lng > 21.433096 && lng < 21.433394){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732452, 21.433187)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732490 && lat < 49.732613 && lng > 21.432668 && lng < 21.432901){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732542, 21.432786)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732551 && lat < 49.732735 && lng > 21.432964 && lng < 21.433116){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732628, 21.433021)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732518 && lat < 49.732641 && lng > 21.433158 && lng < 21.433279){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732556, 21.433230)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732613 && lat < 49.732735 && lng > 21.432670 && lng < 21.432964){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732670, 21.432850)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732325 && lat < 49.732595 && lng > 21.433279 && lng < 21.433700){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732535, 21.433503)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732641 && lat < 49.732764 && lng > 21.433116 && lng < 21.433438){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732684, 21.433294)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732735 && lat < 49.732855 && lng > 21.432715 && lng < 21.433116){
            // Example: a fix at 49.7328, 21.4330 misses the eight zones above on latitude and
            // lands here (49.732735 to 49.732855, 21.432715 to 21.433116). obiekt becomes 6 and
            // the marker moves to 49.732805, 21.432903.
            obiekt = 6;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732805, 21.432903)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732595 && lat < 49.732726 && lng > 21.433438 && lng < 21.433759){
            obiekt = 3;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732659, 21.433551)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732855 && lat < 49.733072 && lng > 21.432989 && lng < 21.433389){
            // This zone overlaps the obiekt 7 zone further down. A fix at 49.7329, 21.4331 lies
            // inside both, but this branch comes first, so obiekt is 4.
            obiekt = 4;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732860, 21.433171)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732764 && lat < 49.733030 && lng > 21.433179 && lng < 21.433579){
            obiekt = 5;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732808, 21.433342)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732855 && lat < 49.733116 && lng > 21.432769 && lng < 21.433169){
            obiekt = 7;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732902, 21.432941)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732726 && lat < 49.732987 && lng > 21.433397 && lng < 21.433797){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732767, 21.433577)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732231 && lat < 49.732490 && lng > 21.432668 && lng < 21.432963){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732417, 21.432738)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732430 && lat < 49.732650 && lng > 21.432501 && lng < 21.432668){
            // This zone and the next both give obiekt 8, each with its own snap point, so two
            // neighbouring areas highlight the same object.
            obiekt = 8;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732466, 21.432536)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732430 && lat < 49.732690 && lng > 21.432229 && lng < 21.432501){
            obiekt = 8;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732486, 21.432389)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732170 && lat < 49.732430 && lng > 21.432316 && lng < 21.432575){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732378, 21.432346)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732089 && lat < 49.732480 && lng > 21.432163 && lng < 21.432316){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732292, 21.432250)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732028 && lat < 49.732320 && lng > 21.431981 && lng < 21.432163){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732237, 21.432074)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732320 && lat < 49.732480 && lng > 21.431693 && lng < 21.431981){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732451, 21.431886)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732480 && lat < 49.732621 && lng > 21.431645 && lng < 21.432045){
            obiekt = 9;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732566, 21.431832)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732621 && lat < 49.732754 && lng > 21.431565 && lng < 21.431965){
            // The snap point does not have to lie inside its zone: this zone ends at latitude
            // 49.732754, but its point is at 49.732811.
            obiekt = 10;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732811, 21.431693)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732754 && lat < 49.732888 && lng > 21.431495 && lng < 21.431895){
            obiekt = 11;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733036, 21.431918)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732888 && lat < 49.733016 && lng > 21.431527 && lng < 21.431927){
            obiekt = 12;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733209, 21.431896)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733016 && lat < 49.733182 && lng > 21.431737 && lng < 21.432137){
            obiekt = 13;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733310, 21.431918)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733182 && lat < 49.733373 && lng > 21.431763 && lng < 21.432153){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733458, 21.431844)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733373 && lat < 49.733650 && lng > 21.431773 && lng < 21.432067){
            obiekt = 14;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733548, 21.431739)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733318 && lat < 49.733718 && lng > 21.431569 && lng < 21.431763){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733562, 21.431504)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733313 && lat < 49.733713 && lng > 21.431462 && lng < 21.431569){
            // The chain does not follow object numbers: the obiekt 16 zone is tested before the
            // obiekt 15 zone.
            obiekt = 16;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733548, 21.431285)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733460 && lat < 49.733666 && lng > 21.431265 && lng < 21.431462){
            obiekt = 15;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733483, 21.431066)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733312 && lat < 49.733460 && lng > 21.431140 && lng < 21.431265){
            obiekt = 17;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733364, 21.431076)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733186 && lat < 49.733312 && lng > 21.431040 && lng < 21.431316){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733226, 21.431129)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732907 && lat < 49.733186 && lng > 21.431040 && lng < 21.431305){
            obiekt = 18;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733074, 21.431043)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732843 && lat < 49.733243 && lng > 21.430901 && lng < 21.431040){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733013, 21.430743)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732845 && lat < 49.733245 && lng > 21.430670 && lng < 21.430901){
            obiekt = 19;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732927, 21.430443)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732806 && lat < 49.733109 && lng > 21.430137 && lng < 21.430581){
            obiekt = 20;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732916, 21.430077)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733109 && lat < 49.733412 && lng > 21.430338 && lng < 21.430670){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733044, 21.430071)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.733109 && lat < 49.733483 && lng > 21.430137 && lng < 21.430338){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.733058, 21.429921)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732871 && lat < 49.733177 && lng > 21.429882 && lng < 21.430137){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732982, 21.429863)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732668 && lat < 49.733068 && lng > 21.429811 && lng < 21.429882){
            // The obiekt 21 zone is narrow in longitude, only 21.429811 to 21.429882, between two
            // zones that only move the marker.
            obiekt = 21;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732858, 21.429841)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732519 && lat < 49.732919 && lng > 21.429659 && lng < 21.429811){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732778, 21.429689)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732665 && lat < 49.733065 && lng > 21.429508 && lng < 21.429659){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732881, 21.429552)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732650 && lat < 49.733050 && lng > 21.429372 && lng < 21.429508){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732874, 21.429419)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732610 && lat < 49.733010 && lng > 21.429160 && lng < 21.429372){
            obiekt = 22;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732826, 21.429234)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732762 && lat < 49.733055 && lng > 21.428958 && lng < 21.429160){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732795, 21.429041)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732550 && lat < 49.732762 && lng > 21.428958 && lng < 21.429160){
            // Same longitude range as the zone above; the two are split at latitude 49.732762, and
            // only this southern half sets obiekt 23.
            obiekt = 23;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732705, 21.429041)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732481 && lat < 49.732881 && lng > 21.428807 && lng < 21.428958){
            obiekt = 24;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732674, 21.428903)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732404 && lat < 49.732804 && lng > 21.428642 && lng < 21.428807){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732615, 21.428715)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732474 && lat < 49.732727 && lng > 21.428400 && lng < 21.428642){
            obiekt = 25;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732557, 21.428556)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732222 && lat < 49.732474 && lng > 21.428400 && lng < 21.428642){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732449, 21.428449)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732158 && lat < 49.732558 && lng > 21.428225 && lng < 21.428400){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732376, 21.428299)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732204 && lat < 49.732604 && lng > 21.428026 && lng < 21.428225){
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732403, 21.428112)).icon(ludzieMarkerIkona));
        }
        else if(lat > 49.732223 && lat < 49.732623 && lng > 21.427723 && lng < 21.428026){
            // Last zone. A fix that matches none of these leaves ludzieMarker where it was and
            // obiekt at 0.
            obiekt = 26;
            ludzieMarker.remove();
            ludzieMarker = mMap.addMarker(new MarkerOptions().position(new LatLng(49.732403, 21.427909)).icon(ludzieMarkerIkona));
        }
    }

    /**
     * Provider status changes are ignored; GPS state is checked again only on the next onResume.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Turning a provider on while the activity is visible does not register updates here; that
     * happens on the next onResume.
     */
    @Override
    public void onProviderEnabled(String provider) {

    }

    /**
     * Turning a provider off is not handled here; the gps flag keeps its value until the next
     * onResume.
     */
    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the drawer first, then passes the zero-based row index to obslugaMenu.
        mDrawerLayout.closeDrawer(mDrawerList);
        obslugaMenu(position);
    }

    /**
     * Removes the marker held in marker3 from the map. The field is not changed, so the next
     * onMapClick or mapa call still works on that same reference.
     */
    public void schowajMarker(){
        marker3.remove();
    }

    /**
     * Handles drawer row ktoryObiekt. Rows 0 and 1 open park dialogs at once. Rows 2 to 25 pan to
     * object row+1 and start the two-step chain that fakes a tap and then opens that object's
     * dialog about a second later.
     */
    public void obslugaMenu(int ktoryObiekt){
        // The camera is read once before the switch so that every branch keeps the current zoom,
        // tilt and bearing.
        pozycja = mMap.getCameraPosition();
        switch(ktoryObiekt){
            // Row 0 opens ObiektyMenuDialogFragment and row 1 opens ObiektDialogFragment, both
            // with arguments 2 and 1. Neither sets ktoryMarker, so a dialog put off until onResume
            // still uses the earlier choice.
            case 0: ObiektyMenuDialogFragment.newInstance(2, 1).show(getSupportFragmentManager().beginTransaction(), "park");
                break;
            case 1: ObiektDialogFragment.newInstance(2, 1).show(getSupportFragmentManager().beginTransaction(), "park2");
                break;
            // Example: row 2 centres on LAT_3, LNG_3 and feeds that same point to the fake tap.
            // The point lies inside box 3 (49.732543 < 49.732704 < 49.732834 and 21.433342 <
            // 21.433514 < 21.433731), and ktoryMarker is set to 3.
            case 2: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_3, LNG_3
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                // The animation starts here; ObslugaMapy waits 500 ms before touching any marker,
                // so marker changes come after the camera has begun moving.
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_3, LNG_3);
                ktoryMarker = 3;
                // Each row starts a new task; execute takes no arguments because the task reads
                // aktualnePomiary and ktoryMarker from the activity when it finishes.
                new ObslugaMapy().execute();
                break;
            case 3: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_4, LNG_4
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_4, LNG_4);
                ktoryMarker = 4;
                new ObslugaMapy().execute();
                break;
            case 4: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_5, LNG_5
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_5, LNG_5);
                ktoryMarker = 5;
                new ObslugaMapy().execute();
                break;
            case 5: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_6, LNG_6
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_6, LNG_6);
                ktoryMarker = 6;
                new ObslugaMapy().execute();
                break;
            case 6: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_7, LNG_7
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_7, LNG_7);
                ktoryMarker = 7;
                new ObslugaMapy().execute();
                break;
            case 7: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_8, LNG_8
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                // The fake tap uses 49.7324, 21.4321 instead of LL8. That point lies inside box 8,
                // so onMapClick highlights marker8, and ObslugaMapy2 then finds it for ktoryMarker
                // 8.
                aktualnePomiary = new LatLng(
                        49.732400, 21.432100);
                ktoryMarker = 8;
                new ObslugaMapy().execute();
                break;
            case 8: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_9, LNG_9
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_9, LNG_9);
                ktoryMarker = 9;
                new ObslugaMapy().execute();
                break;
            case 9: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_10, LNG_10
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_10, LNG_10);
                ktoryMarker = 10;
                new ObslugaMapy().execute();
                break;
            case 10: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_11, LNG_11
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_11, LNG_11);
                ktoryMarker = 11;
                new ObslugaMapy().execute();
                break;
            case 11: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_12, LNG_12
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_12, LNG_12);
                ktoryMarker = 12;
                new ObslugaMapy().execute();
                break;
            case 12: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_13, LNG_13
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                // For object 13 the fake tap lands on LAT_13, LNG_13, which lies inside box 13
                // (49.73324 to 49.733501, 21.431905 to 21.432155).
                aktualnePomiary = new LatLng(
                        LAT_13, LNG_13);
                ktoryMarker = 13;
                new ObslugaMapy().execute();
                break;
            case 13: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_14, LNG_14
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_14, LNG_14);
                ktoryMarker = 14;
                new ObslugaMapy().execute();
                break;
            case 14: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_15, LNG_15
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_15, LNG_15);
                ktoryMarker = 15;
                new ObslugaMapy().execute();
                break;
            case 15: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_16, LNG_16
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_16, LNG_16);
                ktoryMarker = 16;
                new ObslugaMapy().execute();
                break;
            case 16: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_17, LNG_17
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_17, LNG_17);
                ktoryMarker = 17;
                new ObslugaMapy().execute();
                break;
            case 17: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_18, LNG_18
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_18, LNG_18);
                ktoryMarker = 18;
                new ObslugaMapy().execute();
                break;
            case 18: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_19, LNG_19
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_19, LNG_19);
                ktoryMarker = 19;
                new ObslugaMapy().execute();
                break;
            case 19: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_20, LNG_20
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                // Object 20 uses its own marker position as the fake tap point, like every object
                // except 8.
                aktualnePomiary = new LatLng(
                        LAT_20, LNG_20);
                ktoryMarker = 20;
                new ObslugaMapy().execute();
                break;
            case 20: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_21, LNG_21
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_21, LNG_21);
                ktoryMarker = 21;
                new ObslugaMapy().execute();
                break;
            case 21: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_22, LNG_22
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_22, LNG_22);
                ktoryMarker = 22;
                new ObslugaMapy().execute();
                break;
            case 22: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_23, LNG_23
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_23, LNG_23);
                ktoryMarker = 23;
                new ObslugaMapy().execute();
                break;
            case 23: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_24, LNG_24
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_24, LNG_24);
                ktoryMarker = 24;
                new ObslugaMapy().execute();
                break;
            case 24: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_25, LNG_25
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_25, LNG_25);
                ktoryMarker = 25;
                new ObslugaMapy().execute();
                break;
            case 25: nowaPozycja = new CameraPosition(new LatLng(
                    LAT_26, LNG_26
            ), pozycja.zoom, pozycja.tilt, pozycja.bearing);
                aktualizacjaPozycji = CameraUpdateFactory.newCameraPosition(nowaPozycja);
                mMap.animateCamera(aktualizacjaPozycji);
                aktualnePomiary = new LatLng(
                        LAT_26, LNG_26);
                // Row 25 selects the last object, 26. A row outside 0 to 25 matches no case and
                // changes nothing except pozycja.
                ktoryMarker = 26;
                new ObslugaMapy().execute();
                break;
        }
    }
    /**
     * Object number of the last drawer choice. ObslugaMapy2 reads it when it finishes, not when it
     * starts, so a second choice made before the first chain ends overwrites it for both chains.
     * It starts at 0, which opens no dialog.
     */
    int ktoryMarker;
    /**
     * Set when ObslugaMapy2 ends while the activity is stopped, so onResume opens its dialog.
     */
    boolean dialogPoPowrocie;
    /**
     * First step of the drawer chain. It waits in the background, then on the UI thread fakes a
     * tap at aktualnePomiary and starts ObslugaMapy2. The type parameters carry nothing, because
     * execute is called with no arguments.
     */
    private class ObslugaMapy extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            // Pausuj, aby nie naruszać animacji
            try
            {
                // The wait runs in doInBackground so the UI thread and the camera animation keep
                // running during the 500 ms.
                Thread.sleep(500);
            }
            catch(InterruptedException e)
            {
                // An interrupt only ends the wait early. null is still returned, and onPostExecute
                // still runs.
                e.printStackTrace();
            }
            // The result is unused; onPostExecute only passes it to super.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // onMapClick swaps the chosen markerN for the highlighted one and removes the others.
            // By the time ObslugaMapy2 finishes, that field holds the marker onInfoWindowClick
            // will match.
            onMapClick(aktualnePomiary);
            // Started only after the fake tap, so the second 500 ms wait begins once the highlight
            // is already in place.
            new ObslugaMapy2().execute();
        }
    }
    /**
     * Second step of the drawer chain. It waits another 500 ms, then opens the dialog for
     * ktoryMarker through onInfoWindowClick, or puts it off until onResume.
     */
    private class ObslugaMapy2 extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {

            // Pausuj, aby nie naruszać animacji
            try
            {
                // A second pause, so the info window shown by the fake tap is visible before the
                // dialog covers it.
                Thread.sleep(500);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
            // As in ObslugaMapy, an interrupt still leads to onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A stopped activity can't show a dialog; onResume runs this task again.
            if (getSupportFragmentManager().isStateSaved()) {
                dialogPoPowrocie = true;
                return;
            }
            // Maps ktoryMarker to the current marker field and reuses onInfoWindowClick's
            // dispatch, so the dialog matches what a real info-window click would open. A value of
            // 0, or any unlisted value, opens nothing.
            switch(ktoryMarker){
                // marker3 here is the marker that onMapClick just added, so equals in
                // onInfoWindowClick matches it.
                case 3: onInfoWindowClick(marker3);
                    break;
                case 4: onInfoWindowClick(marker4);
                    break;
                case 5: onInfoWindowClick(marker5);
                    break;
                case 6: onInfoWindowClick(marker6);
                    break;
                case 7: onInfoWindowClick(marker7);
                    break;
                case 8: onInfoWindowClick(marker8);
                    break;
                case 9: onInfoWindowClick(marker9);
                    break;
                case 10: onInfoWindowClick(marker10);
                    break;
                case 11: onInfoWindowClick(marker11);
                    break;
                case 12: onInfoWindowClick(marker12);
                    break;
                case 13: onInfoWindowClick(marker13);
                    break;
                case 14: onInfoWindowClick(marker14);
                    break;
                case 15: onInfoWindowClick(marker15);
                    break;
                case 16: onInfoWindowClick(marker16);
                    break;
                case 17: onInfoWindowClick(marker17);
                    break;
                case 18: onInfoWindowClick(marker18);
                    break;
                case 19: onInfoWindowClick(marker19);
                    break;
                case 20: onInfoWindowClick(marker20);
                    break;
                case 21: onInfoWindowClick(marker21);
                    break;
                case 22: onInfoWindowClick(marker22);
                    break;
                case 23: onInfoWindowClick(marker23);
                    break;
                case 24: onInfoWindowClick(marker24);
                    break;
                case 25: onInfoWindowClick(marker25);
                    break;
                // Case 26 is the last; the switch has no default branch.
                case 26: onInfoWindowClick(marker26);
                    break;
            }
        }
    }
    /**
     * Object whose zone the last fix fell in, set by ustawLudzie and read by mapa. 0 means the fix
     * was in no object's zone.
     */
    int obiekt;
}
