/*
 * Draws an animated settings panel over the game, with on/off switches for music and sound
 * effects, a third row that is either an aiming-reticle switch (AI views) or a help control, and
 * an exit control. The constructor copies the current flags from Constant and BaseSurfaceView,
 * bakes the four row labels into the background texture and places touch rectangles in screen
 * pixels. drawSelf slides the panel down and moves each switch knob a step per frame toward its
 * state. isTouchDown passes the press to each visible button, and isTouchUp acts on the first
 * button that reports a release. That action flips the shared global flag and saves it through the
 * activity, and a release outside every button resumes the game and closes the dialog.
 */
package eight.ball.pool.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import eight.ball.pool.R;
import eight.ball.pool.mybutton.MyButtonSquare;
import eight.ball.pool.snooker.BaseSurfaceView;
import eight.ball.pool.snooker.Constant;
import eight.ball.pool.snooker.MyAISnokerView;
import eight.ball.pool.snooker.MyAISurfaceView;
import eight.ball.pool.snooker.TextureRect;
import eight.ball.pool.util.GLFont;

import javax.microedition.khronos.opengles.GL10;

public class SettingDialog extends BaseEntity {

	private boolean isMusic = true;
	private boolean isSound = true;
	private boolean isReticle = true;
	private MyButtonSquare musicBtn; // (-5.8, 4.4 )
	private MyButtonSquare soundBtn; // (-5.8, 2.5 )
	private MyButtonSquare reticleBtn; // (-5.8, 0.1 )
	private MyButtonSquare exitBtn; // ( -7.5, -1.3 ) 4 2
	private MyButtonSquare helpBtn; // ( -7.5, 0.8 ) 4 2
	/**
	 * Covers the whole 6x8 panel, so a release on the panel that misses every other button is
	 * consumed instead of closing the dialog.
	 */
	private MyButtonSquare myBtn; // (-6.4, 1.3) 6 8

	private TextureRect settingbg; // 设置背景
	private TextureRect sound_on; // 开启开关背景
	private TextureRect sound_off; // 关闭开关背景
	private TextureRect sound_ball; // 开关的小球
	private TextureRect exitTB; // 退出OK图片
	private TextureRect helpTB; // 帮助OK图片

	float sx = 0; // 判断台球 与 斯洛克 的偏移量
	/**
	 * True only when the view's class is exactly MyAISurfaceView or MyAISnokerView; it swaps the
	 * help row for the reticle switch.
	 */
	boolean isAI = false; // 判断是否是人机模式
	/**
	 * Vertical slide-in offset: drawSelf lowers it by 0.4 per frame while it is above 0, so from 3
	 * it takes 8 frames and settles near -0.2.
	 */
	private float y_offect = 3; // Y轴，动态变换的值

	/**
	 * Knob x position inside a switch, 0.7 when on and -0.7 when off; drawSelf moves it 0.1 per
	 * frame, so a flip animates over about 14 frames.
	 */
	private float x_music = 0.7f; // 图标在X轴的偏移量
	private float x_sound = 0.7f; // 图标在X轴的偏移量
	private float x_reticle = 0.7f; // 图标在X轴的偏移量

