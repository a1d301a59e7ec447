/*
 * Holds whether the cue should be drawn.
 */
package eight.ball.pool.snooker;

public class Cue {

	public boolean showCueFlag = true; // 是否绘制球杆

	public void setShowCueFlag(boolean showCueFlag) {
		this.showCueFlag = showCueFlag;
	}
}
