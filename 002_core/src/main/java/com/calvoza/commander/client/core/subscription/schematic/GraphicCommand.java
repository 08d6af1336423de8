/*
 * Base for concrete drawing commands: the subclass constructor fixes the command type, and each
 * subclass decides how rotate alters its own position in place.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public abstract class GraphicCommand {

    private GraphicCommandType type;

    protected GraphicCommand(GraphicCommandType type) {
        this.type = type;
    }

    public GraphicCommandType getType() {
        return this.type;
    }


    public abstract void rotate(SchematicElementAngle angle);
}
