/*
 * Item click listener for the games list; its body is empty, so tapping a row does nothing and
 * downloads start only from the row's down view.
 */
package com.quatavia.sdk.share;

import android.view.View;
import android.widget.AdapterView;

final class MoreGameItemClickListener implements
        AdapterView.OnItemClickListener {
    final MoreGameDialog dialog;

    MoreGameItemClickListener(MoreGameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
    }
}
