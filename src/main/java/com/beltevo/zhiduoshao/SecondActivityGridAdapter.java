/*
 * Feeds SecondActivity's card grid. The count is read from gridSize on every call, and each cell
 * shows that position's entry in tiles, so tiles must hold at least gridSize squared bitmaps.
 */
package com.beltevo.zhiduoshao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import tv.z44e2.cc4e77.R;

/**
 * One cell per grid position, gridSize squared in all, each showing the card back
 * tiles[position].
 */
final class SecondActivityGridAdapter extends BaseAdapter {

	private SecondActivity activity;

	SecondActivityGridAdapter(SecondActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return activity.gridSize * activity.gridSize;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: every call inflates a new cell.
		View view = View.inflate(activity, R.layout.grid_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.myImage);

		imageView.setImageBitmap(activity.tiles[position]);
		return view;
	}
}
