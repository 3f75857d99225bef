/*
 * Sets the activity_main layout and, on a first start only, adds a MainFragment to R.id.kontener,
 * so a re-created activity keeps the restored fragment and never stacks a second copy over it.
 */
package com.zaltedor.karpackatroja;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Launcher activity. It only hosts the fragments in R.id.kontener, starting with the splash
 * screen, which replaces itself with the main menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // After a re-creation the fragment manager restores the fragment that was showing.
        if (savedInstanceState == null) {
            // commit() only schedules the add, so the fragment is attached after onCreate returns,
            // once the main looper runs the transaction.
            getSupportFragmentManager().beginTransaction().add(R.id.kontener, new MainFragment()).commit();
        }
    }
}
