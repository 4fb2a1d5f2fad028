/*
 * Activity that shows the portfake layout as its content, set once when the activity is created.
 */
package com.evtemex.android.test.DrawBitmapOrientationTest;

import android.app.Activity;
import android.os.Bundle;

public class DrawBitmapTestPortFake extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.portfake);
    }
}
