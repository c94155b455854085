package ru.rennovo.library.utils.span;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
	private final Typeface typeface;

	/**
	 * Creates a TypefaceSpan from the specified {@code family}.
	 *
	 * @param family The font family for this typeface.  Examples include
	 *               "monospace", "serif", and "sans-serif".
	 */
	public CustomTypefaceSpan(String family, Typeface typeface) {
		// The family only reaches the parent. Drawing and measuring use the given typeface.
		super(family);
		this.typeface = typeface;
	}

	/**
	 * Fakes bold or italic only for styles the old paint typeface had but tf lacks. Example: old
	 * BOLD_ITALIC with tf ITALIC fakes BOLD only.
	 */
	private static void applyTypeface(Paint paint, Typeface tf) {
		Typeface old = paint.getTypeface();
		// A paint without a typeface counts as style 0, so nothing is faked.
		int oldStyle = old == null ? 0 : old.getStyle();
		int fake = oldStyle & ~tf.getStyle();

		if ((fake & Typeface.BOLD) != 0) {
			paint.setFakeBoldText(true);
		}

		if ((fake & Typeface.ITALIC) != 0) {
			paint.setTextSkewX(-0.25f);
		}

		paint.setTypeface(tf);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		applyTypeface(ds, typeface);
	}

	@Override
	public void updateMeasureState(TextPaint paint) {
		applyTypeface(paint, typeface);
	}
}
