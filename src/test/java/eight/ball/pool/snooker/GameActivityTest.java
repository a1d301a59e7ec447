/*
 * Robolectric tests that run the real activity against a mock GL10. They cover the settings panel,
 * the help and exit dialogs, the win banner and the click dialog. Each test builds the activity
 * through start, calls the renderer callbacks by hand and taps through real touch dispatch.
 * Constant and BaseSurfaceView flags are reloaded from preferences by every start, but
 * TimeThread.isTiming is not.
 */
package eight.ball.pool.snooker;

import static org.junit.Assert.*;
import static org.mockito.AdditionalMatchers.eq;
import static org.mockito.Mockito.*;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import eight.ball.pool.R;
import eight.ball.pool.dialogdraw.BaseEntity;
import eight.ball.pool.util.GLFont;
import eight.ball.pool.view.MyDialogForClick;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * The mock records every GL call, so verify counts include all frames drawn so far unless
	 * cleared.
	 */
	private GL10 gl = mock(GL10.class);
	private GameActivity activity;
	private BaseSurfaceView view;

	@Before
	public void setUp() {
		// Gives every data source empty media info so that MediaPlayer.create in onCreate can
		// prepare under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0);
	}

	private void start(int mode) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class);
		activity = Robolectric.buildActivity(GameActivity.class, intent.putExtra("mode", mode)).setup().get();
		view = activity.view;
		// With 800x480 the scale becomes 40 pixels per unit, with the centre at pixel (400, 240).
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, 800, 480);
	}

	private void openPanel(int mode) {
		start(mode);
		// The menu key only requests the panel; the frame drawn next builds it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		view.onDrawFrame(gl);
	}

	// taps just inside the top-left corner of a panel button given in GL units
	private void tap(float x, float y) {
		// Example: tap(-5.8, 4.4) lands at x 400 - 232 + 1 = 169 and y 480 - 416 + 1 = 65.
		tapPixels(Constant.getViewX(x) + 1, Constant.screenHeight - Constant.getViewY(y) + 1);
	}

	private void tapPixels(float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void startLoadsSavedSettingsAndPicksView() {
		// commit writes synchronously, so onCreate reads the new values.
		prefs().edit().putBoolean("music", false).putBoolean("reticle", false).commit();
		start(3);
		assertTrue(view instanceof MyAISnokerView);
		assertSame(view, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertFalse(Constant.musicFlag);
		assertTrue(Constant.soundFlag);
		assertFalse(BaseSurfaceView.isReticle);
		assertFalse(activity.player.isPlaying());
	}

	@Test
	public void menuPausesAndPanelSlidesInWithLabels() {
		start(0);
		// Spied after start but before the first frame, because the panel and its labels are built
		// inside onDrawFrame.
		GLFont.r = spy(activity.getResources());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(view.isPause);
		view.onDrawFrame(gl);
		// Expects the panel to appear first at y 4.2 with 8 quads, then sit at y 1.4 on three of
		// the next nine frames.
		verify(gl).glTranslatef(eq(-6f, 1e-4f), eq(4.2f, 1e-4f), eq(0.1f, 1e-4f));
		for (int id : new int[] { R.string.music, R.string.sound, R.string.help, R.string.leave })
			verify(GLFont.r).getString(id);
		verify(gl, times(8)).glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		for (int i = 0; i < 9; i++)
			view.onDrawFrame(gl);
		verify(gl, times(3)).glTranslatef(eq(-6f, 1e-4f), eq(1.4f, 1e-4f), eq(0.1f, 1e-4f));
	}

	@Test
	public void musicSwitchPausesAndRestartsMusicAndSaves() {
		openPanel(0);
		assertTrue(view instanceof MySurfaceView);
		assertTrue(activity.player.isPlaying());
		// Music switch; the second tap restarts playback and saves true.
		tap(-5.8f, 4.4f);
		assertFalse(Constant.musicFlag);
		assertFalse(activity.player.isPlaying());
		assertFalse(prefs().getBoolean("music", true));
		tap(-5.8f, 4.4f);
		assertTrue(activity.player.isPlaying());
		assertTrue(prefs().getBoolean("music", false));
	}

	@Test
	public void soundSwitchFlipsAndSaves() {
		openPanel(0);
		tap(-5.8f, 2.5f);
		assertFalse(Constant.soundFlag);
		assertFalse(prefs().getBoolean("sound", true));
		// Flipping a switch leaves the game paused.
		assertTrue(view.isPause);
	}

	@Test
	public void reticleSwitchInAIViewFlipsAndSaves() {
		openPanel(2);
		assertTrue(view instanceof MyAISurfaceView);
		tap(-5.8f, 0.1f);
		assertFalse(BaseSurfaceView.isReticle);
		assertFalse(prefs().getBoolean("reticle", true));
		// No Android dialog appears for the reticle switch.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void helpShowsHelpDialogAndStaysPaused() {
		openPanel(1);
		tap(-7.5f, 0.8f);
		MyDialogForClick d = (MyDialogForClick) ShadowDialog.getLatestDialog();
		assertEquals(R.layout.help, d.resID);
		assertTrue(d.isShowing());
		assertTrue(view.isPause);
		assertTrue(BaseSurfaceView.isReticle);
	}

	@Test
	public void exitDialogRightClosesLeftFinishes() {
		openPanel(0);
		// Leave button: button1 only dismisses, and button2 finishes the activity.
		tap(-7.5f, -1.3f);
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals(R.layout.result, ((MyDialogForClick) d).resID);
		d.findViewById(R.id.button1).performClick();
		assertFalse(d.isShowing());
		assertFalse(activity.isFinishing());
		tap(-7.5f, -1.3f);
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tapInsidePanelKeepsItOutsideClosesIt() {
		openPanel(0);
		// Lands at (383, 189): one pixel inside the right edge of a 6-unit-wide area starting at x
		// -6.4, which should keep the panel drawing its 8 quads.
		tapPixels(Constant.getViewX(-6.4f) + 6 * Constant.viewRadio - 1,
				Constant.screenHeight - Constant.getViewY(1.3f) + 1);
		assertTrue(view.isPause);
		clearInvocations(gl);
		view.onDrawFrame(gl);
		verify(gl, times(8)).glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		// (601, 241) is outside the panel, which should unpause the game and stop all drawing.
		tap(5, 0);
		assertFalse(view.isPause);
		clearInvocations(gl);
		view.onDrawFrame(gl);
		verify(gl, never()).glDrawArrays(anyInt(), anyInt(), anyInt());
	}

	private long showWin() throws InterruptedException {
		// Moves ball 3 so that a re-rack shows as its x returning.
		view.ballP[3][0] = 0;
		view.cue.setShowCueFlag(false);
		view.showDialog(6);
		view.onDrawFrame(gl);
		// Expects drawing to be clipped to the top half of the 800x480 surface.
		verify(gl).glScissor(0, 240, 800, 240);
		Thread.sleep(200);
		assertFalse(TimeThread.isTiming);
		long t = System.currentTimeMillis();
		// Polls up to 8 seconds for the cue to reappear, which marks the banner's end, and returns
		// how long that took.
		while (!view.cue.showCueFlag && System.currentTimeMillis() - t < 8000)
			Thread.sleep(20);
		Thread.sleep(100);
		return System.currentTimeMillis() - t;
	}

	@Test
	public void winBannerReRacksShowsCueAndIsFreed() throws InterruptedException {
		for (int mode : new int[] { 0, 1 }) {
			start(mode);
			float x = view.ballP[3][0];
			assertTrue(showWin() < 3500);
			assertEquals(x, view.ballP[3][0], 0);
			assertTrue(TimeThread.isTiming);
			clearInvocations(gl);
			view.onDrawFrame(gl);
			// Two texture deletions are expected, blackBg being one, and nothing is drawn, so the
			// banner has freed itself.
			verify(gl, times(2)).glDeleteTextures(anyInt(), any(int[].class), anyInt());
			verify(gl, never()).glDrawArrays(anyInt(), anyInt(), anyInt());
		}
	}

	@Test
	public void winBannerWaitsWhilePotAnimationIsSet() throws InterruptedException {
		start(1);
		((MySnokerView) view).jinqiuRender = mock(BaseEntity.class);
		assertTrue(showWin() > 3500);
		assertTrue(view.cue.showCueFlag);
	}

	@Test
	public void result1DialogHandsBothButtonsToOnClick() {
		start(0);
		List<Integer> clicked = new ArrayList<>();
		MyDialogForClick d = new MyDialogForClick(activity, R.layout.result1) {
			@Override
			public void onClick(View v) {
				clicked.add(v.getId());
			}
		};
		d.show();
		d.findViewById(R.id.button12).performClick();
		d.findViewById(R.id.button22).performClick();
		// Both result1 buttons reach onClick, in click order.
		assertEquals(List.of(R.id.button12, R.id.button22), clicked);
	}
}
