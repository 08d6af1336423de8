/*
 * Arc template whose centre is an offset from the shape's centre. Rotating changes the template
 * itself, so only commands built afterwards carry the rotation; each buildCommand call yields a
 * new, independent GraphicCommandArc.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public class GraphicCommandDefinitionArc extends GraphicCommandDefinition {

    private int x;
    private int y;
    private int radius;
    private double beginAngle;
    private double endAngle;
    private boolean reversed;

    public GraphicCommandDefinitionArc(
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
        // Same rotation as GraphicCommandArc: the centre offset goes through
        // SchematicElementAngle.rotate and both angles gain angle.getRadians(), which leaves the
        // sweep unchanged.
        Coordinates c = SchematicElementAngle.rotate(angle, new Coordinates(x, y));
        this.x = c.x;
        this.y = c.y;
        this.beginAngle += angle.getRadians();
        this.endAngle += angle.getRadians();
    }

    @Override
    public GraphicCommand buildCommand(int centerX, int centerY) {
        // Only the centre is shifted; radius, angles and direction are copied as they are. A
        // template at (3, -2) built around (100, 50) gives an arc centred at (103, 48).
        return new GraphicCommandArc(centerX  + this.x, centerY + this.y, this.radius, this.beginAngle, this.endAngle, this.reversed);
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

    public void setRadius(int radius) {
        this.radius = radius;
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
        return reversed;
    }

    public void setReversed(boolean value) {
        this.reversed = value;
    }
}
