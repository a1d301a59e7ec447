/*
 * Draws string resources onto a copy of a background image.
 */
package eight.ball.pool.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GLFont {

	/**
	 * Must be set before getImage is called; the surface view sets it in its constructor.
	 */
	public static Resources r; // 由视图设置

	// 在背景图上写字，第i个字符串写在 (xs[i] * 宽, ys[i] * 高)
	public static Bitmap getImage(int bgResId, int[] stringIds, Paint[] paints,
			float[] xs, float[] ys) {
		// Decoded resources may be immutable, so a mutable ARGB copy is made for the Canvas.
		Bitmap bmp = BitmapFactory.decodeResource(r, bgResId).copy(
				Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(bmp);
		for (int i = 0; i < stringIds.length; i++) {
			// Positions are fractions of the image, with y as the text baseline: xs 0.5 on a
			// 200-pixel-wide image gives x 100. Every array needs at least stringIds.length
			// entries.
			canvas.drawText(r.getString(stringIds[i]), xs[i] * bmp.getWidth(),
					ys[i] * bmp.getHeight(), paints[i]);
		}
		return bmp;
	}
}
