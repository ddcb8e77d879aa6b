// Stand-in for AndEngine (GLES2) RectangularShapeCollisionChecker: a rectangular shape's corners in scene coordinates, written for this project; draws nothing.
package org.andengine.util.algorithm.collision;

import org.andengine.entity.shape.RectangularShape;

public class RectangularShapeCollisionChecker {

	/** Writes the corners (0,0), (w,0), (w,h), (0,h) of the shape, taken to scene coordinates, into pVertices (8 floats). */
	public static void fillVertices(final RectangularShape pRectangularShape, final float[] pVertices) {
		final float width = pRectangularShape.getWidth();
		final float height = pRectangularShape.getHeight();
		pVertices[0] = 0;
		pVertices[1] = 0;
		pVertices[2] = width;
		pVertices[3] = 0;
		pVertices[4] = width;
		pVertices[5] = height;
		pVertices[6] = 0;
		pVertices[7] = height;
		pRectangularShape.getLocalToSceneTransformation().transform(pVertices);
	}
}
