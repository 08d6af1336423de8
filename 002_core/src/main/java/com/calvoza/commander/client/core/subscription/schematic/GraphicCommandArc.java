/*
 * Concrete arc drawing step with a centre point, radius, begin and end angles and a direction
 * flag, all changeable through setters. Rotation moves the centre and turns both angles by the
 * same amount.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public class GraphicCommandArc extends GraphicCommand {

    private int x;
    private int y;
    private int radius;
    private double beginAngle;
    private double endAngle;
    private boolean reversed;

    public GraphicCommandArc(
            int x,
            int y,
            int radius,
            double beginAngle,
            double endAngle,
            boolean reversed) {
        super(GraphicCommandType.ARC);
        this.x = x;
        this.y = y;
        this.radius = radius;
        this.beginAngle = beginAngle;
        this.endAngle = endAngle;
        this.reversed = reversed;
    }

    @Override
    public void rotate(SchematicElementAngle angle) {
        // Both angles are shifted by the same radians, so the sweep and radius stay unchanged; if
        // getRadians returned 0.5, angles 0 and 1 would become 0.5 and 1.5. The angles are never
        // wrapped into a range, so repeated rotations keep accumulating.
        Coordinates c = SchematicElementAngle.rotate(angle, new Coordinates(x, y));
        x = c.x;
        y = c.y;
        this.beginAngle += angle.getRadians();
        this.endAngle += angle.getRadians();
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

    public int getRadius() {
        return this.radius;
    }

    public void setRadius(int value) {
        this.radius = value;
    }

    public double getBeginAngle() {
        return this.beginAngle;
    }

    public void setBeginAngle(double value) {
        this.beginAngle = value;
    }

    public double getEndAngle() {
        return this.endAngle;
    }

    public void setEndAngle(double value) {
        this.endAngle = value;
    }

    public boolean isReversed() {
        return this.reversed;
    }

    public void setReversed(boolean value) {
        this.reversed = value;
    }
}
