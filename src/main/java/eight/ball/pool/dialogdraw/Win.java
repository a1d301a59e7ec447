/*
 * Shows a win banner made of two scissored halves of one texture that slide toward each other,
 * hold, then slide apart. The constructor starts a thread that stops TimeThread timing and waits 2
 * s if the view has a jinqiuRender. It then moves xOffect from -5 to 0 in 0.45 steps every 40 ms,
 * holds 1 s and moves on past 5. Finally it resets the balls, shows the cue and resumes timing.
 * drawSelf reads xOffect every frame and touches are ignored.
 */
package eight.ball.pool.dialogdraw;

import android.content.res.Resources;
import android.opengl.GLES20;

import eight.ball.pool.R;
import eight.ball.pool.snooker.BaseSurfaceView;
import eight.ball.pool.snooker.Constant;
import eight.ball.pool.snooker.MySnokerView;
import eight.ball.pool.snooker.MySurfaceView;
import eight.ball.pool.snooker.TextureRect;
import eight.ball.pool.snooker.TimeThread;

import javax.microedition.khronos.opengles.GL10;

/*  
 *  胜利提示动画
 */
public class Win extends BaseEntity {

	private TextureRect bg;
	/**
	 * volatile because the animation thread writes it while the render thread reads it.
	 */
	private volatile float xOffect;

	public Win(Resources r, GL10 gl, final BaseSurfaceView v) {
		super(r, gl, v);
		// 背景
		bg = getTextureRect(gl, R.drawable.good, 10.8f, 6.6f);
		view = v;
		xOffect = -5;
		new Thread() {

			@Override
			public void run() {
				try {
					TimeThread.isTiming = false;
					if (v.getClass() == MySurfaceView.class) {
						if (((MySurfaceView) v).jinqiuRender != null) {
							Thread.sleep(2000);
						}
					} else {
						if (((MySnokerView) v).jinqiuRender != null) {
							Thread.sleep(2000);
						}
					}

					// From -5, twelve steps reach about 0.4, which the assignment below clamps to
					// 0.
					while (xOffect < 0) {
						xOffect += 0.45f;
						Thread.sleep(40);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				xOffect = 0;
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				while (xOffect < 5) {
					xOffect += 0.45f;
					try {
						Thread.sleep(40);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				Win.this.view.initBallP();
				Win.this.view.cue.setShowCueFlag(true);
				TimeThread.isTiming = true;
				if (type == 6) {
					Win.this.view.disDialog();
					Win.this.view.cycleDialog();
				}
			}
		}.start();
	}

	@Override
	public void drawSelf(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(0, 0, 3.5f);

		blackBg.drawSelf(gl);

		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
		// Top half of the screen: the banner moves right as xOffect grows.
		gl.glScissor(0, Constant.screenHeight / 2, Constant.screenWidth,
				Constant.screenHeight / 2);

		gl.glTranslatef(xOffect, 0, 0.1f);
		bg.drawSelf(gl);
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);

		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
		gl.glScissor(0, 0, Constant.screenWidth, Constant.screenHeight / 2);

		// Moving back by twice xOffect places the bottom half at -xOffect. At xOffect -5 the top
		// copy sits at -5 and the bottom copy at +5, so the two meet at 0.
		gl.glTranslatef(-xOffect * 2, 0, 0.1f);
		bg.drawSelf(gl);

		gl.glPopMatrix();
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);

	}

	@Override
	public boolean isTouchDown(float pointX, float pointY) {
		return false;
	}

	@Override
	public boolean isTouchUp(float pointX, float pointY) {
		return false;
	}

	// 销毁方法
	@Override
	public void recycle(GL10 gl) {
		bg.deleteTextture(gl);
	}

}
