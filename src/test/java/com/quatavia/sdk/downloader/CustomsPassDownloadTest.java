/*
 * Fetches a level pack from the local GameServer through SdkFacade.downCustomsPass into the
 * activity's files dir, unpacks it and tells a listener when done. The download runs off the test
 * thread, so each test polls up to 500 times at 10 ms, about five seconds, for the listener, a
 * dialog or a toast. The three cases are a good zip, a file that is no zip, and a download that
 * fails to start, and the listener must fire only for the first.
 */
package com.quatavia.sdk.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.quatavia.sdk.R;
import com.quatavia.sdk.SdkFacade;
import com.quatavia.server.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomsPassDownloadTest {
	/**
	 * The server's files folder; each test appends a file name.
	 */
	private static final String FILES = "http://127.0.0.1:18080/files/";
	private Activity activity;
	private File zip;
	private File levels;
	/**
	 * Atomic because the listener may run on the download thread while the test thread polls.
	 */
	private final AtomicBoolean finished = new AtomicBoolean();
	private final CustomsPassListener listener = new CustomsPassListener() {
		public void finished() {
			finished.set(true);
		}
	};

	@Before
	public void setUp() throws Exception {
		GameServer.start(18080);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		zip = new File(activity.getFilesDir(), "levels.zip");
		levels = new File(activity.getFilesDir(), "levels");
	}

	@After
	public void tearDown() {
		GameServer.stop();
	}

	@Test
	public void levelsAreUnpackedAndTheListenerIsTold() throws Exception {
		SdkFacade.downCustomsPass(activity, FILES + "levels.zip", zip.getPath(), levels.getPath(), listener);
		for (int i = 0; i < 500 && !finished.get(); i++) {
			Thread.sleep(10);
		}
		assertTrue(finished.get());
		// Each unpacked file must match, byte for byte, its entry in the zip the server serves.
		try (ZipFile served = new ZipFile("stubs/server/files/levels.zip")) {
			for (String name : new String[] {"level1.txt", "level2.txt"}) {
				assertArrayEquals(served.getInputStream(served.getEntry(name)).readAllBytes(),
						Files.readAllBytes(new File(levels, name).toPath()));
			}
		}
	}

	@Test
	public void brokenZipShowsTheFailureDialog() throws Exception {
		// An image is fetched in place of the zip, so the download ends but the unpack fails.
		SdkFacade.downCustomsPass(activity, FILES + "icon.png", zip.getPath(), levels.getPath(), listener);
		AlertDialog dialog = null;
		for (int i = 0; i < 500 && dialog == null; i++) {
			// The dialog is posted to the main looper, so the loop idles it on each try.
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			Thread.sleep(10);
		}
		assertEquals(activity.getString(R.string.gamelist_zip_fail), shadowOf(dialog).getMessage().toString());
		// A failed unpack must not report the levels as finished.
		assertFalse(finished.get());
	}

	@Test
	public void aFileTheServerLacksEndsWithTheFailureToast() throws Exception {
		AtomicReference<Throwable> crash = new AtomicReference<>();
		// An exception on the download thread would not fail the test by itself; the handler
		// records it for the assertNull below.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
		try {
			// The second address lacks its scheme, so no connection opens.
			for (String url : new String[] {FILES + "missing.zip", "127.0.0.1:18080/files/levels.zip"}) {
				// Reset so the wait sees only the toast from this address.
				ShadowToast.reset();
				SdkFacade.downCustomsPass(activity, url, zip.getPath(), levels.getPath(), listener);
				String failed = activity.getString(R.string.gamelist_down_fail);
				for (int i = 0; i < 500 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
					Thread.sleep(10);
					shadowOf(Looper.getMainLooper()).idle();
				}
				// The address as message shows which of the two cases failed.
				assertEquals(url, failed, ShadowToast.getTextOfLatestToast());
			}
		} finally {
			// Restored in finally so later tests keep the default handling.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		assertNull(crash.get());
		assertFalse(finished.get());
	}
}
