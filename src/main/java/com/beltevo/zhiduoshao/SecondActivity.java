/*
 * Shows one quiz question for the saved level over a grid of picture cells. onCreate loads
 * passLevel and rightcount from the config prefs, fetches the question through QuestionLoader,
 * cuts the level's icon into gridSize by gridSize pieces, scales four cover tiles, and wires the
 * four answer views. Depending on isZiChecked, the grid either flips every cell when its layout
 * animation ends or lets the player flip cells by tapping. The first answer tap scores it and
 * posts a delayed message 0 to SecondHandler, which advances the level; endText goes to
 * JianActivity instead.
 */
package com.beltevo.zhiduoshao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.prividex.CardFlipper;
import com.pelroza.IconRes;
import com.dranevia.TouchRippleView;
import com.lanvotro.GameConfig;

import tv.z44e2.cc4e77.R;

public class SecondActivity extends Activity implements OnClickListener {
	private String questionText = "";
	private String optionA = "";
	private String optionB = "";
	private String optionC = "";
	private String optionD = "";

	private QuestionLoader questionLoader;
	/**
	 * Set by the first answer tap; later option taps are ignored, so only one answer is scored per
	 * question.
	 */
	private boolean answered = false;
	private String rightAnswer;
	CardFlipper animator;
	/**
	 * Read from GameConfig when the activity is constructed. The grid has gridSize squared cells,
	 * and the icon is cut into that many pieces.
	 */
	int gridSize = GameConfig.gridSize;
	private boolean ziChecked;
	/**
	 * Loaded from prefs and incremented on a right answer. SecondHandler saves it under
	 * rightcount.
	 */
	int rightCount;

	SharedPreferences prefs;
	Bitmap[] pieces;
	private int pieceSize;
	private Bitmap sourceBitmap;
	private int sourceImageWidth;
	private int sourceImageHeight;

	/**
	 * Message 0 advances to the next level. onBackPressed and the endText branch remove it, so a
	 * pending advance does not fire after leaving.
	 */
	Handler mHandler = new SecondHandler(this);
	/**
	 * Four cover bitmaps shown before a cell flips to its piece. onCreate scales them to
	 * pieceSize.
	 */
	Bitmap[] tiles = new Bitmap[4];
	int passLevel;
	/**
	 * Tap counter for SecondItemClickListener. It starts at 1 and that listener's limit is 4, so
	 * at most three cells flip by tapping.
	 */
	int selectedCount = 1;

	GridView gridView;

	/**
	 * Cuts sourceBitmap into a row-major grid and scales each piece to a pieceSize square. Integer
	 * division drops leftover pixels: a 203-pixel-wide source with gridSize 2 gives 101-pixel
	 * columns at x 0 and 101, so the last pixel column is never used.
	 */
	private void splitImage() {
		int row = 0;
		int col = 0;
		for (row = 0; row < gridSize; row++) {
			for (col = 0; col < gridSize; col++) {
				// Row-major index: with gridSize 3, row 1 col 2 maps to 5.
				int index = row * gridSize + col;
				pieces[index] = Bitmap.createBitmap(sourceBitmap,
						col * (sourceImageWidth / gridSize), row
								* (sourceImageHeight / gridSize),
						sourceImageWidth / gridSize,
						sourceImageHeight / gridSize);
				// Scaling to a square ignores the piece's own aspect ratio.
				pieces[index] = Bitmap.createScaledBitmap(pieces[index],
						pieceSize, pieceSize, true);
			}
		}
	}

