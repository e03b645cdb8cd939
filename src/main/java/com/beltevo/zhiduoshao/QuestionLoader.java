/*
 * Reads one quiz question for a level from the question table, through the static dbHelper, which
 * must be assigned before loadQuestion is called or the call throws NullPointerException.
 * loadQuestion queries by level and stores the first matching row's text, four options and
 * rightanswer in a new instance. It then closes the cursor and the database. The getters only
 * return those stored values.
 */
package com.beltevo.zhiduoshao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Holds one question row. It can only be built through loadQuestion, because the constructor is
 * private.
 */
public final class QuestionLoader {

	private static String TAG = "Question";
	private String questionText;
	private String answerA;
	private String answerB;
	private String answerC;
	private String answerD;
	/**
	 * Holds the rightanswer column. SecondActivity compares it with the tapped option's tag, A to
	 * D.
	 */
	private String rightAnswer;
	/**
	 * This one helper is shared by every loadQuestion call.
	 */
	public static QuestionDbHelper dbHelper;

	private QuestionLoader() {
	}

	public static QuestionLoader loadQuestion(Context context, int level) {
		QuestionLoader questionInfo = new QuestionLoader();
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		Cursor cursor = database.query("question", new String[] { "level","question", "answer_a",  "answer_b", "answer_c","answer_d","rightanswer" }, "level=?",
				new String[] { String.valueOf(level) }, null, null, null);
		// If a level has several rows, only the first is used. A level with no row, such as a
		// level number past the loaded data, throws IllegalArgumentException naming that level.
		if ((cursor != null) && (cursor.moveToNext())){
			Log.i(TAG, "cursor不为空");
				String question = cursor.getString(cursor
						.getColumnIndex("question"));
				String answer_a = cursor.getString(cursor
						.getColumnIndex("answer_a"));
				String answer_c = cursor.getString(cursor
						.getColumnIndex("answer_c"));
				String answer_b = cursor.getString(cursor
						.getColumnIndex("answer_b"));
				String answer_d = cursor.getString(cursor
						.getColumnIndex("answer_d"));
				String rightanswer = cursor.getString(cursor
						.getColumnIndex("rightanswer"));
				questionInfo.questionText = question;
				questionInfo.answerA = answer_a;
				questionInfo.answerB = answer_b;
				questionInfo.answerC = answer_c;
				questionInfo.answerD = answer_d;
				questionInfo.rightAnswer = rightanswer;
		}else{
			throw new IllegalArgumentException("level=" + level + ",不存在");
		}
		cursor.close();
		// Closing the database here means each call reopens it through
		// dbHelper.getReadableDatabase.
		database.close();
		return questionInfo;
	}

	/**
	 * @return the questionText
	 */
	public final String getQuestionText() {
		return questionText;
	}

	/**
	 * @return the answerA
	 */
	public final String getAnswerA() {
		return answerA;
	}

	/**
	 * @return the answerB
	 */
	public final String getAnswerB() {
		return answerB;
	}

	/**
	 * @return the answerC
	 */
	public final String getAnswerC() {
		return answerC;
	}

	/**
	 * @return the answerD
	 */
	public final String getAnswerD() {
		return answerD;
	}

	/**
	 * @return the rightAnswer
	 */
	public final String getRightAnswer() {
		return rightAnswer;
	}
}
