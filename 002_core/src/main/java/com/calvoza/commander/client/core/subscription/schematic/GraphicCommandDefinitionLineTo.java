/*
 * Line-to template holding a target point as an offset from the shape's centre; rotate turns that
 * offset in place and buildCommand adds the centre to it.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public class GraphicCommandDefinitionLineTo extends GraphicCommandDefinition {

    private int x;
    private int y;

    public GraphicCommandDefinitionLineTo(int x, int y) {
        super(GraphicCommandType.LINE_TO);
        this.x = x;
        this.y = y;
    }

    @Override
    public void rotate(SchematicElementAngle angle) {
        Coordinates c = SchematicElementAngle.rotate(angle, new Coordinates(this.x, this.y));
        this.x = c.x;
        this.y = c.y;
    }

    @Override
    public GraphicCommand buildCommand(int centerX, int centerY) {
        // For example, offset (-4, 7) built around centre (20, 20) yields a line to (16, 27).
        return new GraphicCommandLineTo(centerX + this.x, centerY + this.y);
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
