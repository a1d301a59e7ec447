/*
 * Hosts the table's GL renderer and shared game state: ball positions, cue, pause flag and the
 * single GL dialog. Other threads request a dialog by writing volatile flags. The next
 * onDrawFrame, on the GL thread, frees the old dialog, builds the new one and draws it, so
 * textures are touched only where the context is current. While a dialog is shown, every touch
 * goes to it, and the constructor also starts the timing thread.
 */
package eight.ball.pool.snooker;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import eight.ball.pool.R;
import eight.ball.pool.dialogdraw.BaseEntity;
import eight.ball.pool.dialogdraw.SettingDialog;
import eight.ball.pool.dialogdraw.Win;
import eight.ball.pool.util.GLFont;
import eight.ball.pool.view.MyDialogForClick;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BaseSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {

	public static boolean isReticle = true; // 是否显示辅助线
	public GameActivity activity;
	public boolean isPause;
	public Cue cue = new Cue();
	public float[][] ballP = new float[16][2]; // 球的位置，0为白球
	private BaseEntity dialog; // 当前的GL对话框
	private volatile boolean isShow;
	/**
	 * 0 means no request; the next frame consumes the value and resets it.
	 */
	private volatile int newDialog; // 下一帧创建的对话框
	private volatile boolean isCycle;

	public BaseSurfaceView(GameActivity activity) {
		super(activity);
		this.activity = activity;
		// Set before the renderer starts, so dialogs built later on the GL thread can load
		// strings.
		GLFont.r = getResources();
		setRenderer(this);
		initBallP();
		new TimeThread(this).start();
	}

	// 1 设置，4 帮助，6 胜利
	public void showDialog(int id) {
		// Help is a normal Android dialog shown at once; GL dialogs wait for the next frame.
		if (id == 4) {
			new MyDialogForClick(activity, R.layout.help).show();
		} else {
			newDialog = id;
		}
	}

	public void disDialog() {
		// Only stops drawing and touch routing; the textures stay until cycleDialog or a new
		// request.
		isShow = false;
	}

	public void cycleDialog() {
		isCycle = true;
	}

	// 白球放回发球点，其余球摆成三角形
	public void initBallP() {
		ballP[0][0] = -6;
		ballP[0][1] = 0;
		// k runs from 1 to 15 over rows of 1 to 5 balls: row 0 sits at (5, 0), and row 4 at x 7.08
		// with y from -1.2 to 1.2 in steps of 0.6.
		int k = 1;
		for (int row = 0; row < 5; row++) {
			for (int i = 0; i <= row; i++, k++) {
				ballP[k][0] = 5 + row * 0.52f;
				ballP[k][1] = (i - row / 2f) * 0.6f;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (isShow) {
			if (e.getAction() == MotionEvent.ACTION_DOWN) {
				dialog.isTouchDown(e.getX(), e.getY());
			} else if (e.getAction() == MotionEvent.ACTION_UP) {
				dialog.isTouchUp(e.getX(), e.getY());
			}
		}
		// Every event is consumed, and the dialog's boolean results are ignored.
		return true;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0, 0.3f, 0, 1);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		Constant.screenWidth = width;
		Constant.screenHeight = height;
		// For an 800x480 surface this gives 40 pixels per unit.
		Constant.viewRadio = height / 12f; // 屏幕高12个GL单位
		float ratio = width / (float) height;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// At 800x480, x spans -10 to 10 and y spans -6 to 6, with the origin at the centre.
		gl.glOrthof(-6 * ratio, 6 * ratio, -6, 6, -10, 10);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glLoadIdentity();
		// A pending request also frees the current dialog first, including the mask each dialog
		// makes for itself.
		if ((isCycle || newDialog != 0) && dialog != null) {
			dialog.recycle(gl);
			dialog.blackBg.deleteTextture(gl);
			dialog = null;
		}
		// Cleared even when there was no dialog, so a stale request cannot free the next one.
		isCycle = false;
		if (newDialog != 0) {
			// Any id other than 1 builds the win banner.
			dialog = newDialog == 1 ? new SettingDialog(gl, getResources(), this)
					: new Win(getResources(), gl, this);
			dialog.type = newDialog;
			newDialog = 0;
			isShow = true;
		}
		if (isShow) {
			dialog.drawSelf(gl);
		}
	}
}
