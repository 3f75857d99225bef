/*
 * Finds the launcher activity through the package manager's launch intent, builds it and takes it
 * through setup in Robolectric, and prints the fragment in R.id.kontener. It then drives the main
 * looper for five seconds of wall-clock time and prints that fragment again.
 */
package com.zaltedor.karpackatroja;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, with Robolectric as the host: the activity that the
 * manifest names as launcher, then the splash's countdown on the main looper. It prints which
 * screen shows. Not a test: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest, so a renamed launcher needs no change here; if
        // the manifest declares no launcher, launch is null and this line throws.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName() + ", showing " + ekran(activity));

        // Each pass sleeps 50 ms of real time and then idles the main looper, so work posted to it
        // in the meantime runs; 5000 ms gives about 100 passes.
        long koniec = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < koniec) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("After the splash: " + ekran(activity));
    }

    private static String ekran(AppCompatActivity activity) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.kontener);
        // The tag is appended only when the fragment was added with one.
        return fragment == null ? "nothing" : fragment.getClass().getSimpleName()
                + (fragment.getTag() == null ? "" : " (tag " + fragment.getTag() + ")");
    }
}
