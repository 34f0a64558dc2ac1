/*
 * Draws the image as a circle. onDraw turns the drawable into a bitmap, scales it so its shorter
 * side fills the view's shorter side, centers it, and paints a circle with a bitmap shader. It
 * never calls super.onDraw, so ImageView's scaleType has no effect here.
 */
package com.dd.community.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class CircleImageView extends ImageView {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix matrix = new Matrix();

	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Bitmap bitmap = getBitmap(getDrawable());
		// Nothing is drawn when there is no image, or before layout has given the view a size.
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float size = Math.min(getWidth(), getHeight());
		// 图片按短边缩放后居中，裁成圆形
		float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
		// For a 200x100 bitmap in a 50x50 view, scale 0.5 gives 100x50. The translate of (-25, 0)
		// then keeps the middle of the image.
		matrix.setScale(scale, scale);
		matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2,
				(getHeight() - bitmap.getHeight() * scale) / 2);
		// CLAMP repeats edge pixels for anything drawn past the scaled image.
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		// Center and diameter use the view's shorter side, so a wide view shows a centered circle
		// with empty space on both sides.
		canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2, paint);
	}

	private Bitmap getBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		}
		// A BitmapDrawable's own bitmap is used directly, with no copy made.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// 没有自身大小的图（如图片加载器的圆角图）按本控件的大小画
		int w = Math.max(drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth(), 1);
		int h = Math.max(drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight(), 1);
		// Other drawable types get a fresh bitmap on every draw. The Math.max calls above keep
		// each side at least 1 px, because createBitmap rejects a size of 0.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
