/*
 * Static helpers that color entities from a fixed palette, position shapes and text within a box
 * or around a point, spread shapes across a span, and switch visibility together with per-frame
 * updates.
 */
package com.zensarel.game.jump2.support;

import android.graphics.Color;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.util.math.MathUtils;

public class LayoutUtils {
	/**
	 * Eighteen opaque colors in ARGB form; only their RGB parts are ever applied.
	 */
	public static final int[] palette = { 0xFF000000, 0xFFFF0000, 0xFFFF00FF, 0xFF00FF00, 0xFF0000FF, 0xFF800000, 0xFF800080,
			0xFF008000, 0xFF808000, 0xFF000080, 0xFF008080, 0xFFFF6600, 0xFFFF3300, 0xFFFF0066, 0xFFFF9900, 0xFF009933, 0xFFC0C0C0,
			0xFF808080 };

	/**
	 * Sets a random color from the palette on the entity.
	 */
	public static void setRandomColor(Entity entity) {
		final int index = MathUtils.random(0, palette.length - 1);
		setColor(entity, palette[index]);
	}

	/**
	 * Sets the RGB components of the given color value on the entity.
	 */
	public static void setColor(Entity entity, final int customColor) {
		// Channels are scaled to 0-1, e.g. 0xFF800000 gives red 128/255 ≈ 0.502 with green and
		// blue 0; the alpha byte is ignored and the entity keeps its alpha.
		entity.setColor(Color.red(customColor) / 255f, Color.green(customColor) / 255f, Color.blue(customColor) / 255f);
	}

	/**
	 * Sets the palette color at the given index on the entity.
	 */
	public static void setPaletteColor(Entity entity, final int index) {
		// The index must lie within the palette or an ArrayIndexOutOfBoundsException is thrown.
		final int color = palette[index];
		entity.setColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
	}

	public static void centerHorizontally(float boxX, RectangularShape shape, float boxWidth) {
		// The left edge moves to boxX plus half the spare width, e.g. a box at 100 that is 300
		// wide and a shape 100 wide give x 200; y is kept and the unscaled width is used.
		shape.setPosition((boxWidth - shape.getWidth()) / 2 + boxX, shape.getY());
	}

	public static void centerHorizontally(float boxX, Text text, float boxWidth) {
		text.setPosition((boxWidth - text.getWidth()) / 2 + boxX, text.getY());
	}

	public static void centerHorizontally(RectangularShape shape, float boxWidth) {
		centerHorizontally(0, shape, boxWidth);
	}

	public static void centerHorizontally(Text text, float boxWidth) {
		centerHorizontally(0f, text, boxWidth);
	}

	public static void centerInBox(RectangularShape shape, float boxWidth, float boxHeight) {
		shape.setPosition((boxWidth - shape.getWidth()) / 2, (boxHeight - shape.getHeight()) / 2);
	}

	public static void placeAtCenter(RectangularShape shape, float centerX, float centerY) {
		shape.setPosition(centerX - shape.getWidth() / 2, centerY - shape.getHeight() / 2);
	}

	public static void centerInBox(Rectangle shape, int boxWidth, int boxHeight) {
		shape.setPosition((boxWidth - shape.getWidth()) / 2, (boxHeight - shape.getHeight()) / 2);
	}

	public static void showEntities(final int count, IEntity... entities) {
		// A count of zero or less means every entity; a count above the array length throws.
		final int cnt = count > 0 ? count : entities.length;
		for (int i = 0; i < cnt; i++) {
			entities[i].setVisible(true);
		}
	}

	public static void hideEntities(final int count, IEntity... entities) {
		final int cnt = count > 0 ? count : entities.length;
		for (int i = 0; i < cnt; i++) {
			entities[i].setVisible(false);
		}
	}

	public static void show(IEntity entity) {
		showEntities(0, entity);
		// Updates resume as well, so the entity runs its per-frame logic again; hide stops both
		// drawing and updates.
		entity.setIgnoreUpdate(false);
	}

	public static void hide(IEntity entity) {
		hideEntities(0, entity);
		entity.setIgnoreUpdate(true);
	}

	public static void distributeHorizontally(final float fromX, final float toX, final RectangularShape... shapes) {
		final int count = shapes.length;
		if (count == 0) {
			return;
		}

		if (count == 1) {
			centerHorizontally(fromX, shapes[0], toX - fromX);
		} else {
			// Left edges are spaced so the last shape's scaled width ends at toX, e.g. 0 to 300
			// with three shapes, the last 50 wide, gives gap 125 and x 0, 125, 250; every shape
			// takes the first one's y.
			final float gap = (toX - shapes[count - 1].getWidthScaled() - fromX) / (count - 1);
			float posY = shapes[0].getY();
			for (int i = 0; i < count; i++) {
				shapes[i].setPosition(fromX + i * gap, posY);
			}
		}
	}

	public static void setActive(IEntity pEntity, boolean pActive) {
		if (pEntity != null) {
			pEntity.setVisible(pActive);
			pEntity.setIgnoreUpdate(!pActive);
		}
	}
}
