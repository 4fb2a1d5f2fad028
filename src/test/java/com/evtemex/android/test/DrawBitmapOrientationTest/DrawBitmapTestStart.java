package com.evtemex.android.test.DrawBitmapOrientationTest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

/**
 * Starts the app on Robolectric as a user would: opens the launcher's list, taps the test that
 * -Dscreen names, turns the display as that test's manifest entry asks, lets it draw and saves
 * what the surface shows as target/SCREEN.png. Run it with
 * {@code mvn -q test -Dtest=DrawBitmapTestStart -Dscreen=landfake}.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawBitmapTestStart {
	/** The 100 frames of bitmaps and the one with the fps text. */
	static final int FRAMES = 101;

	/** Taps the launcher's item labelled screen and returns the activity it starts, once drawn. */
	static Activity open(String screen) throws Exception {
		DrawBitmapTest launcher = Robolectric.buildActivity(DrawBitmapTest.class).setup().get();
		ListView list = launcher.findViewById(R.id.ListView01);
		List<Object> labels = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			labels.add(list.getAdapter().getItem(i));
		}
		System.out.println("Tests: " + labels);
		// Labels are matched with equals; an unknown name fails, listing every label.
		int position = labels.indexOf(screen);
		if (position < 0) {
			throw new AssertionError("No test named " + screen + "; the tests are " + labels);
		}
		shadowOf(list).performItemClick(position);
		// Robolectric records startActivity instead of launching, so the intent is taken here and
		// its activity built by hand.
		Intent intent = shadowOf(launcher).getNextStartedActivity();

		ActivityInfo info = launcher.getPackageManager().getActivityInfo(intent.getComponent(), 0);
		boolean land = info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		// The display does not turn by itself; the qualifier is set from the manifest orientation
		// before building, and '+' keeps the other qualifiers.
		RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
		Class<? extends Activity> test =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(test, intent).setup().get();
		// Runs the main-thread tasks still queued after setup.
		shadowOf(Looper.getMainLooper()).idle();

		ShadowDisplaySurfaceView surface = surfaceOf(activity);
		long end = System.currentTimeMillis() + 20000;
		// Waits at most 20 s for the drawing thread; on timeout it returns anyway, leaving the
		// frame count to the caller's check.
		while (surface.getFramesPosted() < FRAMES && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		// A frame more than the loop draws would show a second loop on the holder.
		Thread.sleep(100);
		return activity;
	}

	static ShadowDisplaySurfaceView surfaceOf(Activity activity) {
		return Shadow.extract(activity.findViewById(R.id.SurfaceView01));
	}

	@Test
	public void start() throws Exception {
		// Defaults to land when -Dscreen is not given.
		String screen = System.getProperty("screen", "land");
		ShadowDisplaySurfaceView surface = surfaceOf(open(screen));
		Bitmap bitmap = surface.getSurfaceBitmap();
		File file = new File("target", screen + ".png");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(file.getAbsolutePath() + ": " + bitmap.getWidth() + "x" + bitmap.getHeight()
				+ " surface, " + surface.getFramesPosted() + " frames posted");
	}
}
