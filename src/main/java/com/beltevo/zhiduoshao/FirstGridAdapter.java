package com.beltevo.zhiduoshao;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import tv.z44e2.cc4e77.R;

/**
 * One cell per grid position, gsize squared in all. Every call inflates a new view showing
 * secImages[position], since convertView is not reused.
 */
final class FirstGridAdapter extends BaseAdapter {

	private FirstActivity activity;

	FirstGridAdapter(FirstActivity activity) {
		this.activity = activity;
	}

	public final int getCount() {
		return activity.gsize * activity.gsize;
	}

	public final Object getItem(int position) {
		return position;
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = View.inflate(activity, R.layout.grid_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.myImage);

		imageView.setImageBitmap(activity.secImages[position]);
		return view;
	}
}
