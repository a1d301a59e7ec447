/*
 * Loads saved settings into static flags, picks the table view from the intent's mode and starts
 * looping background music. The menu key pauses play and requests the settings dialog. The save
 * methods write the current static flags back to the "setting" preferences.
 */
package eight.ball.pool.snooker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import eight.ball.pool.R;
import eight.ball.pool.view.MyDialogForClick;

public class GameActivity extends Activity {

	public BaseSurfaceView view;
	public MediaPlayer player; // 背景音乐
	private SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before any view is built, so views see the saved values from their first frame.
		sp = getSharedPreferences("setting", MODE_PRIVATE);
		Constant.musicFlag = sp.getBoolean("music", true);
		Constant.soundFlag = sp.getBoolean("sound", true);
		BaseSurfaceView.isReticle = sp.getBoolean("reticle", true);
		// 0 台球，1 斯洛克，2 台球人机，3 斯洛克人机
		switch (getIntent().getIntExtra("mode", 0)) {
		case 1:
			view = new MySnokerView(this);
			break;
		case 2:
			view = new MyAISurfaceView(this);
			break;
		case 3:
			view = new MyAISnokerView(this);
			break;
		default:
			view = new MySurfaceView(this);
		}
		setContentView(view);
		player = MediaPlayer.create(this, R.raw.music);
		player.setLooping(true);
		playMusic();
	}

	@Override
	protected void onDestroy() {
		// Frees the player created in onCreate.
		player.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			view.isPause = true;
			view.showDialog(1);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void playMusic() {
		if (Constant.musicFlag) {
			// start resumes from the paused position instead of restarting.
			player.start();
		} else if (player.isPlaying()) {
			player.pause();
		}
	}

	public void saveEffect() {
		sp.edit().putBoolean("music", Constant.musicFlag)
				.putBoolean("sound", Constant.soundFlag).apply();
	}

	public void saveReticle() {
		sp.edit().putBoolean("reticle", BaseSurfaceView.isReticle).apply();
	}

	public void showExitDialog() {
		new MyDialogForClick(this, R.layout.result) {
			@Override
			public void onClick(View v) {
				// 左边按钮退出游戏，右边按钮关闭对话框
				if (v.getId() == R.id.button2) {
					finish();
				}
				dismiss();
			}
		}.show();
	}
}
