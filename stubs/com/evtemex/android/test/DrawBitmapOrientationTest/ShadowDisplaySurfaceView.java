/*
 * Stand-in for the phone's display surface, not part of the app: a Robolectric shadow of
 * SurfaceView whose holder draws into a Bitmap the size of the view. As the phone does, it calls
 * surfaceCreated and surfaceChanged when the view gets its size and surfaceDestroyed when the view
 * goes away; unlockCanvasAndPost counts the frames posted.
 */
package com.evtemex.android.test.DrawBitmapOrientationTest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

@Implements(SurfaceView.class)
public class ShadowDisplaySurfaceView extends ShadowView {
	@RealObject
	private SurfaceView surfaceView;
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** The framework calls this when the view's frame or visibility changes. */
	@Implementation
	protected void updateSurface() {
		int w = surfaceView.getWidth();
		int h = surfaceView.getHeight();
		boolean visible = ReflectionHelpers.getField(surfaceView, "mRequestedVisible");
		if (!visible || w <= 0 || h <= 0) {
			if (holder.bitmap != null) {
				for (SurfaceHolder.Callback callback : holder.callbacks) {
					callback.surfaceDestroyed(holder);
				}
				holder.bitmap = null;
			}
			return;
		}
		Bitmap bitmap = holder.bitmap;
		if (bitmap != null && bitmap.getWidth() == w && bitmap.getHeight() == h) {
			return;
		}
		holder.bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback callback : holder.callbacks) {
			if (bitmap == null) {
				callback.surfaceCreated(holder);
			}
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, w, h);
		}
	}

	/** What the phone shows on the surface, or null while there is none. */
	public Bitmap getSurfaceBitmap() {
		return holder.bitmap;
	}

	public int getFramesPosted() {
		return holder.framesPosted.get();
	}

	private static class Holder implements SurfaceHolder {
		final List<Callback> callbacks = new CopyOnWriteArrayList<>();
		final AtomicInteger framesPosted = new AtomicInteger();
		volatile Bitmap bitmap;

		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		public Canvas lockCanvas() {
			Bitmap current = bitmap;
			return current == null ? null : new Canvas(current);
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			// Only counts the frame: drawing went straight into the shown bitmap, whereas a real
			// SurfaceHolder shows a frame only once it is posted.
			framesPosted.incrementAndGet();
		}

		/** The size follows the view, as it does on the phone for 0 by 0. */
		public void setFixedSize(int width, int height) {
		}

		/**
		 * The methods below throw here, while SurfaceHolder implements them all.
		 */
		public boolean isCreating() {
			throw new UnsupportedOperationException();
		}

		public void setType(int type) {
			throw new UnsupportedOperationException();
		}

		public void setSizeFromLayout() {
			throw new UnsupportedOperationException();
		}

		public void setFormat(int format) {
			throw new UnsupportedOperationException();
		}

		public void setKeepScreenOn(boolean screenOn) {
			throw new UnsupportedOperationException();
		}

		public Canvas lockCanvas(Rect dirty) {
			throw new UnsupportedOperationException();
		}

		public Rect getSurfaceFrame() {
			throw new UnsupportedOperationException();
		}

		public Surface getSurface() {
			throw new UnsupportedOperationException();
		}
	}
}
