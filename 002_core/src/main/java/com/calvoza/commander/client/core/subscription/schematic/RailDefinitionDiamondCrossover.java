/*
 * Builds the fixed schematic definition of a diamond crossing, all in the constructor. It is a
 * square cell with four rail connectors, one graphic shape for each track leg plus a central frog,
 * and a single aspect that styles them. The steps run in order: connectors, then shapes, then the
 * aspect. The aspect's styles refer to shapes through the index constants declared below.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class RailDefinitionDiamondCrossover extends RailDefinition {

    /**
     * These shape positions match the order of the addShape calls in the constructor, with the
     * frog first at 0. Reordering those calls would make the aspect style the wrong segment.
     */
    public static final int FROG_SHAPE_INDEX = 0;
    public static final int DIRECT_LEFT_SHAPE_INDEX = 1;
    public static final int DIRECT_RIGHT_SHAPE_INDEX = 2;
    public static final int DIVERGING_LEFT_SHAPE_INDEX = 3;
    public static final int DIVERGING_RIGHT_SHAPE_INDEX = 4;

    protected RailDefinitionDiamondCrossover() {
        // Passes a fixed id literal, a square cell one full segment on each side, the rail type,
        // and a final flag. The flag is false here, as for the other definitions that register no
        // switch channel.
        super(
                UUID.fromString("bf29f226-e589-4565-8c71-c48d1c33ffd2"),
                GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
                GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
                RailType.DIAMOND_CROSSOVER, false);

        // Each connector point is built from its angle and one full segment length, so it lies one
        // segment out from the centre in the direction its connector faces.
        Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        // The diagonal connectors sit at 135 and 315 degrees, which differ by 180. Together with
        // the 180/0 pair, they form two straight lines crossing at the centre.
        Coordinates connectorXY3 = Coordinates.build(SchematicElementAngle.ANGLE_135, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        Coordinates connectorXY4 = Coordinates.build(SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);

        addConnector(new ElementDefinitionConnector(this, UUID.fromString("c0780d74-76df-466b-96c9-aea19f003ed4"), connectorXY1, SchematicElementAngle.ANGLE_180, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("d5b36072-5262-4029-9cef-fe4bddf5dbb9"), connectorXY2, SchematicElementAngle.ANGLE_0, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("96e62da6-a117-47be-9d03-670ab6f50b76"), connectorXY3, SchematicElementAngle.ANGLE_135, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("245464e4-c816-40b7-b5b7-9451a4fd0325"), connectorXY4, SchematicElementAngle.ANGLE_315, SchematicElementType.RAIL, SchematicElementType.RAIL));

        GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);

        GraphicShapeDefinition directLeftSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition directRightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition divergingLeftSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_135, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition divergingRightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);

        addShape(frogDefinition);

        addShape(directLeftSegmentDefinition);
        addShape(directRightSegmentDefinition);
        addShape(divergingLeftSegmentDefinition);
        addShape(divergingRightSegmentDefinition);

        // There is only one aspect, numbered 0 and built with true. Every shape keeps white for
        // both colours, so nothing is greyed, even though the diagonal legs get the value 2
        // instead of 1.
        ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
        directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIRECT_LEFT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIRECT_RIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIVERGING_LEFT_SHAPE_INDEX, 2, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIVERGING_RIGHT_SHAPE_INDEX, 2, "#FFFFFF", "#FFFFFF");
        addAspect(directAspect);
    }

}
