/*
 * Lets the player reveal cells of FirstActivity's grid by tapping. A tap flips a cell only when
 * that cell is not animating, no flip holds the shared GameConfig lock, and initialIndex is still
 * below 4.
 */
package com.beltevo.zhiduoshao;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lanvotro.GameConfig;

final class FirstItemClickListener implements OnItemClickListener {

	private FirstActivity activity;

	FirstItemClickListener(FirstActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterView, View v,
			int position, long id) {
		if (!GameConfig.animating[position]
				&& !GameConfig.locked
				&& activity.initialIndex < 4) {
			// Both flags are set before the flip, so any tap during the flip fails the check
			// above.
			GameConfig.animating[position] = true;
			GameConfig.locked = true;

			activity.flipper.flip(v, activity.secImages[position],
					activity.tiles[position], position);
			activity.initialIndex++;
		}
	}

}
