/*
 * List adapter that renders one ranking row per entry. Each item is a Map whose "user" and "score"
 * strings fill the row's name and score text, and the row's position gives its rank. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag.
 */
package com.quatavia.sdk.ranklist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quatavia.sdk.util.SdkConfig;

import java.util.List;
import java.util.Map;

final class RankListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * List of Map entries read live, so callers change what is shown by editing this list and
	 * calling notifyDataSetChanged.
	 */
	private List items;
	final RankListController owner;

	private LayoutInflater inflater;

	RankListAdapter(RankListController rankListController,

	Context context, List items) {
		this.owner = rankListController;
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		Map item = (Map) items.get(position);

		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(SdkConfig.getInstance().getResId(
					"layout", "quatavia_ranklist_items"), null);
			holder.userView = (TextView) convertView
					.findViewById(SdkConfig.getInstance().getResId("id",
							"quatavia_sdk_ranklist_user"));
			holder.scoreView = (TextView) convertView
					.findViewById(SdkConfig.getInstance().getResId("id",
							"quatavia_sdk_ranking"));
			holder.rankView = (TextView) convertView
					.findViewById(SdkConfig.getInstance().getResId("id",
							"quatavia_sdk_rank"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.userView.setText((CharSequence) item.get("user"));
		// The score is cut at its last dot: "1520.0" shows as "1520", while "88" has no dot (index
		// -1) and shows whole.
		final int index = ((String) item.get("score")).lastIndexOf(".");
		String pre = "";
		if (index + 1 > 0) {
			pre = ((String) item.get("score")).substring(0, index + 1 - 1);
		} else {
			pre = (String) item.get("score");
		}

		holder.scoreView.setText(pre);
		// Rank is position plus one, so it follows list order, not a value from the item.
		holder.rankView.setText(String.valueOf(position + 1));
		convertView.setPadding(10, 5, 0, 5);
		return convertView;
	}
}
