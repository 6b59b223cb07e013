// Stand-in for the phone's GL thread, touch screen, keys and accelerometer: drives an AndroidApplication under Robolectric.
package com.quatavia.device;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * One phone running one AndroidApplication, its screen 320x480 portrait (the game's camera size, so
 * screen pixels are game pixels, y down). Use from a test run with {@link DeviceRunner}.
 */
public final class Device<A extends AndroidApplication> {

	public static final int WIDTH = 320, HEIGHT = 480;

	/** What the GL thread passes to the renderer; only glGetString answers. */
	public static final GL10 GL = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "glGetString": return ShadowGLES20Gpu.VERSION;
				case "equals": return proxy == args[0];
				case "hashCode": return System.identityHashCode(proxy);
				case "toString": return "GL10 stand-in";
				default: return method.getReturnType() == int.class ? 0 : null;
				}
			});

	private static final Field LAST_FRAME_TIME;
	static {
		try {
			LAST_FRAME_TIME = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			LAST_FRAME_TIME.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public final ActivityController<A> controller;

	public final A activity;

	public final AndroidGraphics graphics;

	private Device(ActivityController<A> controller) {
		this.controller = controller;
		this.activity = controller.get();
		this.graphics = (AndroidGraphics)activity.getGraphics();
	}

	/** Starts the activity (create to resume), gives it its surface (create(), resize()) and one frame. */
	public static <A extends AndroidApplication> Device<A> start(Class<A> type) {
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		Device<A> device = new Device<>(Robolectric.buildActivity(type).setup());
		device.graphics.onSurfaceCreated(GL, null);
		device.graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
		return device.frames(1);
	}

	/** Runs n frames (render()) as the GL thread would, 60 a second: each one's delta time is 1/60 s. */
	public Device<A> frames(int n) {
		try {
			for (int i = 0; i < n; i++) {
				LAST_FRAME_TIME.setLong(graphics, System.nanoTime() - 1_000_000_000L / 60);
				graphics.onDrawFrame(GL);
			}
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
		return this;
	}

	/** A finger down and up at screen pixel (x, y), then the frame that sees it. */
	public Device<A> tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return frames(1);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The back key pressed and released, then the frame that sees it. */
	public Device<A> back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return frames(1);
	}

	/** Holds the phone so the accelerometer reads (x, y, z) in m/s^2; the next frames see it. */
	public Device<A> tilt(float x, float y, float z) {
		SensorEvent event = new SensorEvent(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_STATUS_ACCURACY_HIGH, SystemClock.elapsedRealtimeNanos(), new float[] {x, y, z});
		sensors().sendSensorEventToListeners(event);
		return this;
	}

	/**
	 * Runs a lifecycle call that waits for a frame (finish, pause, destroy, what Gdx.app.exit()
	 * posts) while another thread keeps frames coming, as the GL thread does on a phone.
	 */
	public void during(Runnable lifecycle) {
		AtomicBoolean done = new AtomicBoolean();
		AtomicReference<Throwable> failure = new AtomicReference<>();
		Thread glThread = new Thread(() -> {
			try {
				while (!done.get()) graphics.onDrawFrame(GL);
			} catch (Throwable t) {
				failure.set(t);
			}
		}, "GLThread stand-in");
		glThread.start();
		try {
			lifecycle.run();
		} finally {
			done.set(true);
			try {
				glThread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		if (failure.get() != null) throw new AssertionError("frame failed", failure.get());
	}

	/** Runs what is posted (such as the finish() of Gdx.app.exit()), then finishes and destroys the activity. */
	public void close() {
		during(() -> {
			shadowOf(Looper.getMainLooper()).idle();
			if (!activity.isFinishing()) activity.finish();
			controller.pause().stop().destroy();
		});
	}

	private static ShadowSensorManager sensors() {
		return shadowOf((SensorManager)RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
	}
}
