// Stand-in for AndEngine (GLES2) Transformation: a 2D affine transform (x' = a*x + c*y + tx, y' = b*x + d*y + ty), written for this project; draws nothing.
package org.andengine.util.adt.transformation;

public class Transformation {

	private float a = 1, b = 0, c = 0, d = 1, tx = 0, ty = 0;

	public Transformation setToIdentity() {
		return this.set(1, 0, 0, 1, 0, 0);
	}

	public Transformation setTo(final Transformation pTransformation) {
		return this.set(pTransformation.a, pTransformation.b, pTransformation.c, pTransformation.d, pTransformation.tx, pTransformation.ty);
	}

	private Transformation set(final float pA, final float pB, final float pC, final float pD, final float pTX, final float pTY) {
		this.a = pA;
		this.b = pB;
		this.c = pC;
		this.d = pD;
		this.tx = pTX;
		this.ty = pTY;
		return this;
	}

	public Transformation postTranslate(final float pX, final float pY) {
		this.tx += pX;
		this.ty += pY;
		return this;
	}

	public Transformation postScale(final float pScaleX, final float pScaleY) {
		return this.set(this.a * pScaleX, this.b * pScaleY, this.c * pScaleX, this.d * pScaleY, this.tx * pScaleX, this.ty * pScaleY);
	}

	/** Rotates by degrees, clockwise on a screen whose y axis points down. */
	public Transformation postRotate(final float pDegrees) {
		final double radians = Math.toRadians(pDegrees);
		final float cos = (float) Math.cos(radians);
		final float sin = (float) Math.sin(radians);
		return this.set(cos * this.a - sin * this.b, sin * this.a + cos * this.b, cos * this.c - sin * this.d, sin * this.c + cos * this.d, cos * this.tx - sin * this.ty, sin * this.tx + cos * this.ty);
	}

	/** Applies pTransformation after this one. */
	public Transformation postConcat(final Transformation pTransformation) {
		final Transformation t = pTransformation;
		return this.set(t.a * this.a + t.c * this.b, t.b * this.a + t.d * this.b, t.a * this.c + t.c * this.d, t.b * this.c + t.d * this.d, t.a * this.tx + t.c * this.ty + t.tx, t.b * this.tx + t.d * this.ty + t.ty);
	}

	public Transformation invert() {
		final float det = this.a * this.d - this.b * this.c;
		final float ia = this.d / det, ib = -this.b / det, ic = -this.c / det, id = this.a / det;
		return this.set(ia, ib, ic, id, -(ia * this.tx + ic * this.ty), -(ib * this.tx + id * this.ty));
	}

	/** Transforms (x, y) pairs in place. */
	public void transform(final float[] pVertices) {
		for (int i = 0; i + 1 < pVertices.length; i += 2) {
			final float x = pVertices[i];
			final float y = pVertices[i + 1];
			pVertices[i] = this.a * x + this.c * y + this.tx;
			pVertices[i + 1] = this.b * x + this.d * y + this.ty;
		}
	}
}
