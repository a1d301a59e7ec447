/*
 * Counts whole seconds on a daemon thread, skipping seconds while timing is off or the view is
 * paused; an interrupt ends it.
 */
package eight.ball.pool.snooker;

/**
 * 游戏计时线程
 */
public class TimeThread extends Thread {

	public static boolean isTiming = true;
	public int seconds;
	private BaseSurfaceView view;

	public TimeThread(BaseSurfaceView view) {
		this.view = view;
		setDaemon(true);
	}

	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
			if (isTiming && !view.isPause)
				seconds++;
		}
	}
}
