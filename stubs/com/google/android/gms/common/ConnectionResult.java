// Stand-in for Google Play services, which only runs on a device with the Play services app.
package com.google.android.gms.common;

/** Status codes of the Play services check. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}
