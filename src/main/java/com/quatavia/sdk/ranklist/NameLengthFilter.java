package com.quatavia.sdk.ranklist;

import android.text.InputFilter;
import android.text.Spanned;

import com.quatavia.sdk.util.SdkConfig;

/**
 * 按 MAX_NAME 限制昵称长度，单字节以外的字符计为2
 */
public final class NameLengthFilter implements InputFilter {

	/**
	 * remaining is the weight still free. Example: with MAX_NAME 10 and the text "ab中" (weight 4),
	 * remaining is 6. Returning "" rejects the input, null accepts it, and otherwise the leading
	 * characters whose weight fits in remaining are kept.
	 */
	public final CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int destinationStart, int destinationEnd) {
		int remaining = SdkConfig.getInstance().MAX_NAME
				- getWordCount(RankManager.nameEdit.getText().toString());

		if (remaining <= 0) {
			return "";
		} else {
			if (remaining >= getWordCount(source.subSequence(start, end).toString())) {
				return null;
			} else {
				int keep = start;
				while (getWordCount(source.subSequence(start, keep + 1).toString()) <= remaining) {
					keep++;
				}
				return source.subSequence(start, keep);
			}
		}

	}

	/**
	 * Code points 0-255 count 1 and others count 2. A supplementary character is visited at both
	 * halves, so it counts 4.
	 */
	public final int getWordCount(String str) {
		int length = 0;
		for (int i = 0; i < str.length(); i++) {
			int codePoint = Character.codePointAt(str, i);
			if (codePoint >= 0 && codePoint <= 255) {
				length++;
			} else {
				length += 2;
			}
		}
		return length;
	}

}
