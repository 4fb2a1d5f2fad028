/*
 * Activity that shows the land layout as its whole screen, set once in onCreate after the required
 * superclass call.
 */
package com.evtemex.android.test.DrawBitmapOrientationTest;

import android.app.Activity;
import android.os.Bundle;

public class DrawBitmapTestLand extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.land);
    }
}
