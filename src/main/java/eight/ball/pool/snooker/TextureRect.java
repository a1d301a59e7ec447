/*
 * Draws one texture on a rectangle sized in GL units, centred on the current origin, as a
 * four-vertex triangle strip built once into buffers.
 */
package eight.ball.pool.snooker;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A w x h textured quad centred on the origin.
 */
public class TextureRect {

	private FloatBuffer vertexBuffer;
	private FloatBuffer textureBuffer;
	private int texId;

	public TextureRect(float w, float h, int texId) {
		this.texId = texId;
		// Top-left, bottom-left, top-right, bottom-right forms two strip triangles; 40 by 24 gives
		// corners at ±20, ±12.
		vertexBuffer = toBuffer(new float[] { -w / 2, h / 2, 0, -w / 2, -h / 2, 0,
				w / 2, h / 2, 0, w / 2, -h / 2, 0 });
		// t 0 maps to the top edge, where bitmap rows start, so images stay upright.
		textureBuffer = toBuffer(new float[] { 0, 0, 0, 1, 1, 0, 1, 1 });
	}

	private static FloatBuffer toBuffer(float[] a) {
		// GL pointer calls need direct native-order buffers, at 4 bytes per float.
		FloatBuffer b = ByteBuffer.allocateDirect(a.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		// Rewinding makes GL read from the first value.
		b.put(a).position(0);
		return b;
	}

	public void drawSelf(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public void deleteTextture(GL10 gl) {
		gl.glDeleteTextures(1, new int[] { texId }, 0);
	}
}
