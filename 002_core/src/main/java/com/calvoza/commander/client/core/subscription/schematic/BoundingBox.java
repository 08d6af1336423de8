/*
 * Holds the four public corner points of a box, all at the origin by default. The copy constructor
 * allocates new Coordinates for every corner, so transforming a copy's corners in place leaves the
 * source box unchanged.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public class BoundingBox {
	public Coordinates topLeft;
	public Coordinates topRight;
	public Coordinates bottomRight;
	public Coordinates bottomLeft;

	public BoundingBox() {
		this.topLeft = new Coordinates(0, 0);
		this.topRight = new Coordinates(0, 0);
		this.bottomRight = new Coordinates(0, 0);
		this.bottomLeft = new Coordinates(0, 0);
	}

	public BoundingBox(final BoundingBox source) {
		this.topLeft = new Coordinates(source.topLeft);
		this.topRight = new Coordinates(source.topRight);
		this.bottomRight = new Coordinates(source.bottomRight);
		this.bottomLeft = new Coordinates(source.bottomLeft);
	}
	
}
