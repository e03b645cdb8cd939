/*
 * Fills the question database by running the question.sql asset line by line. The run happens once
 * per install, tracked by the FIRST flag in the default preferences. SQLiteOpenHelper calls
 * onCreate when the database file does not exist, and the flag then decides whether the script
 * runs.
 */
package com.beltevo.zhiduoshao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class QuestionDbHelper extends SQLiteOpenHelper {

	private Context context;

	public QuestionDbHelper(Context context) {
		// The database is named question at version 1. Because onUpgrade is empty, raising the
		// version alone changes no tables.
		super(context, "question", null, 1);
		this.context = context;
	}

	public final void onCreate(SQLiteDatabase db) {
		boolean created = PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean("FIRST", false);
		if (!created) {
			InputStream inputStream = null;
			try {
				inputStream = context.getAssets().open("question.sql");
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream));

				String line = null;
				// Each line must hold one complete SQL statement, because execSQL receives the
				// lines one at a time. A read error stops the script part-way.
				while ((line = reader.readLine()) != null) {
					db.execSQL(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (inputStream != null)
						inputStream.close();
				} catch (IOException closeError) {
					closeError.printStackTrace();
				}
			}
			// The flag is set even after an IOException, so the script is not run again on a later
			// create.
			PreferenceManager.getDefaultSharedPreferences(context).edit()
					.putBoolean("FIRST", true).commit();
			Log.d("数据库", "创建成功");
		} else {
			Log.d("数据库", "已存在");
		}
	}

	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
