/*
 * Drawing step that fills the current path; it has no coordinates, so rotate leaves it unchanged.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public class GraphicCommandFill extends GraphicCommand {

    public GraphicCommandFill() {
        super(GraphicCommandType.FILL);
    }

    @Override
    public void rotate(SchematicElementAngle angle) {
    }
}
