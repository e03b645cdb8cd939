/*
 * Question screen for the current level. It reads passLevel and rightcount from the "config"
 * preferences, loads that level's question and four choices through QuestionLoader, and cuts the
 * level's picture into gsize by gsize tiles for the grid. Four flip images are scaled to the same
 * tile size. Depending on the saved isZiChecked flag, the grid gets either a layout-animation
 * listener or an item-click listener. Tapping a choice compares its letter tag with the right
 * answer, colours it green or red, and blocks further answers; the Go text returns to
 * JianActivity.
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
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.prividex.CardFlipper;
import com.pelroza.IconRes;
import com.dranevia.TouchRippleView;
import com.lanvotro.GameConfig;

import tv.z44e2.cc4e77.R;

public class FirstActivity extends Activity implements View.OnClickListener {
		
	/**
	 * Holds the question for passLevel; its text, choices and right answer are copied into the
	 * string fields below once, in onCreate.
	 */
	private QuestionLoader questionSet;// 加载题库
	private String questText = ""; // 问题
	private String answa = "";
	private String answb = "";
	private String answc = "";
	private String answd = "";
	/**
	 * onClick compares this with the tag "A" to "D" of the tapped choice, so only a value equal to
	 * one of those letters can ever count as correct.
	 */
	private String answ = "";
	/**
	 * Set after the first answer, so later taps on any choice are ignored for the rest of this
	 * screen.
	 */
	private boolean isSelect = false; // 设置布尔值来判断该题是否已做

	int rightCount = 0; // 玩家答对题目数
	/**
	 * passLevel记录当前在第几关了, 初始值从配置文件里读取
	 */
	int passLevel; // 标志第几关

	/**
	 * Receives message 0 one second after an answer; both exit paths remove that message so it is
	 * not delivered after leaving.
	 */
	private Handler handler = new FirstHandler(this) ;
	
	GridView gridView;
	
	private Bitmap image;

	/**
	 * Read from isZiChecked with default true; it chooses between the grid's layout-animation
	 * listener and a plain item-click listener.
	 */
	private boolean isChecked = false; // 布局动画标识---自动
	
	/**
	 * gsize 取自 GameConfig.gridSize, 图片分为 gsize * gsize 片
	 */
	int gsize = GameConfig.gridSize;

	private int imgwidth;
	private int imgheight;
	Bitmap[] tiles; // 拼图被分割的小块
	private int tileSize; // 方块的宽
	/**
	 * Loaded from cc01 to cc04, then rescaled in place to tileSize so they match the picture
	 * tiles.
	 */
	Bitmap[] secImages = new Bitmap[4]; // 四张翻转的图片
	SharedPreferences prefs;
	CardFlipper flipper ;
	int initialIndex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);// 获取对象
		flipper = new CardFlipper();
		// 获取passLevel这个名字,如果没有得到就返回默认值 1
		passLevel = prefs.getInt("passLevel", 1);
		rightCount = prefs.getInt("rightcount", 0);
		// 加载题库,并且获取问题和问题选项、答案
		questionSet = QuestionLoader.loadQuestion(getApplicationContext(), passLevel);
		questText = questionSet.getQuestionText();
		answa = questionSet.getAnswerA();
		answb = questionSet.getAnswerB();
		answc = questionSet.getAnswerC();
		answd = questionSet.getAnswerD();
		answ = questionSet.getRightAnswer();
		
		isChecked = prefs.getBoolean("isZiChecked", true);// 设置是否动画
		// 获取问题选项的TextView
		TextView questiontv, questiona, questionb, questionc, questiond;

		questiontv = (TextView) findViewById(R.id.mian_question_wen);
		// Wraps the TextView in a frame with a press overlay; the view keeps its id and the
		// listeners set later in this method.
		new TouchRippleView(this, questiontv);
		
		questiona = (TextView) findViewById(R.id.mian_question_A);
		new TouchRippleView(this, questiona);
		
		questionb = (TextView) findViewById(R.id.mian_question_B);
		new TouchRippleView(this, questionb);
		
		questionc = (TextView) findViewById(R.id.mian_question_C);
		new TouchRippleView(this, questionc);
		
		questiond = (TextView) findViewById(R.id.mian_question_D);
		new TouchRippleView(this, questiond);
		
		// 获取go 按钮,并设置它的监听
		TextView endText = (TextView) findViewById(R.id.endText);
		endText.setOnClickListener(this);

		gridView = (GridView) findViewById(R.id.cai_grid);

		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));	//此处设置按到选项时背景是透明颜色
		gridView.setAdapter(new FirstGridAdapter(this));
		// 加载四张翻转的图片
		secImages[0] = BitmapFactory.decodeResource(getResources(), R.drawable.cc01);
		secImages[1] = BitmapFactory.decodeResource(getResources(), R.drawable.cc02);
		secImages[2] = BitmapFactory.decodeResource(getResources(), R.drawable.cc03);
		secImages[3] = BitmapFactory.decodeResource(getResources(), R.drawable.cc04);
		
		gridView.setClickable(true);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 按屏幕较短的一边计算方块的宽, 方块之间留 10 像素
		if(dm.widthPixels < dm.heightPixels){
			// Example: a 720-pixel-wide portrait screen with gsize 2 gives (720 - 10) / 2 = 355,
			// so two tiles plus one 10-pixel gap fill the width.
			this.tileSize = (dm.widthPixels - 10 * (gsize - 1)) / gsize;
		}else{
			this.tileSize = (dm.heightPixels - 10 * (gsize - 1)) / gsize;
		}
		// 获取内置图片
		Bitmap mbitmap = BitmapFactory.decodeResource(this.getResources(), IconRes.iconIds[passLevel - 1]);
		// The level picture is used at a fifth of its size before cutting. Index passLevel - 1
		// stays within the 32 icons because JianActivity's start button opens this screen only
		// while passLevel is below 32.
		image = Bitmap.createScaledBitmap(mbitmap, mbitmap.getWidth() / 5, mbitmap.getHeight() / 5, false);
		imgheight = image.getHeight();
		imgwidth = image.getWidth();
		tiles = new Bitmap[gsize * gsize];
		// Must come after tileSize, image, imgwidth, imgheight and tiles are set, since splitImage
		// reads all of them.
		this.splitImage();
		// 四张翻转的图片缩放到方块大小
		int len = secImages.length; // 4
		for (int i = 0; i < len; i++) {
			
			secImages[i] = Bitmap.createScaledBitmap(secImages[i], tileSize, tileSize, true);
			
		}
		
		questiontv.setText(questText); // 设置问题
		questiona.setText(answa);
		// These letter tags are what onClick compares with the right answer.
		questiona.setTag("A");
		questiona.setOnClickListener(this);
		questionb.setText(answb);
		questionb.setOnClickListener(this);
		questionb.setTag("B");
		questionc.setText(answc);
		questionc.setOnClickListener(this);
		questionc.setTag("C");
		questiond.setText(answd);
		questiond.setOnClickListener(this);
		questiond.setTag("D");
		
		if (isChecked) {
			// 监听gridview的布局动画
			gridView.setLayoutAnimationListener(new FirstAnimationListener(this));
		} else {
			gridView.setOnItemClickListener(new FirstItemClickListener(this));
		}
	}

	@Override
	public void onClick(View v) {
		// The Go text and the four choices share this listener; any other view reaching here is
		// treated as a choice, so it must carry a letter tag.
		if (v.getId() == R.id.endText) {
			// 返回主界面
			Intent intent = new Intent(FirstActivity.this, JianActivity.class);
			// Drops a pending answer message before leaving, so it cannot arrive after finish.
			handler.removeMessages(0);
			startActivity(intent);
			finish();
		} else if (!isSelect) {
			// 选项 A-D 的作答
			if (v.getTag().toString().equals(answ)) {
				((TextView) v).setTextColor(Color.GREEN);
				rightCount++;
				Toast.makeText(getApplicationContext(), "恭喜你回答正确", Toast.LENGTH_SHORT).show();
			} else {
				((TextView) v).setTextColor(Color.RED);
				Toast.makeText(getApplicationContext(), "很遗憾你回答错误", Toast.LENGTH_SHORT).show();
			}
			isSelect = true;
			// Leaves one second for the colour and toast to show before the handler acts on
			// message 0.
			handler.sendEmptyMessageDelayed(0, 1000);
		}
	}

	/**
	 * 将图片用方块分开
	 */
	private void splitImage() {
		// Needs image, imgwidth, imgheight, tileSize and tiles set first. Tile (x, y) goes to index x
		// + y*gsize, so with gsize 2 the bottom-left tile is 2. Integer division drops leftover
		// edge pixels: width 101 gives tiles 50 wide.
		for (int y = 0; y < gsize; y++) {
			for (int x=0; x < gsize; x++) {
				
				tiles[x + y * gsize] = Bitmap.createBitmap(this.image, (this.imgwidth / gsize) * x,
						(this.imgheight / gsize) * y, this.imgwidth / gsize, this.imgheight / gsize);
				
				tiles[x + y * gsize] = Bitmap.createScaledBitmap(tiles[x + y * gsize], tileSize, tileSize, true);
			}
		}
	}

	/***
	 * 玩家返回时移除延迟消息
	 */
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		handler.removeMessages(0);
	}
}
