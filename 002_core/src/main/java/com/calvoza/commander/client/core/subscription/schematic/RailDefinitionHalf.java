/*
 * Builds the definition of a half-length straight rail. It has a cell of half-segment size with
 * two opposite connectors, a frog plus two half-length segments, and one aspect that styles all
 * three shapes alike. The index constants follow the order of the addShape calls.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class RailDefinitionHalf extends RailDefinition {

    public static final int FROG_SHAPE_INDEX = 0;
    public static final int STRAIGHT_SHAPE_INDEX = 1;
    public static final int DIRECT_SHAPE_INDEX = 2;

    protected RailDefinitionHalf() {
        // Uses the half-segment cell size for both dimensions and a false final flag. This
        // definition registers no channel association.
        super(
                UUID.fromString("4a98e690-9783-4614-8cae-4151fade505a"),
                GraphicShapeFactory.TRACK_PART_HALF_SEGMENT_CELL_SIZE,
                GraphicShapeFactory.TRACK_PART_HALF_SEGMENT_CELL_SIZE,
                RailType.HALF,
                false);

        // The connectors sit at 180 and 0 degrees, each half a segment from the centre, so the
        // piece is a straight line with its ends opposite each other.
        Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_HALF_SEGMENT_LENGTH, 0);
        Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_HALF_SEGMENT_LENGTH, 0);

        addConnector(new ElementDefinitionConnector(this, UUID.fromString("b514ef10-e58e-456c-add4-e542c96a68cf"), connectorXY1, SchematicElementAngle.ANGLE_180, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("ae27e760-7188-42a1-965a-b1855b2eedb3"), connectorXY2, SchematicElementAngle.ANGLE_0, SchematicElementType.RAIL, SchematicElementType.RAIL));

        GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);

        GraphicShapeDefinition straightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_HALF_SEGMENT_LENGTH);
        GraphicShapeDefinition directSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_HALF_SEGMENT_LENGTH);

        addShape(frogDefinition);

        addShape(straightSegmentDefinition);
        addShape(directSegmentDefinition);

        // The single aspect is numbered 0 and built with true. Every shape gets 1 and white, so no
        // part is ever greyed.
        ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
        directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        addAspect(directAspect);
    }

}
