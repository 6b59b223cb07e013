/*
 * Checks the update flow that GameSDKActivity starts. It asks the local server for the game by id,
 * and when the server's version is newer it either prompts with an AlertDialog or, with
 * IS_SHOW_UPDATE off, downloads at once. Progress and completion show as notification 0 from
 * DownloadNotifier, and the finished notification carries the installer intent for the APK saved
 * under ROOT_PATH. A resumed download continues from the byte count DataStore holds for the URL
 * and from the .tmp file. setUp resets the config, the download folder and the notifier's static
 * manager; tearDown turns the prompt back on.
 */
package com.quatavia.sdk.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.quatavia.sdk.GameSDKActivity;
import com.quatavia.sdk.R;
import com.quatavia.sdk.d.DataStore;
import com.quatavia.sdk.downloader.DownloadNotifier;
import com.quatavia.sdk.util.FileUtils;
import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.server.GameServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
	/**
	 * Download address of the update; DataStore keys the saved progress by it, and
	 * noNewerVersionShowsNothing checks that this path is never requested.
	 */
	private static final String APK_URL = "http://127.0.0.1:18080/files/doodlejumper-2.apk";
	/**
	 * Expected bytes, read once per test instance; read turns an IO failure into an
	 * AssertionError.
	 */
	private final byte[] apk = read(new File("stubs/server/files/doodlejumper-2.apk"));
	private Activity host;

	@Before
	public void setUp() throws Exception {
		GameServer.start(18080);
		host = Robolectric.buildActivity(Activity.class).setup().get();
		SdkConfig config = SdkConfig.getInstance(host);
		// Game id and server URL are taken from the app's resources, and both flags are switched
		// on so the prompt and the download can run.
		config.GAME_ID = host.getString(R.string.quatavia_game_id);
		config.YT_SERVER_URL = host.getString(R.string.quatavia_yt_server_url);
		config.IS_SHOW_UPDATE = true;
		config.IS_SHOW_DOWNLOAD = true;
		// Removes old APK and .tmp files, so the only partial file present is the one a test
		// writes itself.
		for (File f : FileUtils.getFilePath().listFiles()) {
			f.delete();
		}
		// The notifier keeps the first NotificationManager it meets; each test has a new one.
		Field nm = DownloadNotifier.class.getDeclaredField("notificationManager");
		nm.setAccessible(true);
		nm.set(null, null);
	}

	@After
	public void tearDown() {
		SdkConfig.getInstance().IS_SHOW_UPDATE = true;
		GameServer.stop();
	}

	@Test
	public void updateNowResumesTheDownloadAndOffersInstall() throws Exception {
		// An earlier run stored 10 bytes of the APK.
		new DataStore(host, SdkConfig.getInstance().DATABASE_NAME).save(APK_URL, 10);
		// Ten bytes on disk match the ten recorded in DataStore.
		Files.write(new File(FileUtils.getFilePath(), "doodlejumper-2.apk.tmp").toPath(), "0123456789".getBytes());

		GameSDKActivity activity = Robolectric.buildActivity(GameSDKActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否安装新版本", shadowOf(dialog).getMessage().toString());
		// The positive button starts the download.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the click alone: the finished notification reuses the progress one.
		shadowOf(Looper.getMainLooper()).runOneTask();

		Notification progress = notification(activity);
		// The progress notification comes first and has a custom content view.
		assertEquals("开始下载", progress.tickerText.toString());
		assertNotNull(progress.contentView);

		Notification done = awaitFinished(activity);
		assertEquals(activity.getString(R.string.download_finish), ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getString(R.string.app_name), String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));
		File installed = new File(SdkConfig.getInstance().ROOT_PATH, "doodlejumper-2.apk");
		// The finished notification's content intent opens the installer for the saved APK.
		Intent install = shadowOf(done.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(installed), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The stored 10 bytes are kept; the rest came from the server.
		byte[] got = read(installed);
		assertEquals(apk.length, got.length);
		assertEquals("0123456789", new String(got, 0, 10));
		assertArrayEquals(Arrays.copyOfRange(apk, 10, apk.length), Arrays.copyOfRange(got, 10, got.length));
	}

	@Test
	public void noNewerVersionShowsNothing() {
		// The installed version is set to 2, the same version the server offers, so there is no
		// update: no dialog, no notification, and the APK is never requested.
		shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).versionCode = 2;
		GameSDKActivity activity = Robolectric.buildActivity(GameSDKActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(GameServer.requests("/Game/getGameById").isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(notification(activity));
		assertTrue(GameServer.requests("/files/doodlejumper-2.apk").isEmpty());
	}

	@Test
	public void withoutUpdatePromptTheDownloadStartsAtOnce() throws Exception {
		SdkConfig.getInstance().IS_SHOW_UPDATE = false;
		GameSDKActivity activity = Robolectric.buildActivity(GameSDKActivity.class).setup().get();
		// Checked before any idle: no prompt is posted at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		awaitFinished(activity);
		assertArrayEquals(apk, read(new File(SdkConfig.getInstance().ROOT_PATH, "doodlejumper-2.apk")));
	}

	/**
	 * Notification id 0 from the shadow NotificationManager, or null when none has been posted.
	 */
	private static Notification notification(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
	}

	/**
	 * Polls up to 500 times at 10 ms intervals, about 5 s, idling the main looper each time so the
	 * notifier's posted updates land, until the text of notification 0 is the finished text;
	 * otherwise it throws.
	 */
	private static Notification awaitFinished(Context context) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Notification n = notification(context);
			if (n != null && "文件已下载完毕".equals(n.extras.getCharSequence(Notification.EXTRA_TEXT, "").toString())) {
				return n;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no finished notification");
	}

	private static byte[] read(File file) {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
