/*
 * Flips a tapped cell of SecondActivity's grid from its cover tile to its picture piece. It does
 * so only when that cell is not animating, no flip holds the shared GameConfig lock, and
 * selectedCount is still below 4.
 */
package com.beltevo.zhiduoshao;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.lanvotro.GameConfig;

final class SecondItemClickListener implements OnItemClickListener {

	private SecondActivity activity;

	SecondItemClickListener(SecondActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> adapterView, View v,
			int position, long id) {
		if (!GameConfig.animating[position]
				&& !GameConfig.locked && activity.selectedCount < 4) {

			// Set before the flip so that taps during it fail the check above.
			GameConfig.animating[position] = true;
			GameConfig.locked = true;

			activity.animator.flip(v, activity.tiles[position],
					activity.pieces[position], position);
			activity.selectedCount++;
		}
	}

}
