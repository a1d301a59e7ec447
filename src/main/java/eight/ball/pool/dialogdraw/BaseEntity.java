/*
 * Base for dialogs drawn inside the GL scene instead of as Android windows. The constructor makes
 * a translucent mask quad, and getTextureRect uploads a resource or bitmap as a new texture on the
 * current context. Subclasses draw, handle touches and free their own textures. The owning view
 * deletes blackBg itself after recycle, and all GL work here must run on the renderer thread.
 */
package eight.ball.pool.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import eight.ball.pool.snooker.BaseSurfaceView;
import eight.ball.pool.snooker.TextureRect;

import javax.microedition.khronos.opengles.GL10;

/**
 * 在GL中绘制的对话框
 */
public abstract class BaseEntity {

	public BaseSurfaceView view;
	public TextureRect blackBg; // 半透明黑色遮罩
	public int type;
	private Resources r;

	public BaseEntity(Resources r, GL10 gl, BaseSurfaceView v) {
		this.r = r;
		view = v;
		// One pixel is enough because the texture is stretched over the whole quad.
		Bitmap black = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		black.eraseColor(0x99000000);
		// 40 by 24 GL units covers the 12-unit-high view for aspect ratios up to about 3.3
		// (half-width 20 against 6 times the ratio).
		blackBg = getTextureRect(gl, black, 40, 24);
	}

	public TextureRect getTextureRect(GL10 gl, int resId, float w, float h) {
		return getTextureRect(gl, BitmapFactory.decodeResource(r, resId), w, h);
	}

	public TextureRect getTextureRect(GL10 gl, Bitmap bmp, float w, float h) {
		int[] textures = new int[1];
		gl.glGenTextures(1, textures, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		// The bitmap is recycled right after upload, so callers must not use it again.
		bmp.recycle();
		return new TextureRect(w, h, textures[0]);
	}

	public abstract void drawSelf(GL10 gl);

	public abstract boolean isTouchDown(float pointX, float pointY);

	public abstract boolean isTouchUp(float pointX, float pointY);

	public abstract void recycle(GL10 gl);
}
