// Stand-in for the phone's GPU: GLES20 answers a version, compiles and links every shader, and hands out names.
package com.quatavia.device;

import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/** Calls not written here stay Robolectric's no-ops. */
@Implements(GLES20.class)
public class ShadowGLES20Gpu extends ShadowGLES20 {

	public static final String VERSION = "OpenGL ES 2.0 stand-in";

	private static final AtomicInteger names = new AtomicInteger();

	@Implementation
	protected static String glGetString(int name) {
		// Every name but GL_EXTENSIONS gets this one fixed text, unlike a real driver, whose
		// vendor, renderer and version strings differ.
		return name == GLES20.GL_EXTENSIONS ? "" : VERSION;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? GLES20.GL_TRUE : 0);
	}

	@Implementation
	protected static void glGenBuffers(int n, IntBuffer buffers) {
		for (int i = 0; i < n; i++) buffers.put(buffers.position() + i, names.incrementAndGet());
	}

	@Implementation
	protected static void glGenTextures(int n, IntBuffer textures) {
		glGenBuffers(n, textures);
	}
}
