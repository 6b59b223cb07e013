// Stand-in for the picture template share task: the same fetch of the default messages as TemplateShareTask.
package com.umeng.api.share;

import android.content.Context;

import java.util.Map;

final class PictureTemplateShareTask extends TemplateShareTask {
	PictureTemplateShareTask(Map dict, Context context) {
		super(dict, context);
	}
}
