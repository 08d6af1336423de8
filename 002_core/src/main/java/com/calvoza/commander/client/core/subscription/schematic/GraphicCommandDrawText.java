/*
 * Holds a text with its absolute anchor, as built by
 * GraphicCommandDefinitionDrawText.buildCommand; rotate moves that anchor in place, and the
 * setters can change the anchor or the text afterwards.
 */
package com.calvoza.commander.client.core.subscription.schematic;

/**
 * A text drawn at an anchor in absolute coordinates, built from a
 * GraphicCommandDefinitionDrawText by adding a center to its offsets.
 */
public class GraphicCommandDrawText extends GraphicCommand {

    private int x;
    private int y;
    private String text;

    public GraphicCommandDrawText(int x, int y, String text) {
        super(GraphicCommandType.DRAW_TEXT);
        this.x = x;
        this.y = y;
        this.text = text;
    }

    /**
     * Only the anchor is rotated; the text itself keeps its orientation.
     */
    @Override
    public void rotate(SchematicElementAngle angle) {
        // x and y are replaced by the coordinates SchematicElementAngle.rotate returns, so
        // repeated calls build on the previous result.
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

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
