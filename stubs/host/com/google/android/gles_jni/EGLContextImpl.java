package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the device's EGL driver (test class path only): Android's own EGLContextImpl calls
 * natives that don't exist under Robolectric. EGL10 builds its EGL_NO_CONTEXT from this class.
 */
public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		// Gives null here, whereas Android's EGLContextImpl returns the context's GL object.
		return null;
	}
}
