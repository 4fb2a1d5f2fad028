/*
 * Robolectric tests that open each screen through the launcher list. Each test checks the started
 * class and its manifest orientation, then that every frame reached the shadow surface with the
 * droid and the red fps text. Last, it checks that the drawing loop stops once the surface is
 * destroyed.
 */
package com.evtemex.android.test.DrawBitmapOrientationTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each screen, started from the launcher's list as a user does, draws all its frames. */
@RunWith(RobolectricTestRunner.class)
public class DrawBitmapScreensTest {
	@Test
	public void land() throws Exception {
		check("land", DrawBitmapTestLand.class, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	@Test
	public void landfake() throws Exception {
		// Each fake screen declares the orientation opposite to its name: landfake expects
		// portrait and portfake expects landscape.
		check("landfake", DrawBitmapTestLandFake.class, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Test
	public void port() throws Exception {
		check("port", DrawBitmapTestPort.class, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Test
	public void portfake() throws Exception {
		check("portfake", DrawBitmapTestPortFake.class, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	private static void check(String screen, Class<? extends Activity> expected, int orientation)
			throws Exception {
		Activity activity = DrawBitmapTestStart.open(screen);
		// The class is read from the intent the launcher sent, so mismatched launcher arrays fail
		// here.
		assertEquals(expected.getName(), activity.getIntent().getComponent().getClassName());
		assertEquals(orientation, activity.getPackageManager()
				.getActivityInfo(activity.getComponentName(), 0).screenOrientation);

		ShadowDisplaySurfaceView surface = DrawBitmapTestStart.surfaceOf(activity);
		assertEquals(DrawBitmapTestStart.FRAMES, surface.getFramesPosted());
		Bitmap shown = surface.getSurfaceBitmap();
		// The droid's colour is taken from pixel (0,0) of the drawable and searched for over the
		// whole surface height.
		int droid = BitmapFactory.decodeResource(activity.getResources(), R.drawable.droid)
				.getPixel(0, 0);
		assertTrue("droid drawn", count(shown, shown.getHeight(), droid) > 0);
		// Only the top 45 rows are searched for pure red.
		assertTrue("fps text drawn", count(shown, 45, Color.RED) > 0);

		// Once the surface is gone, the drawing loop ends without drawing or crashing.
		View view = activity.findViewById(R.id.SurfaceView01);
		// The shadow's updateSurface then calls surfaceDestroyed and drops its bitmap.
		view.setVisibility(View.GONE);
		assertNull(surface.getSurfaceBitmap());
		((Runnable) view).run();
		// Rerunning the loop without a surface must post no frame, so the count stays at 101.
		assertEquals(DrawBitmapTestStart.FRAMES, surface.getFramesPosted());
	}

	/** Counts the pixels of the given colour in the top rows of the bitmap. */
	private static int count(Bitmap bitmap, int rows, int color) {
		int found = 0;
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < bitmap.getWidth(); x++) {
				if (bitmap.getPixel(x, y) == color) {
					found++;
				}
			}
		}
		return found;
	}
}
