/*
 * Confirming the exit dialog prints a console line and finishes JianActivity. The pressed button
 * index is not read.
 */
package com.beltevo.zhiduoshao;

import android.content.DialogInterface;

final class JianExitDialogListener implements DialogInterface.OnClickListener {

	private JianActivity activity;

	JianExitDialogListener(JianActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		System.out.println("你点击了确定，确定退出");
		activity.finish();
	}
}
