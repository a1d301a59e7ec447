/*
 * Snooker table view for mode 1, with a slot for a pot-animation entity.
 */
package eight.ball.pool.snooker;

import eight.ball.pool.dialogdraw.BaseEntity;

public class MySnokerView extends BaseSurfaceView {

	public BaseEntity jinqiuRender; // 进球动画

	public MySnokerView(GameActivity activity) {
		super(activity);
	}
}
