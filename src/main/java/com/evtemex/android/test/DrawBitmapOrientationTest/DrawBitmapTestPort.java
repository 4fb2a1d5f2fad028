/*
 * Activity that shows the port layout as its whole screen, set once in onCreate after the
 * superclass call.
 */
package com.evtemex.android.test.DrawBitmapOrientationTest;

import android.app.Activity;
import android.os.Bundle;

public class DrawBitmapTestPort extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.port);
    }
}
