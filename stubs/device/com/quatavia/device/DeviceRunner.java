// Stand-in for the phone's EGL/GLES libraries: a Robolectric runner that loads javax.microedition.khronos and gles_jni instrumented.
package com.quatavia.device;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Without this the JVM itself loads EGLContext, whose static init fails with UnsatisfiedLinkError
 * in AndroidGraphics.checkGL20(). Robolectric never acquires javax.*, so the khronos classes are
 * acquired here.
 */
public class DeviceRunner extends RobolectricTestRunner {

	static final String KHRONOS = "javax.microedition.khronos.";

	static final String GLES_JNI = "com.google.android.gles_jni.";

	public DeviceRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
		b.addInstrumentedPackage(KHRONOS).addInstrumentedPackage(GLES_JNI);
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods, b.instrumentedPackages,
				b.instrumentedClasses, b.classesToNotAcquire, b.packagesToNotAcquire, b.classesToNotInstrument,
				b.packagesToNotInstrument, b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				return name.startsWith(KHRONOS) || super.shouldAcquire(name);
			}
		};
	}
}
