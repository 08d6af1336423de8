/*
 * A mutable integer point. build makes a point and passes it through SchematicElementAngle.rotate,
 * and transform applies a 2x2 matrix to it in place.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Coordinates {
	public static Coordinates build(final SchematicElementAngle angle, final int fromX, final int fromY) {
	    Coordinates result = new Coordinates(fromX, fromY);
	    return SchematicElementAngle.rotate(angle, result);    
	}

	private static final Logger LOGGER = LoggerFactory.getLogger(Coordinates.class);
	public int x;
	public int y;

	public Coordinates(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	public Coordinates(final Coordinates source) {
		this.x = source.x;
		this.y = source.y;
	}
	
	/**
	 * Row-major {a, b, c, d}: x = round(a*x + b*y), y = round(c*x + d*y), both computed before
	 * either is assigned; {0, -1, 1, 0} on (3, 4) gives (-4, 3). A matrix of the wrong length only
	 * logs and leaves the point unchanged. The same object is returned either way.
	 */
	public Coordinates transform(final double[] matrix) {
		if (matrix.length!=4) {
			LOGGER.error("Transformation matrix must contain 4 values");
		} else {
			final int nX = (int) Math.round(this.x*matrix[0] + this.y*matrix[1]);
			final int nY = (int) Math.round(this.x*matrix[2] + this.y*matrix[3]);
			this.x=nX;
			this.y=nY;
		}
		return this;
	}
}
