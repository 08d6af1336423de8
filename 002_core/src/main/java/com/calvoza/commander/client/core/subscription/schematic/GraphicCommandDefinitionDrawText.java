/*
 * Keeps a text whose anchor is stored as an offset from an element center, so one definition can
 * serve elements placed anywhere. rotate changes that offset in place, and buildCommand adds a
 * concrete center to produce a GraphicCommandDrawText in absolute coordinates.
 */
package com.calvoza.commander.client.core.subscription.schematic;

/**
 * A text whose anchor is an offset from an element center, which buildCommand supplies.
 */
public class GraphicCommandDefinitionDrawText extends GraphicCommandDefinition {

    private int x;
    private int y;
    private String text;

    public GraphicCommandDefinitionDrawText(int x, int y, String text) {
        super(GraphicCommandType.DRAW_TEXT);
        this.x = x;
        this.y = y;
        this.text = text;
    }

    /**
     * Rotates the anchor of the definition itself; the text keeps its orientation.
     */
    @Override
    public void rotate(SchematicElementAngle angle) {
        // Each call replaces the stored offset, so rotations accumulate on the same definition.
        Coordinates c = SchematicElementAngle.rotate(angle, new Coordinates(this.x, this.y));
        this.x = c.x;
        this.y = c.y;
    }

    @Override
    public GraphicCommand buildCommand(int centerX, int centerY) {
        // An offset of (5, -3) with center (100, 40) gives a command anchored at (105, 37); the
        // text reference is passed on as is.
        return new GraphicCommandDrawText(centerX + this.x, centerY + this.y, this.text);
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

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