	public void onBackPressed() {
		super.onBackPressed();
		// Drops any pending advance after the normal back handling finishes the activity.
		mHandler.removeMessages(0);
	}
    @Override  
    public void onClick(View v) {  
    	
    	// endText leaves the quiz for JianActivity without scoring. Every other click comes from
    	// an answer view, whose tag A to D is compared with rightAnswer.
    	if(v.getId()==R.id.endText){
    	Intent intent=new Intent(SecondActivity.this, JianActivity.class);
    	//移除跳转消息
   	   mHandler.removeMessages(0);
   	   startActivity(intent);
   	   SecondActivity.this.finish();
    }else{
    if (answered) {
    	
    } else {
    	
    // Only endText and the four tagged answer views register this listener, so a tag is present on
    // this branch.
    if (v.getTag().toString().equals(rightAnswer)) {
    	((TextView) v).setTextColor(Color.GREEN);
		rightCount++;
		
	    Toast toast=Toast.makeText(getApplicationContext(), "恭喜你回答正确",     Toast.LENGTH_SHORT);
        toast.show();
	} else {
		((TextView) v).setTextColor(Color.RED);
        Toast toast=Toast.makeText(getApplicationContext(), "很遗憾你回答错误",     Toast.LENGTH_SHORT);
        toast.show();
	}
    
	answered = true;
	// The one-second delay keeps the toast and text colour visible before SecondHandler moves on.
	mHandler.sendEmptyMessageDelayed(0, 1000);
	
    }
    }}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_main);
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);

		animator = new CardFlipper();

		// The level defaults to 1 on first run. It must be at least 1, because the icon lookup
		// below indexes iconIds[passLevel-1].
		passLevel = prefs.getInt("passLevel", 1);
		rightCount=prefs.getInt("rightcount", 0);
		// Throws IllegalArgumentException if the question table has no row for this level.
		questionLoader = QuestionLoader.loadQuestion(this.getApplicationContext(), passLevel);
		questionText = questionLoader.getQuestionText();
		optionA = questionLoader.getAnswerA();
		optionB = questionLoader.getAnswerB();
		optionC = questionLoader.getAnswerC();
		optionD = questionLoader.getAnswerD();
		rightAnswer = questionLoader.getRightAnswer();
		
	    // Defaults to true, so with no stored choice the cells flip automatically.
	    ziChecked = prefs.getBoolean("isZiChecked",
					true);

		// 初始化
		TextView mian_question_wen = (TextView) findViewById(R.id.mian_question_wen);
		new TouchRippleView(this, mian_question_wen);
		TextView mian_question_a = (TextView) findViewById(R.id.mian_question_A);
		new TouchRippleView(this, mian_question_a);
		TextView mian_question_b = (TextView) findViewById(R.id.mian_question_B);
		new TouchRippleView(this, mian_question_b);
		TextView mian_question_c = (TextView) findViewById(R.id.mian_question_C);
		new TouchRippleView(this, mian_question_c);
		TextView mian_question_d = (TextView) findViewById(R.id.mian_question_D);
		new TouchRippleView(this, mian_question_d);
		 TextView endText = (TextView) findViewById(R.id.endText);
		 endText.setOnClickListener(this);
		gridView = (GridView) this.findViewById(R.id.cai_grid);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gridView.setAdapter(new SecondActivityGridAdapter(this));
		tiles[0] = BitmapFactory.decodeResource(getResources(), R.drawable.cc01);
		tiles[1] = BitmapFactory.decodeResource(getResources(), R.drawable.cc02);
		tiles[2] = BitmapFactory.decodeResource(getResources(), R.drawable.cc03);
		tiles[3] = BitmapFactory.decodeResource(getResources(), R.drawable.cc04); 
		
		gridView.setClickable(true);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Uses the shorter screen side minus a 10-pixel gap between cells. For example, width 720
		// with gridSize 2 gives (720 - 10) / 2 = 355.
		if (dm.widthPixels < dm.heightPixels) {
			pieceSize = (dm.widthPixels - ((gridSize- 1)*10)) / gridSize;
		} else {
			pieceSize = (dm.heightPixels - ((gridSize - 1)*10)) / gridSize;
		}
		
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
				IconRes.iconIds[passLevel-1]);
		// Shrinks the icon to a fifth of each side before cutting; for example, 1000 by 800
		// becomes 200 by 160.
		sourceBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth()/5, bitmap.getHeight()/5,false);
		sourceImageHeight = sourceBitmap.getHeight();
		sourceImageWidth = sourceBitmap.getWidth();
		// Allocated before splitImage, which fills it in row-major order.
		pieces = new Bitmap[gridSize * gridSize];
		splitImage();
		// Cover tiles are scaled to the same pieceSize as the pieces, so both faces of a flip
		// match in size.
		for (int index = 0; index < tiles.length; index++) {
			tiles[index] = Bitmap.createScaledBitmap(tiles[index], pieceSize,
					pieceSize, true);
		}
		mian_question_wen.setText(questionText);
		mian_question_a.setText(optionA);
		// The tags must equal the letters stored in rightanswer for onClick to count an answer as
		// right.
		mian_question_a.setTag("A");
		mian_question_a.setOnClickListener(this);
		mian_question_b.setText(optionB);
		mian_question_b.setOnClickListener(this);
		mian_question_b.setTag("B");
		mian_question_c.setText(optionC);
		mian_question_c.setOnClickListener(this);
		mian_question_c.setTag("C");
		mian_question_d.setText(optionD);
		mian_question_d.setOnClickListener(this);
		mian_question_d.setTag("D");
		// Only one mode is wired. The animation listener flips every cell at once; otherwise taps
		// flip cells one by one.
		if (ziChecked) {
			gridView.setLayoutAnimationListener(new SecondAnimationListener(
					SecondActivity.this));
		} else {
			gridView.setOnItemClickListener(new SecondItemClickListener(
					SecondActivity.this));
		}
	}
}
