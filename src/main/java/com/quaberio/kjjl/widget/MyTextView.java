/*
 * Draws its text itself from getLayout(). Every line except the last is stretched to the full view
 * width by adding equal gaps between characters, unless that line ends with a newline. onDraw sets
 * the shared baseline and viewWidth fields before it calls drawJustifiedLine, which reads them.
 * After each line, onDraw moves the baseline down by the line interval.
 */
package com.quaberio.kjjl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends androidx.appcompat.widget.AppCompatTextView {

	private int baseline;
	private int viewWidth;

	private void drawJustifiedLine(Canvas canvas, int start, String text,
			float lineWidth) {
		float positionX = 0;
		float spaceWidth = 0;
		String builtString = "";
		String tempString = "";
		String trimmedTextLine = text;
		boolean hasIndent = hasIndent(start, text);
		if (hasIndent) {
			String str = "  ";
			canvas.drawText(str, positionX, baseline, getPaint());
			float cw = StaticLayout.getDesiredWidth(str, getPaint());
			positionX += cw;

			trimmedTextLine = text.substring(2);
		}
		// 将剩余宽度平均分配到字符之间
		float overflowedWidth = viewWidth - lineWidth;
		int spaceCount = trimmedTextLine.length() - 1;
		// Example: viewWidth 300 and a line width of 280 with 11 characters give 10 gaps of 2 px
		// each. For a one-character line the float division yields Infinity or NaN, which is added
		// only after that single character is drawn.
		spaceWidth = overflowedWidth / spaceCount;

		int base = 0;
		// A leading pair of U+3000 full-width spaces is drawn at its natural width, and the loop
		// then starts after them.
		if ((trimmedTextLine.length() > 2)
				&& trimmedTextLine.charAt(0) == '\u3000'
				&& trimmedTextLine.charAt(1) == '\u3000') {
			base = 2;
			builtString = trimmedTextLine.substring(0, base);
			float cw = StaticLayout.getDesiredWidth(builtString, getPaint());
			canvas.drawText(builtString, positionX, baseline, getPaint());
			positionX += cw;
		}

		for (int i = base; i < trimmedTextLine.length(); i++) {
			tempString = String.valueOf(trimmedTextLine.charAt(i));
			float cw = StaticLayout.getDesiredWidth(tempString, getPaint());
			canvas.drawText(String.valueOf(trimmedTextLine.charAt(i)), positionX, baseline, getPaint());
			positionX += (spaceWidth + cw);

		}
	}

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		TextPaint tp = getPaint();
		tp.setColor(getCurrentTextColor());
		tp.drawableState = getDrawableState();

		viewWidth = getMeasuredWidth();
		String text = getText().toString();

		// The first baseline sits one text size below the canvas top, and each line is drawn
		// starting at x 0.
		baseline = 0;
		baseline += getTextSize();

		Layout layout = getLayout();
		// Before the first layout there is nothing to draw. super.onDraw is never called, so the
		// text appears only through this method.
		if (layout == null) {
			return;
		}
		Paint.FontMetrics fm = tp.getFontMetrics();
		int fontHeight = (int) Math.ceil(fm.descent - fm.ascent);
		// Example: font height 20, multiplier 1.2 and extra 4 give an interval of 28 px.
		int interval = (int) (layout.getSpacingMultiplier() * fontHeight + layout.getSpacingAdd());
		for (int i = 0; i < layout.getLineCount(); i++) {
			int lineStart = layout.getLineStart(i);
			int lineEnd = layout.getLineEnd(i);
			float width = StaticLayout.getDesiredWidth(text, lineStart,
					lineEnd, getPaint());
			String line = text.substring(lineStart, lineEnd);
			if (i < layout.getLineCount() - 1) {
				if (shouldJustify(line)) {
					drawJustifiedLine(canvas, lineStart, line, width);
				} else {
					canvas.drawText(line, 0, baseline, tp);
				}
			} else {
				canvas.drawText(line, 0, baseline, tp);
			}
			baseline += interval;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	private boolean hasIndent(int start, String trimmedLine) {
		// Only two leading ASCII spaces count as an indent, and only on lines longer than three
		// characters.
		return (trimmedLine.length() > 3 && trimmedLine.charAt(0) == ' ' && trimmedLine.charAt(1) == ' ');
	}

	private boolean shouldJustify(String text) {
		return text != null && text.length() != 0
				&& text.charAt(text.length() - 1) != '\n';
	}
}
