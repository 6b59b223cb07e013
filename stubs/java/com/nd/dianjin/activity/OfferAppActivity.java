// Stand-in for the DianJin offer wall screen: the offer service cannot be reached, so the wall is empty.
package com.nd.dianjin.activity;

import android.app.Activity;

public class OfferAppActivity extends Activity {
}
