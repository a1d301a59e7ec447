/*
 * Tracks a press on a rectangle in screen pixels, with edges counted as inside; a tap counts only
 * when both the press and the release fall inside.
 */
package eight.ball.pool.mybutton;

/**
 * A box in screen pixels, top-left at (x, y).
 */
public class MyButtonSquare {

	private float x, y, w, h;
	private boolean isDown;

	public MyButtonSquare(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	private boolean isIn(float pointX, float pointY) {
		return pointX >= x && pointX <= x + w && pointY >= y && pointY <= y + h;
	}

	public boolean isTouchDown(float pointX, float pointY) {
		return isDown = isIn(pointX, pointY);
	}

	public boolean isTouchUp(float pointX, float pointY) {
		// Clearing isDown on every release stops a later release from counting without a fresh
		// press.
		boolean up = isDown && isIn(pointX, pointY);
		isDown = false;
		return up;
	}
}
