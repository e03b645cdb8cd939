/*
 * Drawable ids for the level pictures, one per level; FirstActivity picks entry passLevel - 1.
 */
package com.pelroza;

import tv.z44e2.cc4e77.R;

public final class IconRes {

	/**
	 * There are 32 entries, kept in the order given rather than by name, so reordering them
	 * changes which picture each level shows.
	 */
	public static int[] iconIds = new int[] {
		R.drawable.a01,R.drawable.a12,R.drawable.a23,R.drawable.a27,R.drawable.a28,
		R.drawable.a29,R.drawable.a30,R.drawable.a31,R.drawable.a32,R.drawable.a02,
		R.drawable.a03,R.drawable.a04,R.drawable.a05,R.drawable.a06,R.drawable.a07,
		R.drawable.a08,R.drawable.a09,R.drawable.a10,R.drawable.a11,R.drawable.a13,
		R.drawable.a14,R.drawable.a15,R.drawable.a16,R.drawable.a17,R.drawable.a18,
		R.drawable.a19,R.drawable.a20,R.drawable.a21,R.drawable.a22,R.drawable.a24,
		R.drawable.a25,R.drawable.a26
	};

}
