/*
 * Launcher screen: a list of the four test names where a tap starts the activity at the same index
 * in ACTIVITIES, so TESTS and ACTIVITIES must keep the same length and order.
 */
package com.evtemex.android.test.DrawBitmapOrientationTest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Activity the app starts with: lists the four tests, named after their layouts, and starts the
 * one that is tapped.
 */
public class DrawBitmapTest extends Activity implements AdapterView.OnItemClickListener {
	private static final String[] TESTS = { "land", "landfake", "port", "portfake" };
	private static final Class<?>[] ACTIVITIES = { DrawBitmapTestLand.class,
			DrawBitmapTestLandFake.class, DrawBitmapTestPort.class, DrawBitmapTestPortFake.class };

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ListView list = findViewById(R.id.ListView01);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, TESTS));
        list.setOnItemClickListener(this);
    }

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter shows TESTS in array order, so position indexes ACTIVITIES directly; for
		// example, tapping the third row, "port", starts DrawBitmapTestPort.
		startActivity(new Intent(this, ACTIVITIES[position]));
	}
}
