/*
 * Drives the more-games dialog against a local game server on port 18080. It covers the listing,
 * icon loading, download, install and launch, a download queued behind a failed one, the built-in
 * list used when no server answers, the other MOREGAME_TYPE path, and preloading through
 * initMoreGame. setUp first waits for SDK threads left over from the previous test, then resets
 * the static state the SDK keeps between calls and empties the download folder. The tests read
 * rows through the list adapter and poll with Await.until, because the list, icons and downloads
 * are filled by worker threads that report through the main looper.
 */
package com.quatavia.sdk.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavia.sdk.R;
import com.quatavia.sdk.SdkFacade;
import com.quatavia.sdk.downloader.GameDownloader;
import com.quatavia.sdk.model.AppDetailItem;
import com.quatavia.sdk.util.SdkAppManager;
import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.server.GameServer;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreGameTest {
	/**
	 * Built fresh in setUp for each test; dialogs, toasts and started intents are read from it
	 * through its shadow.
	 */
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// Joins the SDK threads of the previous test before anything is reset, so none of them can
		// write into the static lists cleared just below.
		Await.workers();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// "yt" is the value that makes SdkFacade.moreGame open the SDK's own MoreGameDialog;
		// anotherMoreGameTypeCallsTheUmengWallInstead sets a different value and expects no
		// dialog.
		SdkConfig.getInstance(activity).MOREGAME_TYPE = "yt";
		MoreGameManager.show = false;
		SdkAppManager.games = new LinkedList();
		SdkAppManager.install = null;
		SdkAppManager.gameThreads.clear();
		SdkAppManager.downloadedPackage.clear();
		GameDownloader.doDownloading = false;
		// The download folder is emptied so that a bubblepop.apk left by an earlier run cannot
		// make a row show install before its download has run; when the folder does not exist, the
		// loop gets an empty array.
		File root = new File(SdkConfig.getInstance().ROOT_PATH);
		for (File f : root.exists() ? root.listFiles() : new File[0]) {
			f.delete();
		}
		// Jump Box (version 2, as the server lists it) is installed and can be launched.
		PackageInfo game = new PackageInfo();
		game.packageName = "com.quatavia.jumpbox";
		game.versionCode = 2;
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		game.applicationInfo.nonLocalizedLabel = "Jump Box";
		// Registers the package together with a launcher activity, because the first test expects
		// Jump Box's button to start com.quatavia.jumpbox.Main.
		PackageManager pm = activity.getPackageManager();
		shadowOf(pm).installPackage(game);
		ComponentName main = new ComponentName(game.packageName, "com.quatavia.jumpbox.Main");
		shadowOf(pm).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(pm).addIntentFilterForActivity(main, launcher);
	}

	@After
	public void tearDown() throws Exception {
		// Waits for downloads and list fetches that are still running before the server stops, so
		// they do not carry into the next test.
		Await.workers();
		GameServer.stop();
	}

	/**
	 * Idles once so the posted show can run, then fails the test unless the latest dialog is a
	 * MoreGameDialog that is showing.
	 */
	private Dialog open() {
		SdkFacade.moreGame(activity, null);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof MoreGameDialog && dialog.isShowing());
		return dialog;
	}

	/**
	 * Row count from the list's adapter; it stays at zero until the worker thread has delivered
	 * the games.
	 */
	private static int rows(Dialog dialog) {
		return ((ListView) dialog.findViewById(R.id.quatavia_sdk_moregame_list)).getAdapter().getCount();
	}

	/**
	 * Builds a row from the adapter with no recycled view; the tests poll the labels of these same
	 * views and expect them to change, so the SDK updates them in place.
	 */
	private static View row(Dialog dialog, int position) {
		ListView list = (ListView) dialog.findViewById(R.id.quatavia_sdk_moregame_list);
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * The status text sits in the progress TextView and moves between the download, in-queue,
	 * install and installed strings.
	 */
	private static String label(View row) {
		return text(row, R.id.quatavia_sdk_share_downloader_progress);
	}

	@Test
	public void listsServerGamesDownloadsOneThenOffersInstallAndOpensTheInstalledOne() throws Exception {
		// The server lists two games in this order: Jump Box in row 0 and Bubble Pop in row 1.
		GameServer.start(18080);
		Dialog dialog = open();
		assertTrue(Await.until(() -> rows(dialog) == 2));
		final View jumpBox = row(dialog, 0);
		final View bubblePop = row(dialog, 1);
		assertEquals("Jump Box", text(jumpBox, R.id.quatavia_sdk_exit_game_name));
		assertEquals("Pop the bubbles before they reach the top.", text(bubblePop, R.id.quatavia_sdk_exit_game_shortdescribe));
		// 61 bytes is about 0.00006 MB, which rounds to zero at two decimals and is shown without
		// a leading zero.
		assertEquals(".00M", text(bubblePop, R.id.quatavia_sdk_share_fileSize)); // 61 bytes
		final String download = activity.getString(R.string.share_downloader);
		final String installed = activity.getString(R.string.share_down_installed);
		// Jump Box is installed at the listed version, so it reads installed; Bubble Pop reads
		// download, and its icon counts as loaded once it has become a bitmap fetched from the
		// server.
		assertTrue(Await.until(() -> installed.equals(label(jumpBox)) && download.equals(label(bubblePop))
				&& ((ImageView) bubblePop.findViewById(R.id.quatavia_sdk_exit_game_icon)).getDrawable() instanceof BitmapDrawable));
		assertFalse(GameServer.requests("/files/icon.png").isEmpty());

		View down = bubblePop.findViewById(R.id.quatavia_sdk_share_down);
		down.performClick();
		final String install = activity.getString(R.string.share_down_install);
		// The label becomes install only after the download has finished, and the saved file must
		// then match the server's copy byte for byte.
		assertTrue(Await.until(() -> install.equals(label(bubblePop))));
		File apk = new File(SdkConfig.getInstance().ROOT_PATH, "bubblepop.apk");
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/bubblepop.apk").toPath()), Files.readAllBytes(apk.toPath()));
		// Finishing the download starts nothing by itself; the installer opens only on the next
		// tap.
		assertTrue(shadowOf(activity).getNextStartedActivity() == null);

		// The same button, now labelled install, opens the package installer view for the saved
		// APK.
		down.performClick();
		Intent installer = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals(Uri.fromFile(apk), installer.getData());
		assertEquals("application/vnd.android.package-archive", installer.getType());

		// Tapping the button of an installed game launches its launcher activity instead of
		// downloading.
		jumpBox.findViewById(R.id.quatavia_sdk_share_down).performClick();
		Intent launch = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.quatavia.jumpbox.Main", launch.getComponent().getClassName());

		// The exit button dismisses the dialog and clears MoreGameManager.show.
		dialog.findViewById(R.id.quatavia_sdk_moregame_list_exit).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(MoreGameManager.show);
	}

	@Test
	public void aFailedDownloadStartsTheGameQueuedBehindIt() throws Exception {
		GameServer.start(18080);
		// Without Jump Box installed, both rows offer a download.
		shadowOf(activity.getPackageManager()).removePackage("com.quatavia.jumpbox");
		Dialog dialog = open();
		assertTrue(Await.until(() -> rows(dialog) == 2));
		((AppDetailItem) SdkAppManager.games.get(0)).url = "http://127.0.0.1:18080/files/missing.apk";
		final View jumpBox = row(dialog, 0);
		final View bubblePop = row(dialog, 1);
		final String download = activity.getString(R.string.share_downloader);
		assertTrue(Await.until(() -> download.equals(label(jumpBox)) && download.equals(label(bubblePop))));

		// Both taps land before the first download has an answer: Bubble Pop waits in the queue.
		jumpBox.findViewById(R.id.quatavia_sdk_share_down).performClick();
		bubblePop.findViewById(R.id.quatavia_sdk_share_down).performClick();
		// Checked with no idle in between: Bubble Pop's tap arrives while Jump Box's download is
		// still running.
		assertEquals(activity.getString(R.string.share_down_inQueue), label(bubblePop));
		final String install = activity.getString(R.string.share_down_install);
		// Once the first download fails, the queued one runs to install; the failure raises a
		// toast and sets Jump Box's label back to download.
		assertTrue(Await.until(() -> install.equals(label(bubblePop))));
		assertEquals(activity.getString(R.string.gamelist_down_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(download, label(jumpBox));
	}

	@Test
	public void withNoGamesFromTheServerListsTheBuiltInGamesAndBackCloses() throws Exception {
		// No server is running, so the list comes from res/xml/moregame.xml.
		Dialog dialog = open();
		// The built-in list holds only Jump Box, which is installed.
		assertTrue(Await.until(() -> rows(dialog) == 1));
		View jumpBox = row(dialog, 0);
		assertEquals("Jump Box", text(jumpBox, R.id.quatavia_sdk_exit_game_name));
		final String installed = activity.getString(R.string.share_down_installed);
		assertTrue(Await.until(() -> installed.equals(label(jumpBox))));
		// The back key closes the dialog and clears the show flag, just as the exit button does.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(dialog.isShowing());
		assertFalse(MoreGameManager.show);
	}

	@Test
	public void anotherMoreGameTypeCallsTheUmengWallInstead() {
		SdkConfig.getInstance().MOREGAME_TYPE = "umeng";
		SdkFacade.moreGame(activity, null);
		shadowOf(Looper.getMainLooper()).idle();
		// No dialog of any kind is shown, not merely a dialog of another class.
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(MoreGameManager.show);
	}

	@Test
	public void initMoreGamePreloadsInstalledAppsAndGamesSoTheListOpensFilled() throws Exception {
		GameServer.start(18080);
		// Preloading runs in the background before any dialog exists; the poll waits until both
		// games are in SdkAppManager.games.
		SdkFacade.initMoreGame(activity);
		assertTrue(Await.until(() -> SdkAppManager.games.size() == 2));
		assertTrue(SdkAppManager.isExist("com.quatavia.jumpbox", SdkAppManager.install));
		assertEquals("Bubble Pop", ((AppDetailItem) SdkAppManager.games.get(1)).getName());

		// Opened after preloading, the dialog already has its second row, so no poll is needed.
		Dialog dialog = open();
		assertEquals("Bubble Pop", text(row(dialog, 1), R.id.quatavia_sdk_exit_game_name));
		// Exactly one channel request in total, so the dialog reused the preloaded games; the
		// request carried gameId 1, the value the other tests leave in SdkConfig.
		assertEquals(1, GameServer.requests("/Game/moreGameChannel").size());
		assertEquals("1", GameServer.requests("/Game/moreGameChannel").get(0).params.get("gameId"));
	}
}
