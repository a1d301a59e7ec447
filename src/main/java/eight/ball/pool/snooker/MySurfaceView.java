/*
 * Default pool table view for mode 0, with a slot for a pot-animation entity.
 */
package eight.ball.pool.snooker;

import eight.ball.pool.dialogdraw.BaseEntity;

public class MySurfaceView extends BaseSurfaceView {

	public BaseEntity jinqiuRender; // 进球动画

	public MySurfaceView(GameActivity activity) {
		super(activity);
	}
}
