/*
 * Shows an integer that steps from a start value to a target over a set time, and re-places itself
 * horizontally after each text change. startCount stores the range and arms the counter.
 * onManagedUpdate then advances it every frame and writes the interpolated value. applyAlignment
 * keeps the text anchored at alignX, using the mode chosen with setAlignment.
 */
package com.zensarel.game.jump2.sprites;

import org.andengine.entity.text.Text;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Text sprite with counting effect.
 *
 */
public class CountingText extends Text{
	
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_RIGHT = 1;
	public static final int ALIGN_CENTER = 2;

	private boolean counting = false;
	private int countTo, countFrom;
	private float elapsed, duration;
	
	private int alignment;
	private float alignX;

	public CountingText(float pX, float pY, IFont pFont, int pMaximumLength, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, "", pMaximumLength, pVertexBufferObjectManager);
	}
	
	@Override
	public void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (counting) {
			elapsed += pSecondsElapsed;
			
			// Linear interpolation, truncated toward zero. Counting from 0 to 100 over 2 seconds
			// gives 25 once 0.5 seconds have elapsed.
			int value = (int) (countFrom + elapsed / duration * (countTo - countFrom));
			// When time runs out, the exact target is shown and counting stops, so truncation
			// never leaves the final value short.
			if (elapsed >= duration) {
				value = countTo;
				counting = false;
			}
			
			setCountText(value);
		}
		
	}
	
	public void startCount(int pTo, float pDuration, int from) {
		// A target of 0 is shown at once. If from is not 0, the count below still starts.
		if (pTo == 0) {
			setText("0");
			applyAlignment();
		}
		if (from == pTo) {
			counting = false;
			applyAlignment();
		} else {
			this.countTo = pTo;
			elapsed = 0;
			duration = pDuration;
			countFrom = from;
			counting = true;
		}
	}
	
	private void setCountText(int value) {
		int length = String.valueOf(value).length();
		StringBuilder textBuilder = new StringBuilder(String.valueOf(value));
		while (textBuilder.length() < length) {
			textBuilder.append(0);
		}
		
		setText(textBuilder.toString());
		applyAlignment();
	}
	
	/**
	 * Takes effect the next time the text changes. Alignment starts at 0 (left) with alignX 0, so
	 * until this is called the text is placed at x 0.
	 */
	public void setAlignment(int alignment, float alignX) {
		this.alignment = alignment;
		this.alignX = alignX;
	}
	
	private void applyAlignment() {
		if (alignment >= 0) {
			switch(alignment) {
			case ALIGN_LEFT:
				setX(alignX);
				break;
			case ALIGN_RIGHT:
				setX(alignX - getWidthScaled());
				break;
			case ALIGN_CENTER:
				setX(alignX - 0.5f * getWidthScaled());
				break;
			}
		}
	}

}