	public SettingDialog(GL10 gl, Resources r, BaseSurfaceView view) {
		super(r, gl, view);
		this.view = view;

		// 获取开关状态
		isMusic = Constant.musicFlag;
		isSound = Constant.soundFlag;
		isReticle = BaseSurfaceView.isReticle;
		// Knobs start at their end positions so opening the dialog does not animate the switches.
		x_music = isMusic ? 0.7f : -0.7f;
		x_sound = isSound ? 0.7f : -0.7f;
		x_reticle = isReticle ? 0.7f : -0.7f;
		// 初始化数据等值
		settingbg = getTextureRect(gl, R.drawable.settingbg, 6, 8);
		sound_on = getTextureRect(gl, R.drawable.sound_on, 2, 0.8f);
		sound_off = getTextureRect(gl, R.drawable.sound_off, 2, 0.8f);
		sound_ball = getTextureRect(gl, R.drawable.baif, 1, 1);

		Paint paint = new Paint();
		Typeface font = Typeface.create("宋体", Typeface.NORMAL);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paint.setTypeface(font);
		paint.setTextSize(31);

		Bitmap bmp = null;
		// Both label sets use the same layout arrays; only the third label differs, reticle for AI
		// views and help otherwise.
		if (view.getClass() == MyAISurfaceView.class
				|| view.getClass() == MyAISnokerView.class) {
			sx = -7.5f;
			isAI = true;
			bmp = GLFont
					.getImage(
							R.drawable.settingbg,
							new int[] { R.string.music, R.string.sound,
									R.string.reticle, R.string.leave },
							new Paint[] { paint, paint, paint, paint },
							new float[] { 0.2f, 0.2f, 0.2f, 0.2f },
							new float[] { 0.18f, 0.42f, 0.65f, 0.89f });
		} else {
			sx = -8;
			bmp = GLFont
					.getImage(
							R.drawable.settingbg,
							new int[] { R.string.music, R.string.sound,
									R.string.help, R.string.leave },
							new Paint[] { paint, paint, paint, paint },
							new float[] { 0.2f, 0.2f, 0.2f, 0.2f },
							new float[] { 0.18f, 0.42f, 0.65f, 0.89f });
		}

		// This replaces the plain background from above with the same image plus the four labels
		// baked in, freeing the plain one's texture first.
		settingbg.deleteTextture(gl);
		settingbg = getTextureRect(gl, bmp, 6, 8); // 设置背景
		// Each rectangle's y is screenHeight minus the converted panel y, turning the upward scene
		// coordinate into a downward screen coordinate.
		myBtn = new MyButtonSquare(Constant.getViewX(-6.4f),
				Constant.screenHeight - Constant.getViewY(1.3f), 6
						* Constant.viewRadio, 8 * Constant.viewRadio);

		musicBtn = new MyButtonSquare(Constant.getViewX(-5.8f),
				Constant.screenHeight - Constant.getViewY(4.4f), 2.5f
						* Constant.viewRadio, 1.5f * Constant.viewRadio);

		soundBtn = new MyButtonSquare(Constant.getViewX(-5.8f),
				Constant.screenHeight - Constant.getViewY(2.5f), 2.5f
						* Constant.viewRadio, 1.5f * Constant.viewRadio);

		reticleBtn = new MyButtonSquare(Constant.getViewX(-5.8f),
				Constant.screenHeight - Constant.getViewY(0.1f), 2.1f
						* Constant.viewRadio, 1.5f * Constant.viewRadio);
		exitBtn = new MyButtonSquare(Constant.getViewX(-7.5f),
				Constant.screenHeight - Constant.getViewY(-1.3f),
				4 * Constant.viewRadio, 2 * Constant.viewRadio);
		helpBtn = new MyButtonSquare(Constant.getViewX(-7.5f),
				Constant.screenHeight - Constant.getViewY(0.8f),
				4 * Constant.viewRadio, 2 * Constant.viewRadio);

		exitTB = getTextureRect(gl, R.drawable.exittb, 1, 1);
		helpTB = getTextureRect(gl, R.drawable.helptb, 1, 1);
	}

	/**
	 * 绘制设置
	 */
	@Override
	public void drawSelf(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 1.7f);
		blackBg.drawSelf(gl);
		if (y_offect > 0)
			y_offect -= 0.4f;
		// Translations accumulate from here on: each switch is placed relative to the previous
		// knob rather than to the panel.
		gl.glTranslatef(-6.0f, 1.6f + y_offect, 0.1f);
		settingbg.drawSelf(gl); // 背景图

		gl.glTranslatef(0, 0.7f, 0);
		if (isMusic) {
			gl.glTranslatef(1.5f, 2.1f, 0.1f);
			sound_on.drawSelf(gl); // 开关的图片
			if (x_music < 0.7f)
				x_music += 0.1f;
			gl.glTranslatef(x_music, 0.0f, 0.1f); // 开关里面的小球
			sound_ball.drawSelf(gl);
		} else {
			gl.glTranslatef(1.5f, 2.1f, 0.1f); // 开关的图片
			sound_off.drawSelf(gl);
			if (x_music > -0.7f)
				x_music -= 0.1f;
			gl.glTranslatef(x_music, 0.0f, 0.1f); // 开关里面的小球
			sound_ball.drawSelf(gl);
		}

