/*
 * Add-score button handler: reads the typed score into GameSDKActivity.gameScore and rejects empty
 * or zero input with a toast. Unless SdkConfig marks the score as submitted, it saves the score
 * locally and then opens the name prompt.
 */
package com.quatavia.sdk;

import android.view.View;
import android.widget.Toast;

import com.quatavia.sdk.ranklist.RankManager;
import com.quatavia.sdk.util.SdkConfig;

final class AddScoreClickListener implements View.OnClickListener {
		final GameSDKActivity activity;
		
		AddScoreClickListener(GameSDKActivity activity)
		{
			super();
			this.activity = activity;
			
			
		}

		@Override
		public final void onClick(View view) {
			//从editText中获取输入的积分
			String  inputscore = activity.scoreInput.getText().toString();
			
			// Empty input stops here; non-numeric text throws NumberFormatException from
			// Integer.valueOf below, and this method does not catch it.
			if(inputscore.length()==0){
				//积分为空
				Toast.makeText(activity, "您暂无得分，请得分后再次提交", Toast.LENGTH_LONG).show();
				return;
			}else{
				activity.gameScore= Integer.valueOf(inputscore).intValue();
				
				if(activity.gameScore==0){
					Toast.makeText(activity, "您暂无得分，请得分后再次提交", Toast.LENGTH_LONG).show();
					return;
				}
			}
			
		    if(!SdkConfig.getInstance().IS_SUBMITED){
				// SQLite 处理
				RankManager rankManager = new RankManager();
				// The saved row id goes into SCORE_SQL_ID before the name prompt opens.
				SdkConfig.getInstance().SCORE_SQL_ID = rankManager.saveLocalScore(activity.gameScore,activity);
				SdkConfig.getInstance().IS_SUBMITED = false;
				
				
				SdkFacade.inputUserName(activity,activity.gameScore);
				
			}else{
				Toast.makeText(activity, "分数已提交", Toast.LENGTH_LONG).show();
			}
			
		}

	
}
