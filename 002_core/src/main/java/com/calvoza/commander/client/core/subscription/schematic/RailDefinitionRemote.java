/*
 * Builds the definition of a remote marker: a half-size cell with one connector at 0 degrees, a
 * circle and a text shape, and one aspect. The text is the literal "{REMOTE_DESIGNATION}" in
 * braces, and nothing in this class replaces it.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class RailDefinitionRemote extends RailDefinition {

    /**
     * The circle is index 0 and the text is index 1, matching the order of the addShape calls.
     */
    public static final int CIRCLE_SHAPE_INDEX = 0;
    public static final int TEXT_SHAPE_INDEX = 1;


    protected RailDefinitionRemote() {
        super(
                UUID.fromString("55cc009e-8e7e-469b-bd57-16cee07a4267"),
                GraphicShapeFactory.TRACK_PART_HALF_SEGMENT_CELL_SIZE,
                GraphicShapeFactory.TRACK_PART_HALF_SEGMENT_CELL_SIZE,
                RailType.REMOTE, false);

        Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_HALF_SEGMENT_LENGTH, 0);

        addConnector(new ElementDefinitionConnector(this, UUID.fromString("ed547935-9daf-4805-b46b-bfafea014354"), connectorXY1, SchematicElementAngle.ANGLE_0, SchematicElementType.RAIL, SchematicElementType.RAIL));

        GraphicShapeDefinition circleDefinition = GraphicShapeFactory.trackPartRemoteCircle(this);

        GraphicShapeDefinition textDefinition = GraphicShapeFactory.trackPartRemoteText(this, "{REMOTE_DESIGNATION}");

        addShape(circleDefinition);
        addShape(textDefinition);

        // This is the sole aspect, 0. The circle's last colour is #66b32e instead of white, while
        // the text stays white throughout.
        ElementDefinitionAspect singleAspect = new ElementDefinitionAspect(0, true);
        singleAspect.addShapeStyles(CIRCLE_SHAPE_INDEX, 1, "#FFFFFF", "#66b32e");
        singleAspect.addShapeStyles(TEXT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        addAspect(singleAspect);
    }
}
