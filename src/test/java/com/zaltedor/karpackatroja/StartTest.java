/*
 * Robolectric tests of how MainActivity starts up. The container must first hold MainFragment,
 * with its logo two thirds of the screen width. MenuGlowneFragment, tagged "menuGlowne", must
 * replace it only after queued AsyncTask work has run and the main looper has drained. Tasks go to
 * a paused executor, so each test decides when they run.
 */
package com.zaltedor.karpackatroja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Holds submitted AsyncTask work until runAll is called, so nothing finishes on its own during
     * a test.
     */
    PausedExecutorService zadania = new PausedExecutorService();

    @Before
    public void setUp() {
        // Installed before each test creates the activity, so any tasks the activity starts land
        // in the paused executor.
        ShadowPausedAsyncTask.overrideExecutor(zadania);
    }

    @Test
    public void splashShowsTheLogoThenTheMainMenu() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Fragment splash = activity.getSupportFragmentManager().findFragmentById(R.id.kontener);
        assertTrue(splash instanceof MainFragment);
        ImageView logotyp = splash.getView().findViewById(R.id.logotyp);
        Point ekran = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(ekran);
        // Integer division comes first: a 481-pixel-wide screen gives 481 / 3 = 160, then 160 * 2
        // = 320.
        assertEquals(ekran.x / 3 * 2, logotyp.getLayoutParams().width);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("menuGlowne"));

        zadania.runAll();
        // The results of AsyncTasks are posted to the main looper, so the menu shows only once
        // idle() processes them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.kontener) instanceof MenuGlowneFragment);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("menuGlowne"));
    }

    @Test
    public void splashLeftBeforeTheCountdownEndsShowsTheMenuAfterItsReturn() {
        ActivityController<MainActivity> kontroler = Robolectric.buildActivity(MainActivity.class).setup();
        // The tasks run while the activity is stopped with its state saved, and the splash must
        // still be in place afterwards.
        kontroler.pause().stop().saveInstanceState(new Bundle());
        zadania.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kontroler.get().getSupportFragmentManager().findFragmentById(R.id.kontener) instanceof MainFragment);

        // After restart and resume, running the executor again and draining the looper must bring
        // up the menu.
        kontroler.restart().resume();
        zadania.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(kontroler.get().getSupportFragmentManager().findFragmentById(R.id.kontener) instanceof MenuGlowneFragment);
    }
}
