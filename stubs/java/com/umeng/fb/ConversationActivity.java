// Stand-in for the Umeng feedback conversation screen: an empty screen.
package com.umeng.fb;

import android.app.Activity;

public class ConversationActivity extends Activity {
}
