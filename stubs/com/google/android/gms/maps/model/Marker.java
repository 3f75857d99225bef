// Stand-in for Google Maps: a marker on a map, drawn by nothing.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> markers;
    private final String title;
    private final LatLng position;
    private final BitmapDescriptor icon;
    private boolean infoWindowShown;

    /** markers is the list of the map the marker stands on. */
    public Marker(List<Marker> markers, MarkerOptions options) {
        this.markers = markers;
        this.title = options.title;
        this.position = options.position;
        this.icon = options.icon;
    }

    public void remove() {
        infoWindowShown = false;
        markers.remove(this);
    }

    /** A map shows one info window at a time. */
    public void showInfoWindow() {
        for (Marker marker : markers) {
            marker.infoWindowShown = marker == this;
        }
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    /**
     * Here visible means still on the map, unlike Google Maps, which reports the flag set by
     * setVisible.
     */
    public boolean isVisible() {
        return markers.contains(this);
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
