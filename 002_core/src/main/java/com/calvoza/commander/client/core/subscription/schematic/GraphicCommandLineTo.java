/*
 * Holds the absolute end point of a line segment as a LINE_TO command; rotate and the setters
 * change that point in place.
 */
package com.calvoza.commander.client.core.subscription.schematic;

/**
 * A line end point in absolute coordinates, built from a GraphicCommandDefinitionLineTo by adding a center
 * to its offsets.
 */
public class GraphicCommandLineTo extends GraphicCommand {

    private int x;
    private int y;

    public GraphicCommandLineTo(int x, int y) {
        super(GraphicCommandType.LINE_TO);
        this.x = x;
        this.y = y;
    }

    /**
     * Each call overwrites x and y with the rotated point, so turning twice applies both
     * rotations.
     */
    @Override
    public void rotate(SchematicElementAngle angle) {
        Coordinates c = SchematicElementAngle.rotate(angle, new Coordinates(this.x, this.y));
        this.x = c.x;
        this.y = c.y;
    }

    public int getX() {
        return this.x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return this.y;
    }

    public void setY(int y) {
        this.y = y;
    }
}
