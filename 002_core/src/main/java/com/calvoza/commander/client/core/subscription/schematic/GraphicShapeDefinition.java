/*
 * Collects an ordered list of drawing templates for one shape of a parent element definition, plus
 * its line width. Each builder method appends one template, so the call order becomes the drawing
 * order that GraphicShape replays.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.ArrayList;
import java.util.List;

public class GraphicShapeDefinition {

    private ElementDefinition parent;
    private int lineWidth = GraphicShapeFactory.DEFAULT_LINE_WIDTH;
    private List<GraphicCommandDefinition> commands = new ArrayList<GraphicCommandDefinition>();

    protected GraphicShapeDefinition(ElementDefinition parent) {
        this.parent = parent;
    }

    public ElementDefinition getParent() {
        return this.parent;
    }

    public int getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(int value) {
        this.lineWidth = value;
    }

    public List<GraphicCommandDefinition> getCommands() {
        // Returns the live list, neither copied nor synchronized; edits made through it change
        // every shape built from this definition afterwards.
        return commands;
    }

    public void moveTo(int x, int y) {
        commands.add(new GraphicCommandDefinitionMoveTo(x, y));
    }

    /**
     * The Coordinates overloads read c.x and c.y at once, so c must not be null and later changes
     * to it have no effect.
     */
    public void moveTo(Coordinates c) {
        commands.add(new GraphicCommandDefinitionMoveTo(c.x, c.y));
    }

    public void lineTo(int x, int y) {
        commands.add(new GraphicCommandDefinitionLineTo(x, y));
    }

    public void lineTo(Coordinates c) {
        commands.add(new GraphicCommandDefinitionLineTo(c.x, c.y));
    }

    public void arc(
            int x,
            int y,
            int radius,
            double beginAngle,
            double endAngle,
            boolean reversed) {
        // Angles are stored unchanged; the arc classes' rotate code adds radians to them, so they
        // are expected in radians.
        commands.add(new GraphicCommandDefinitionArc(x, y, radius, beginAngle, endAngle, reversed));
    }

    public void drawText(Coordinates c, String text) {
        commands.add(new GraphicCommandDefinitionDrawText(c.x, c.y, text));
    }

    public void drawText(int x, int y, String text) {
        commands.add(new GraphicCommandDefinitionDrawText(x, y, text));
    }

    public void closePath() {
        commands.add(new GraphicCommandDefinitionClosePath());
    }

    public void fill() {
        commands.add(new GraphicCommandDefinitionFill());
    }
}
