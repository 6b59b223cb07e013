/*
 * Checks the recommend dialog, a ShareDialog whose four icons sit in a 2x2 table: SMS, email, a
 * Weibo share popup and feedback. Its texts come from the local server's game config for
 * SdkConfig.GAME_ID and are fetched on a worker each time the dialog opens; games 2 and 3 exercise
 * the fallbacks to string resources. A tap on any icon closes the dialog, so each test reopens it
 * before the next tap. setUp prepares the shared config and starts the server, and tearDown joins
 * workers and puts GAME_ID back.
 */
package com.quatavia.sdk.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.quatavia.sdk.GameSDKActivity;
import com.quatavia.sdk.R;
import com.quatavia.sdk.SdkFacade;
import com.quatavia.sdk.model.ShareContent;
import com.quatavia.sdk.util.SdkConfig;
import com.quatavia.server.GameServer;
import com.umeng.fb.ConversationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	@Before
	public void setUp() throws Exception {
		// Calling create() is enough to give the SdkConfig singleton its context; each test builds
		// its own activity.
		SdkConfig config = SdkConfig.getInstance(Robolectric.buildActivity(Activity.class).create().get());
		// Resets the shared recommend state so texts or flags left by an earlier test do not carry
		// in.
		config.RecommendParameters = new ShareContent();
		config.IS_SHOW_RECOMMEND = false;
		config.GAME_ID = "1";
		GameServer.start(18080);
	}

	@After
	public void tearDown() throws Exception {
		// The recommend texts are fetched on a worker thread each time the dialog opens.
		Await.workers();
		GameServer.stop();
		SdkConfig.getInstance().GAME_ID = "1"; // as the other tests find it
	}

	/**
	 * Runs the work posted to the main looper, such as dialog shows and dismissals.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fails unless SdkFacade.recommend leaves a ShareDialog that is showing as the latest dialog.
	 */
	private static Dialog open(Activity activity) {
		SdkFacade.recommend(activity);
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
		return dialog;
	}

	/**
	 * Index i is row i/2 and column i%2: 0 is SMS at (0,0), 1 is email at (0,1), 2 is Weibo at
	 * (1,0) and 3 is feedback at (1,1); every tap must dismiss the dialog.
	 */
	private static void tapIcon(Dialog dialog, int index) {
		TableLayout table = (TableLayout) dialog.findViewById(R.id.quatavia_sdk_share_table);
		((TableRow) table.getChildAt(index / 2)).getChildAt(index % 2).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void recommendButtonShowsFourIconsAndSendsServerTexts() {
		// The recommend button of GameSDKActivity opens the same dialog without going through
		// SdkFacade.
		GameSDKActivity activity = Robolectric.buildActivity(GameSDKActivity.class).setup().get();
		activity.findViewById(R.id.recommend_button).performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ShareDialog && dialog.isShowing());
		TableLayout table = (TableLayout) dialog.findViewById(R.id.quatavia_sdk_share_table);
		assertEquals(2, table.getChildCount());
		assertEquals(2, ((TableRow) table.getChildAt(0)).getChildCount());
		assertEquals(2, ((TableRow) table.getChildAt(1)).getChildCount());

		tapIcon(dialog, 0);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:", sms.getDataString());
		// For game 1 the server's config supplies the SMS body.
		assertEquals("Come and play Doodle Jumper with me!", sms.getStringExtra("sms_body"));

		// The SMS tap closed the dialog, so it is opened again for email.
		tapIcon(open(activity), 1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The email is wrapped in a chooser; the send intent itself is the chooser's EXTRA_INTENT.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("Doodle Jumper", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("I am playing Doodle Jumper, come and jump with me!", email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void withoutServerTextsSmsAndEmailUseTheDefaultStrings() throws Exception {
		SdkConfig.getInstance().GAME_ID = "2"; // the server has no configs for this game
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		tapIcon(open(activity), 0);
		assertEquals(activity.getString(R.string.recommend_sms_content),
				shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
		// Only one config request has been made, the one for the open; the tap itself fetched
		// nothing.
		assertEquals(1, GameServer.requests("/ConfigInfo/getGameConfigInfo").size());

		tapIcon(open(activity), 1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(activity.getString(R.string.recommend_email_chose), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(activity.getString(R.string.recommend_email_tittle), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.recommend_email_context), email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void serverTextsWithoutBodiesUseTheDefaultBodies() throws Exception {
		SdkConfig.getInstance().GAME_ID = "3"; // its configs have subjects only
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog dialog = open(activity);
		Await.workers(); // the server's texts are in
		tapIcon(dialog, 0);
		assertEquals(activity.getString(R.string.recommend_sms_content),
				shadowOf(activity).getNextStartedActivity().getStringExtra("sms_body"));
		tapIcon(open(activity), 1);
		Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Game 3 has a subject from the server but no body, so the body falls back to the string
		// resource.
		assertEquals("Jump with me", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.recommend_email_context), email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void weiboOpensSharePopupFeedbackOpensConversationCloseAndBackClose() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		tapIcon(open(activity), 2);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Tapping Sina closes the popup; the sign-in then fails against the service and reports
		// through a toast from a worker, which is why the check polls.
		popup.getContentView().findViewById(R.id.btnToSina).performClick();
		idle();
		assertFalse(popup.isShowing());
		// The sign-in service refuses: the user is told the authorisation failed.
		String failed = activity.getString(R.string.umeng_share_snsservice_oauthFailed);
		assertTrue(Await.until(() -> failed.equals(ShadowToast.getTextOfLatestToast())));

		tapIcon(open(activity), 3);
		// The feedback icon starts the conversation activity.
		assertEquals(ConversationActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		Dialog dialog = open(activity);
		// Both the close button and the back key dismiss the dialog, and the final open shows that
		// a dismissal does not stop it from opening again.
		dialog.findViewById(R.id.quatavia_sdk_share_close).performClick();
		idle();
		assertFalse(dialog.isShowing());

		dialog = open(activity);
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		assertFalse(dialog.isShowing());
		open(activity); // and it opens again
	}
}