		if (isSound) {
			// Subtracting x_music undoes the music knob's offset before stepping down 1.9, so the
			// sound switch stays put while that knob animates.
			gl.glTranslatef(-x_music, -1.9f, -0.1f);
			sound_on.drawSelf(gl); // 开关的图片
			if (x_sound < 0.7f)
				x_sound += 0.1f;
			gl.glTranslatef(x_sound, 0.0f, 0.1f); // 开关里面的小球
			sound_ball.drawSelf(gl);
		} else {
			gl.glTranslatef(-x_music, -1.9f, -0.1f); // 开关的图片
			sound_off.drawSelf(gl);
			if (x_sound > -0.7f)
				x_sound -= 0.1f;
			gl.glTranslatef(x_sound, 0.0f, 0.1f); // 开关里面的小球
			sound_ball.drawSelf(gl);
		}
		if (isAI) {
			if (isReticle) {// 辅助线开
				gl.glTranslatef(-x_sound, -1.9f, -0.1f);
				sound_on.drawSelf(gl); // 开关的图片
				if (x_reticle < 0.7f)
					x_reticle += 0.1f;
				gl.glTranslatef(x_reticle, 0.0f, 0.1f); // 开关里面的小球
				sound_ball.drawSelf(gl);
			} else {
				gl.glTranslatef(-x_sound, -1.9f, -0.1f);
				sound_off.drawSelf(gl);
				if (x_reticle > -0.7f)
					x_reticle -= 0.1f;
				gl.glTranslatef(x_reticle, 0.0f, 0.1f); // 开关里面的小球
				sound_ball.drawSelf(gl);

			}
		} else {
			// Non-AI views draw the help image in the third row instead of a switch, again
			// cancelling the previous knob offset.
			gl.glTranslatef(-x_sound - 0.1f, -1.9f, 0.1f);
			helpTB.drawSelf(gl);
		}

		// Popping here keeps the exit image free of the switch translations; it follows the same
		// slide but sits 2 units lower.
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(-4.65f, 0.6f + y_offect - 2, 1.9f);
		exitTB.drawSelf(gl);
		gl.glPopMatrix();

	}

	/**
	 * 触屏按下监听
	 */
	public boolean isTouchDown(float pointX, float pointY) {
		musicBtn.isTouchDown(pointX, pointY); // 播放音乐的按钮
		soundBtn.isTouchDown(pointX, pointY); // 播放音效的按钮
		exitBtn.isTouchDown(pointX, pointY);
		if (isAI) {
			reticleBtn.isTouchDown(pointX, pointY);
		} else {
			helpBtn.isTouchDown(pointX, pointY);

		}
		myBtn.isTouchDown(pointX, pointY);

		// Always returns false, whether or not a button was hit.
		return false;
	}

	/**
	 * 触屏松开监听
	 */
	public boolean isTouchUp(float pointX, float pointY) {

		// 播放或停止，游戏中的音乐
		if (musicBtn.isTouchUp(pointX, pointY)) {
			// The global flag is flipped before playMusic and saveEffect are called, and the local
			// copy is refreshed so drawSelf animates the knob.
			Constant.musicFlag = !Constant.musicFlag; // 改变播放与否的状态
			isMusic = Constant.musicFlag;
			view.activity.playMusic();
			view.activity.saveEffect();
			return true;
		}

		// 播放或停止，游戏中的音效
		if (soundBtn.isTouchUp(pointX, pointY)) {
			Constant.soundFlag = !Constant.soundFlag; // 改变播放与否的状态
			isSound = Constant.soundFlag;
			view.activity.saveEffect();
			return true;
		}

		if (exitBtn.isTouchUp(pointX, pointY)) {
			view.activity.showExitDialog();
			return true;
		}

		if (isAI) {
			if (reticleBtn.isTouchUp(pointX, pointY)) {
				// The new value is derived from the local copy, not from the static field.
				BaseSurfaceView.isReticle = !isReticle; // 改变辅助线开关的状态
				isReticle = BaseSurfaceView.isReticle;
				view.activity.saveReticle();
				return true;
			}
		} else {
			if (helpBtn.isTouchUp(pointX, pointY)) {
				// Pauses the game and opens dialog 4 on top.
				view.isPause = true;
				view.showDialog(4);
				return true;
			}
		}
		if (myBtn.isTouchUp(pointX, pointY)) {
			return true;
		}
		// 点击设置的背景外面的地方，退出
		view.isPause = false;
		y_offect = 3;
		view.disDialog();
		return false;
	}

	/**
	 * Resets the slide offset so a close from outside this class also replays the slide-in on the
	 * next open.
	 */
	public void disdialog() {
		y_offect = 3;
	}

	// 销毁方法
	public void recycle(GL10 gl) {
		// Frees the six textures this class created.
		settingbg.deleteTextture(gl);
		sound_on.deleteTextture(gl);
		sound_off.deleteTextture(gl);
		sound_ball.deleteTextture(gl);
		exitTB.deleteTextture(gl);
		helpTB.deleteTextture(gl);
	}

}
