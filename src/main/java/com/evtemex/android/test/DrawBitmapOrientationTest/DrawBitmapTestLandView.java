package com.evtemex.android.test.DrawBitmapOrientationTest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

/**
 * Draws the bitmap unrotated at 100 random positions on the surface, then shows the average frames
 * per second.
 */
public class DrawBitmapTestLandView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
	// Screen Width
	private int mScreenWidth;
	// Screen Height
	private int mScreenHeight;
	private Thread mainLoopThread;
	// Image for an animation: Android robot
	private Bitmap mBitmap;
	private int mCharWidth;
	private int mCharHeight;
	// Randomizer
	private Random mRand;
	// Surface parameters to use in main loop
	private SurfaceHolder holder;
	
	public DrawBitmapTestLandView (Context context, AttributeSet attrs) {
		super(context, attrs);
    	/*
		 * Initialize game resources. Since animation is simple the only
		 * resource to load is a bitmap image.
		 */
    	mBitmap = BitmapFactory.decodeResource(getResources(),
    			R.drawable.droid);
    	// Image dimensions are used to keep its random position on screen.
    	mCharWidth = mBitmap.getWidth();
    	mCharHeight = mBitmap.getHeight();
    	holder = getHolder();
    	holder.addCallback(this);

    	// Fix the surface size to the current view size.
    	holder.setFixedSize(getWidth(), getHeight());
    }
	
	/**
	 * Every surfaceChanged call starts a new drawing thread, so a second size change runs two
	 * loops on one holder.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		mScreenWidth = w;
		mScreenHeight = h;
		mainLoopThread = new Thread(this);
		mainLoopThread.start();
	}

	public void surfaceCreated(SurfaceHolder holder) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		mainLoopThread = null;
	}

	public void run() {
		Paint paint;
		float fps;
		int x;
		int y;

		/*
		 * Initialize rendering resources. These will be used in main loop
		 * to render animation frames to bitmap in memory that later will
		 * be passed to screen.
		 */
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(40.0f);
		paint.setColor(Color.RED);
		long t1, t2;
		long cycles = 100;
		t1 = System.currentTimeMillis();
		mRand = new Random(t1);

		/*
		 * Main loop. Every loop pass it locks game canvas, then modifies
		 * it and renders by unlocking canvas and passing bitmap to screen.
		 */
		for (int i = 0; i < cycles; i ++) {
			Canvas c = holder.lockCanvas();
			// lockCanvas gives null once the surface is destroyed, and the loop then stops.
			if (c == null) {
				return;
			}

			// Keeps the whole image inside the surface; nextInt throws if the surface is not
			// larger than the bitmap.
			x = mRand.nextInt(mScreenWidth - mCharWidth);
			y = mRand.nextInt(mScreenHeight - mCharHeight);
			c.drawBitmap(mBitmap, x, y, paint);
	
			holder.unlockCanvasAndPost(c);
		}
		t2 = System.currentTimeMillis();

		// Average rate over the whole loop, e.g. 100 frames in 2000 ms gives 50 fps; if the loop
		// takes 0 ms this divides by zero and gives infinity.
		fps = 1000.0f * cycles / (t2 - t1);
		// Just show the average framerate for entire game cycle
		Canvas c = holder.lockCanvas();
		if (c == null) {
			return;
		}
		c.drawText(fps + " fps", 0, 40, paint);
		holder.unlockCanvasAndPost(c);
	}	

}
