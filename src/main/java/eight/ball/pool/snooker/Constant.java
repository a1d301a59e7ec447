/*
 * Holds global sound switches and the surface size and scale set by the renderer, and maps GL
 * units to pixels.
 */
package eight.ball.pool.snooker;

public class Constant {

	public static boolean musicFlag = true;
	public static boolean soundFlag = true;
	public static int screenWidth;
	public static int screenHeight;
	public static float viewRadio; // 每个GL单位的像素数

	// GL X 转为距屏幕左边的像素
	public static float getViewX(float x) {
		return screenWidth / 2f + x * viewRadio;
	}

	// GL Y 转为距屏幕下边的像素
	public static float getViewY(float y) {
		// Counted from the bottom, so a touch Y, which counts from the top, equals screenHeight
		// minus this.
		return screenHeight / 2f + y * viewRadio;
	}
}
