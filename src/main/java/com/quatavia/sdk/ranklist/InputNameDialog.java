/*
 * Dialog that asks the player for a name before their score is submitted. onCreate puts the name
 * field into RankManager's static nameEdit, where NameLengthFilter reads it. It then pre-fills any
 * saved name and wires the submit image to onClick. A valid submit saves the name, writes it into
 * the local score row, sends the score through RankApi and opens the rank list. The shared
 * IS_SHOW_INPUTNAME flag is set in onCreate and cleared on clicks and on back; ShowInputNameTask
 * checks it before opening a dialog.
 */
package com.quatavia.sdk.ranklist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.quatavia.sdk.api.RankApi;
import com.quatavia.sdk.util.SdkConfig;

final class InputNameDialog extends Dialog implements OnClickListener {
	final RankManager owner;

	public InputNameDialog(RankManager rankManager, Context context,

	int theme) {
		super(context, theme);
		this.owner = rankManager;
	}

	public InputNameDialog(RankManager rankManager, Context context) {
		// Without a theme argument the platform input-method theme is used.
		super(context, android.R.style.Theme_InputMethod);
		this.owner = rankManager;
	}

	public final void onClick(View v) {
		com.quatavia.sdk.util.SdkConfig.getInstance().IS_SHOW_INPUTNAME = false;
		// Only the submit view is given this listener in onCreate; an empty name or a zero score
		// keeps the dialog open and shows a toast instead.
		if (v.getId() == SdkConfig.getInstance().getResId("id",
				"quatavia_sdk_input_name_submit")) {

			owner.submitView
					.setBackgroundResource(SdkConfig.getInstance().getResId(
							"drawable", "quatavia_sdk_input_name_ok_ck"));

			String candidateName = RankManager.nameEdit.getText().toString();
			if (candidateName == null || candidateName.length() == 0) {
				Toast.makeText(
						owner.activity,
						SdkConfig.getInstance().getResId("string",
								"ranklist_input_username"),
						Toast.LENGTH_LONG).show();
			} else {
				if (owner.score == 0) {
					Toast.makeText(owner.activity, "您暂无得分，请得分后再次提交",
							Toast.LENGTH_LONG).show();
				} else {
					// Must run before showRankList below, which passes SdkConfig.USERNAME, the
					// value set here.
					owner.setUserName(candidateName, owner.activity);

					dismiss();

					owner.update(candidateName,
							SdkConfig.getInstance().SCORE_SQL_ID);

					RankApi.updateScore(owner.score + "", SdkConfig
							.getInstance().GAME_ID, candidateName);

					SdkConfig.getInstance().IS_SUBMITED = true;
					new RankListController().showRankList(owner.activity,
							SdkConfig.getInstance().USERNAME);
				}
			}

		}

	}

	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(SdkConfig.getInstance().getResId("layout",
				"quatavia_input_name"));

		com.quatavia.sdk.util.SdkConfig.getInstance().IS_SHOW_INPUTNAME = true;
		RankManager.nameEdit = (EditText) findViewById(SdkConfig.getInstance().getResId(
				"id", "quatavia_sdk_input_name_edit"));
		final InputFilter[] filters = { new NameLengthFilter() };
		RankManager.nameEdit.setFilters(filters);
		// Loads a saved name from preferences into SdkConfig.USERNAME when memory holds none, so
		// the check below can pre-fill the field.
		owner.getUserName(owner.activity);

		if (SdkConfig.getInstance().USERNAME != null
				&& SdkConfig.getInstance().USERNAME.length() > 0) {
			RankManager.nameEdit.setText(SdkConfig.getInstance().USERNAME);
		}

		owner.submitView = (ImageView) findViewById(SdkConfig.getInstance()
				.getResId("id", "quatavia_sdk_input_name_submit"));
		owner.submitView.setBackgroundResource(SdkConfig.getInstance()
				.getResId("drawable", "quatavia_sdk_input_name_ok"));

		owner.submitView.setOnClickListener(this);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			com.quatavia.sdk.util.SdkConfig.getInstance().IS_SHOW_INPUTNAME = false;
			this.dismiss();
		}
		// True is returned for every key, so the dialog reports all key-downs as handled; only
		// back closes it.
		return true;

	}

}
