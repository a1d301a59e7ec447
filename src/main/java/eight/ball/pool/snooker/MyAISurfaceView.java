/*
 * Pool view used for mode 2; it adds nothing to its parent.
 */
package eight.ball.pool.snooker;

public class MyAISurfaceView extends MySurfaceView {

	public MyAISurfaceView(GameActivity activity) {
		super(activity);
	}
}
