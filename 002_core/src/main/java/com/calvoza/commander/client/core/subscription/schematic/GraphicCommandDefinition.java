/*
 * Template for one drawing step inside a shape definition, holding offsets relative to a centre.
 * rotate alters the template in place, and buildCommand turns it into a separate GraphicCommand
 * placed around the given centre.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public abstract class GraphicCommandDefinition {

    private GraphicCommandType type;

    protected GraphicCommandDefinition(GraphicCommandType type) {
        this.type = type;
    }

    public GraphicCommandType getType() {
        return this.type;
    }

    public abstract void rotate(SchematicElementAngle angle);
    public abstract GraphicCommand buildCommand(int centerX, int centerY);
}
