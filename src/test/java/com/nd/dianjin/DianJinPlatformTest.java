/*
 * Checks under Robolectric that showOfferWall starts OfferAppActivity, and that consume and
 * getBalance each call the listener back exactly once with DIANJIN_DATASTREAM_OR_NETWORK_ERROR.
 * The listener gathers each status in the order the callbacks arrive, and the main looper is idled
 * before counting so callbacks posted to it have run.
 */
package com.nd.dianjin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nd.dianjin.activity.OfferAppActivity;
import com.nd.dianjin.webservice.WebServiceListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DianJinPlatformTest {

	@Test
	public void callsRunToTheirEndOnAnUnreachableService() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Final so the anonymous listener can add to it; each callback appends one status.
		final List<Integer> statuses = new ArrayList<Integer>();
		WebServiceListener listener = new WebServiceListener() {
			@Override
			public void onResponse(int status, Object result) {
				statuses.add(status);
			}
		};
		DianJinPlatform.initialize(activity, 1, "key");
		DianJinPlatform.showOfferWall(activity, Oriention.VERTICAL);
		// Robolectric records the started intent instead of launching it, so the test reads back
		// which activity showOfferWall asked for.
		Intent wall = shadowOf(activity).getNextStartedActivity();
		assertEquals(OfferAppActivity.class.getName(), wall.getComponent().getClassName());
		DianJinPlatform.consume(activity, "order-1", 10f, 1, listener);
		DianJinPlatform.getBalance(activity, listener);
		// Runs everything queued on the main looper, so both callbacks have arrived before the
		// size is checked; without it the list could still be empty.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, statuses.size());
		assertEquals(DianJinPlatform.DIANJIN_DATASTREAM_OR_NETWORK_ERROR, (int) statuses.get(0));
		assertEquals(DianJinPlatform.DIANJIN_DATASTREAM_OR_NETWORK_ERROR, (int) statuses.get(1));
	}
}
