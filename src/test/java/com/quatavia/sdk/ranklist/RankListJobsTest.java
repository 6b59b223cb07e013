/*
 * Works through the SDK's score and rank list flow in GameSDKActivity against the local
 * GameServer. A typed score is checked and saved to the local table; if none was submitted yet,
 * the name dialog follows. Submitting a name sends the score to the server and opens the rank
 * list, whose tabs show the local table or a server list. The SDK loads lists on worker threads
 * and posts to the main looper, so tests idle after each click and poll with waitFor where data
 * arrives later. start resets the config fields the tests rely on before the server starts.
 */
package com.quatavia.sdk.ranklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quatavia.sdk.GameSDKActivity;
import com.quatavia.sdk.R;
import com.quatavia.sdk.api.RankApi;
import com.quatavia.sdk.d.DataStore;
import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.server.GameServer;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RankListJobsTest {
	private static final String NO_SCORE = "您暂无得分，请得分后再次提交";
	/**
	 * Sent as the typed name and expected back unchanged from the server and the list row.
	 */
	private static final String NAME = "Ann Lee&明";
	private GameSDKActivity activity;

	@Before
	public void start() throws Exception {
		// Started before the server, so the update check finds no newer version to offer.
		activity = Robolectric.buildActivity(GameSDKActivity.class).setup().get();
		idle();
		// Config fields are reset in place: nothing submitted, the name dialog and rank list flags
		// off, no user name and no score row id.
		SdkConfig config = SdkConfig.getInstance(activity);
		config.IS_SUBMITED = false;
		config.IS_SHOW_INPUTNAME = false;
		config.IS_SHOW_RANKLIST = false;
		config.USERNAME = "";
		config.SCORE_SQL_ID = 0;
		GameServer.start(18080);
	}

	@After
	public void stop() {
		GameServer.stop();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The SDK loads lists on its own worker threads: idle the looper until they are done. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// 300 tries of 10 ms, about 3 s, before the final assertion fails.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private void click(Dialog dialog, int id) {
		(dialog != null ? dialog.findViewById(id) : activity.findViewById(id)).performClick();
		idle();
	}

	private void addScore(String score) {
		((EditText) activity.findViewById(R.id.user_socre)).setText(score);
		click(null, R.id.addScore);
	}

	private void pressBack(Dialog dialog) {
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private List localRows() {
		// Reads game 1's rows from the SDK's database, where addScore saves.
		return new DataStore(activity, SdkConfig.getInstance().DATABASE_NAME).getLocalRanklist("1");
	}

	private static String row(ListView list, int position, int id) {
		// Builds the row view straight from the adapter, so no layout pass is needed.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void addScoreSavesItAndAsksTheSavedName() {
		// A name saved in preferences, expected below as the name dialog's starting text.
		activity.getSharedPreferences("quatavia_username", Context.MODE_PRIVATE).edit()
				.putString("userName", "Ann").commit();
		// Both an empty field and 0 get the same toast; neither saves a row or opens the name
		// dialog.
		addScore("");
		assertEquals(NO_SCORE, ShadowToast.getTextOfLatestToast());
		addScore("0");
		assertEquals(NO_SCORE, ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof InputNameDialog);
		assertEquals(0, localRows().size());

		addScore("350");
		Map saved = (Map) localRows().get(0);
		// The local table stores the name Player, not the saved Ann.
		assertEquals("Player", saved.get("user"));
		assertEquals("350", saved.get("score"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof InputNameDialog && dialog.isShowing());
		assertEquals("Ann", ((EditText) dialog.findViewById(R.id.quatavia_sdk_input_name_edit)).getText().toString());
	}

	@Test
	public void theScoreFieldTakesNoMoreDigitsThanAnIntHolds() {
		addScore("12345678901");
		// Of 11 typed digits only the first 9 are kept; any 9 digits fit an int, whose maximum,
		// 2147483647, has 10.
		assertEquals("123456789", ((Map) localRows().get(0)).get("score"));
	}

	@Test
	public void nameDialogLimitsRefusesEmptyAndSubmits() throws Exception {
		addScore("350");
		Dialog dialog = ShadowDialog.getLatestDialog();
		EditText name = (EditText) dialog.findViewById(R.id.quatavia_sdk_input_name_edit);
		// quatavia_max_name is 10; a character outside 0-255 counts 2.
		name.getText().append("abcdefghijkl");
		assertEquals("abcdefghij", name.getText().toString());
		name.getText().clear();
		// Four of these count 8, a makes 9, b makes 10, and c no longer fits.
		for (String c : new String[] {"中", "中", "中", "中", "a", "b", "c"}) {
			name.getText().append(c);
		}
		assertEquals("中中中中ab", name.getText().toString());
		name.getText().clear();
		name.getText().append("abcdefgh");
		name.getText().append("中中"); // two units are free: one of them fits
		assertEquals("abcdefgh中", name.getText().toString());

		name.getText().clear();
		// An empty name is refused by toast; the dialog stays open and nothing reaches the server.
		click(dialog, R.id.quatavia_sdk_input_name_submit);
		assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertTrue(GameServer.requests("/UserRank/updateScore").isEmpty());

		// A space, "&" and a character outside ASCII reach the server as typed.
		name.getText().append(NAME);
		click(dialog, R.id.quatavia_sdk_input_name_submit);
		assertFalse(dialog.isShowing());
		assertEquals(NAME, SdkConfig.getInstance().USERNAME);
		List<GameServer.Request> sent = GameServer.requests("/UserRank/updateScore");
		assertEquals(1, sent.size());
		assertEquals(NAME, sent.get(0).params.get("username"));
		assertEquals("350", sent.get(0).params.get("score"));
		assertEquals("1", sent.get(0).params.get("gameId"));
		final Dialog rankList = ShadowDialog.getLatestDialog();
		assertTrue(rankList instanceof RankListDialog && rankList.isShowing());
		final ListView list = (ListView) rankList.findViewById(R.id.quatavia_sdk_ranklist);
		// The list fills from a worker thread once the server answers.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals(NAME, row(list, 0, R.id.quatavia_sdk_ranklist_user));

		// With the score submitted, another one gets this toast and is not even saved locally, so
		// the table keeps one row.
		addScore("400");
		assertEquals("分数已提交", ShadowToast.getTextOfLatestToast());
		assertEquals(1, localRows().size());
		// Delete clears the submitted flag, so the next score asks for a name again, prefilled
		// with the last one.
		click(null, R.id.delete_addScore);
		addScore("400");
		dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof InputNameDialog && dialog.isShowing());
		assertEquals(NAME, ((EditText) dialog.findViewById(R.id.quatavia_sdk_input_name_edit)).getText().toString());
		// Back closes the name dialog without sending anything.
		pressBack(dialog);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rankListShowsLocalThenServerTabs() throws Exception {
		addScore("350");
		// Closes the name dialog so only the rank list opened below is checked.
		pressBack(ShadowDialog.getLatestDialog());
		click(null, R.id.see_ranklist);
		final Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof RankListDialog && dialog.isShowing());
		final ListView list = (ListView) dialog.findViewById(R.id.quatavia_sdk_ranklist);
		final View prompt = dialog.findViewById(R.id.quatavia_sdk_ranklist_prompt);
		final View loading = dialog.findViewById(R.id.quatavia_sdk_loading);
		// The dialog opens on the local tab, which shows the table addScore saved.
		waitFor(() -> loading.getVisibility() == View.GONE);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Player", row(list, 0, R.id.quatavia_sdk_ranklist_user));
		assertEquals("350", row(list, 0, R.id.quatavia_sdk_ranking));
		// Ranks are counted from 1.
		assertEquals("1", row(list, 0, R.id.quatavia_sdk_rank));

		// Nobody has sent a score yet: the server's list is empty and the prompt shows.
		click(dialog, R.id.quatavia_sdk_ranklist_month);
		waitFor(() -> loading.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, prompt.getVisibility());
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("No scores yet", ((TextView) prompt).getText().toString());

		// Sent straight to the server, without the dialog, so the server lists have rows.
		RankApi.updateScore("500", "1", "Amy");
		RankApi.updateScore("900", "1", "Zed");
		// Both tabs list by score, highest first, with ranks 1 and 2.
		for (int tab : new int[] {R.id.quatavia_sdk_ranklist_world, R.id.quatavia_sdk_ranklist_week}) {
			click(dialog, tab);
			waitFor(() -> loading.getVisibility() == View.GONE);
			assertEquals(2, list.getAdapter().getCount());
			assertEquals(View.GONE, prompt.getVisibility());
			assertEquals("Zed", row(list, 0, R.id.quatavia_sdk_ranklist_user));
			assertEquals("900", row(list, 0, R.id.quatavia_sdk_ranking));
			assertEquals("Amy", row(list, 1, R.id.quatavia_sdk_ranklist_user));
			assertEquals("2", row(list, 1, R.id.quatavia_sdk_rank));
		}
		// Loaded lists are kept: going back to World and Local asks nothing again.
		click(dialog, R.id.quatavia_sdk_ranklist_world);
		assertEquals("Zed", row(list, 0, R.id.quatavia_sdk_ranklist_user));
		click(dialog, R.id.quatavia_sdk_ranklist_local);
		assertEquals("Player", row(list, 0, R.id.quatavia_sdk_ranklist_user));
		// Month, World and Week each asked once; the second World visit and Local asked nothing,
		// so the count is 3.
		assertEquals(3, GameServer.requests("/UserRank/rankForDate").size());

		click(dialog, R.id.quatavia_sdk_ranklist_go_back);
		assertFalse(dialog.isShowing());
		click(null, R.id.see_ranklist);
		// The button opens a new dialog each time, not the closed one.
		assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void onlyScoresAboveTheTenthEnterTheLocalTable() {
		// Ten scores, 100 to 1000, fill the local table.
		for (int score = 100; score <= 1000; score += 100) {
			addScore(String.valueOf(score));
		}
		assertEquals(10, localRows().size());
		// 50 is below the tenth score, 100, so it is refused and the table is unchanged.
		addScore("50");
		assertEquals("Your score is not in the top ten", ShadowToast.getTextOfLatestToast());
		// After a second 100 the table still holds ten rows, with 100 last.
		addScore("100");
		List rows = localRows();
		assertEquals(10, rows.size());
		assertEquals("100", ((Map) rows.get(9)).get("score"));
		// 150 beats the tenth score, drops the lowest row and lands last, while 1000 stays first.
		addScore("150");
		rows = localRows();
		assertEquals(10, rows.size());
		assertEquals("150", ((Map) rows.get(9)).get("score"));
		assertEquals("1000", ((Map) rows.get(0)).get("score"));
	}
}
