// Stand-in for AndEngine (GLES2) ShapeCollisionChecker: overlap of two polygons, written for this project; draws nothing.
package org.andengine.util.algorithm.collision;

public class ShapeCollisionChecker {

	/**
	 * Whether two polygons, given as x,y pairs, overlap: an edge of one crosses or touches an edge of the other,
	 * or, when no edges meet, one lies wholly inside the other.
	 */
	public static boolean checkCollision(final float[] pVerticesA, final int pVertexCountA, final float[] pVerticesB, final int pVertexCountB) {
		for (int a = 0; a < pVertexCountA; a++) {
			final int nextA = (a + 1) % pVertexCountA;
			for (int b = 0; b < pVertexCountB; b++) {
				final int nextB = (b + 1) % pVertexCountB;
				if (checkLineCollision(pVerticesA[2 * a], pVerticesA[2 * a + 1], pVerticesA[2 * nextA], pVerticesA[2 * nextA + 1],
						pVerticesB[2 * b], pVerticesB[2 * b + 1], pVerticesB[2 * nextB], pVerticesB[2 * nextB + 1])) {
					return true;
				}
			}
		}
		return checkContains(pVerticesB, pVertexCountB, pVerticesA[0], pVerticesA[1])
				|| checkContains(pVerticesA, pVertexCountA, pVerticesB[0], pVerticesB[1]);
	}

	/** Whether the segments (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4) meet. */
	private static boolean checkLineCollision(final float pX1, final float pY1, final float pX2, final float pY2,
			final float pX3, final float pY3, final float pX4, final float pY4) {
		final float side1 = cross(pX3, pY3, pX4, pY4, pX1, pY1);
		final float side2 = cross(pX3, pY3, pX4, pY4, pX2, pY2);
		if (side1 == 0 && side2 == 0) {
			// On one line: they meet where their extents overlap.
			return Math.max(Math.min(pX1, pX2), Math.min(pX3, pX4)) <= Math.min(Math.max(pX1, pX2), Math.max(pX3, pX4))
					&& Math.max(Math.min(pY1, pY2), Math.min(pY3, pY4)) <= Math.min(Math.max(pY1, pY2), Math.max(pY3, pY4));
		}
		final float side3 = cross(pX1, pY1, pX2, pY2, pX3, pY3);
		final float side4 = cross(pX1, pY1, pX2, pY2, pX4, pY4);
		return side1 * side2 <= 0 && side3 * side4 <= 0;
	}

	/** Which side of the line (x1,y1)-(x2,y2) the point (x,y) is on: the sign of the cross product. */
	private static float cross(final float pX1, final float pY1, final float pX2, final float pY2, final float pX, final float pY) {
		return (pX2 - pX1) * (pY - pY1) - (pY2 - pY1) * (pX - pX1);
	}

	/** Whether the point lies inside the polygon (even-odd rule). */
	private static boolean checkContains(final float[] pVertices, final int pVertexCount, final float pX, final float pY) {
		boolean inside = false;
		for (int i = 0, previous = pVertexCount - 1; i < pVertexCount; previous = i++) {
			final float currentX = pVertices[2 * i], currentY = pVertices[2 * i + 1];
			final float previousX = pVertices[2 * previous], previousY = pVertices[2 * previous + 1];
			if ((currentY > pY) != (previousY > pY) && pX < (previousX - currentX) * (pY - currentY) / (previousY - currentY) + currentX) {
				inside = !inside;
			}
		}
		return inside;
	}
}
