/*
 * Fill template: it has no position, so rotation is a no-op, and building ignores the centre and
 * returns a fresh GraphicCommandFill.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public class GraphicCommandDefinitionFill extends GraphicCommandDefinition {

    public GraphicCommandDefinitionFill() {
        super(GraphicCommandType.FILL);
    }

    @Override
    public void rotate(SchematicElementAngle angle) {
    }

    @Override
    public GraphicCommand buildCommand(int centerX, int centerY) {
        return new GraphicCommandFill();
    }
}
