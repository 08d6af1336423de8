/*
 * Drawing step that closes the current path; it holds no coordinates, so rotate has nothing to
 * change.
 */
package com.calvoza.commander.client.core.subscription.schematic;

public class GraphicCommandClosePath extends GraphicCommand {

    public GraphicCommandClosePath() {
        super(GraphicCommandType.CLOSE_PATH);
    }

    @Override
    public void rotate(SchematicElementAngle angle) {
    }
}
