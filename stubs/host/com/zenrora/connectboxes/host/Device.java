package com.zenrora.connectboxes.host;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.zenrora.connectboxes.ConnectBoxes;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device under Robolectric (test class path only): its GL surface, its GPU, the
 * render thread that GLSurfaceView would run, and its touch screen and keys. No surface is ever
 * created under Robolectric, so this thread calls AndroidGraphics as GLSurfaceView's would: the
 * surface is created, then changed to 800 x 1280 (16:10 portrait, 80 px a unit), then a frame is
 * drawn again and again until stop(). The GPU answers GL calls without drawing anything.
 * Positions given to the input methods are in world units: x from the left, y from the bottom.
 */
public class Device extends Thread {

	public static final int WIDTH = 800;
	public static final int HEIGHT = 1280;
	public static final int PIXELS_PER_UNIT = 80;
	private static final long TIMEOUT_SECONDS = 30;

	private final AndroidApplication application;
	private final AndroidGraphics graphics;
	private final Object gpu;
	private volatile boolean isRunning = true;

	private Device(AndroidApplication application) {
		super("GL render thread stand-in");
		setDaemon(true);
		this.application = application;
		this.graphics = (AndroidGraphics) application.getGraphics();
		this.gpu = Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class}, new Gpu());
	}

	/**
	 * Starts rendering for an application whose activity has been created.
	 */
	public static Device startRendering(AndroidApplication application) {
		Device device = new Device(application);
		device.start();
		return device;
	}

	@Override
	public void run() {
		GL10 gl10 = (GL10) gpu;
		graphics.onSurfaceCreated(gl10, null);
		graphics.setGL20((GL20) gpu);
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		while (isRunning) {
			graphics.onDrawFrame(gl10);
			// No display refresh paces the frames here; each frame follows a pause of about 1 ms.
			LockSupport.parkNanos(1000000L);
		}
	}

	public void stopRendering() throws InterruptedException {
		isRunning = false;
		join(TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS));
	}

	public ConnectBoxes game() {
		return (ConnectBoxes) application.getApplicationListener();
	}

	/**
	 * Runs the task on the render thread at the start of a frame and returns its answer.
	 */
	public <T> T call(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<T>(task);
		application.postRunnable(future);
		return future.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
	}

	/**
	 * Returns once the frame under way and the next one have handled all input given so far.
	 */
	public void sync() throws Exception {
		call(() -> null);
		call(() -> null);
	}

	public Screen screen() throws Exception {
		return call(() -> game().getScreen());
	}

	/**
	 * Renders until the game shows a screen of the given type, and returns it.
	 */
	public <T extends Screen> T awaitScreen(Class<T> type) throws Exception {
		long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS);
		Screen screen = screen();
		while (!type.isInstance(screen)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Expected " + type.getSimpleName() + " but the game shows " + screen);
			}
			screen = screen();
		}
		return type.cast(screen);
	}

	/**
	 * Renders until the condition, read on the render thread, holds.
	 */
	public void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS);
		while (!call(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("The condition never held");
			}
		}
	}

	public void touchDown(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void touchMove(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	public void touchUp(float x, float y) throws Exception {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(float x, float y) throws Exception {
		touchDown(x, y);
		touchUp(x, y);
	}

	/**
	 * Touches the first point, drags the finger through the others and lifts it at the last.
	 */
	public void drag(float[]... points) throws Exception {
		touchDown(points[0][0], points[0][1]);
		for (int i = 1; i < points.length; i++) {
			touchMove(points[i][0], points[i][1]);
		}
		touchUp(points[points.length - 1][0], points[points.length - 1][1]);
	}

	private void touch(int action, float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		// World units become pixels with y flipped to a top-left origin, so the point (2, 3)
		// becomes pixel (160, 1040).
		MotionEvent event = MotionEvent.obtain(now, now, action, x * PIXELS_PER_UNIT, HEIGHT - y * PIXELS_PER_UNIT, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
		sync();
	}

	/**
	 * Presses the key and holds it for a frame, as the game reads held keys, then lets it go.
	 */
	public void key(int keyCode) throws Exception {
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		sync();
		view().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		sync();
	}

	private View view() {
		return graphics.getView();
	}

	/**
	 * The GPU: it knows GL ES 2.0, compiles and links every shader, hands out fresh ids, writes 1
	 * for every queried number and draws nothing.
	 */
	private static class Gpu implements InvocationHandler {
		private final AtomicInteger ids = new AtomicInteger();

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			if (method.getDeclaringClass() == Object.class) {
				return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? System.identityHashCode(proxy) : "GPU stand-in";
			} else if (name.equals("glGetString")) {
				return (Integer) args[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : "";
			} else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv") || name.equals("glGetIntegerv")) {
				((IntBuffer) args[args.length - 1]).put(0, 1);
			} else if (type == int.class && (name.startsWith("glGen") || name.startsWith("glCreate"))) {
				return ids.incrementAndGet();
			} else if (type == String.class) {
				return "";
			} else if (type == boolean.class) {
				return false;
			} else if (type == int.class) {
				return 0;
			} else if (type == float.class) {
				return 0f;
			}
			return null;
		}
	}
}
