/*
 * Close-path template: it has no position, so rotation is a no-op, and building ignores the centre
 * and returns a fresh GraphicCommandClosePath.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public class GraphicCommandDefinitionClosePath extends GraphicCommandDefinition {

    public GraphicCommandDefinitionClosePath() {
        super(GraphicCommandType.CLOSE_PATH);
    }

    @Override
    public void rotate(SchematicElementAngle angle) {
    }

    @Override
    public GraphicCommand buildCommand(int centerX, int centerY) {
        return new GraphicCommandClosePath();
    }
}
