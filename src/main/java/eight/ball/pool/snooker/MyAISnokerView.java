/*
 * Snooker view used for mode 3; it adds nothing to its parent.
 */
package eight.ball.pool.snooker;

public class MyAISnokerView extends MySnokerView {

	public MyAISnokerView(GameActivity activity) {
		super(activity);
	}
}
