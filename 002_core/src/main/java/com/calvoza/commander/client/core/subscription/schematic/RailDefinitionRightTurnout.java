/*
 * Builds the definition of a right turnout: three connectors, a frog with three segments, two
 * aspects for the direct and diverging routes, and one switch channel. The constructor adds
 * connectors, then shapes, then aspects, then the channel association. The aspect styles refer to
 * shapes through the index constants, which must stay in step with the addShape order.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.EnumSet;
import java.util.UUID;

public class RailDefinitionRightTurnout extends RailDefinition {

    /**
     * The frog is at 0, followed by the segments at 180, 0 and 315 degrees, matching the addShape
     * calls below.
     */
    public static final int FROG_SHAPE_INDEX = 0;
    public static final int STRAIGHT_SHAPE_INDEX = 1;
    public static final int DIRECT_SHAPE_INDEX = 2;
    public static final int DIVERGING_SHAPE_INDEX = 3;

    protected RailDefinitionRightTurnout() {
        // The final flag is true, as for the other definitions that register a switch channel.
        super(
                UUID.fromString("c34b2d79-ef5b-455b-9550-9964b7bdc0ce"),
                GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
                GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
                RailType.RIGHT_TURNOUT,
        true);

        Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        // The diverging branch leaves at 315 degrees, 45 below the 0 degree direct line. The left
        // turnout uses 45, its mirror image.
        Coordinates connectorXY3 = Coordinates.build(SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);

        addConnector(new ElementDefinitionConnector(this, UUID.fromString("cd7f29c8-2def-4782-87c2-80ede18aded2"), connectorXY1, SchematicElementAngle.ANGLE_180, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("919b6e9c-a46f-411c-9deb-e0d8c59e0878"), connectorXY2, SchematicElementAngle.ANGLE_0, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("579b5133-fa01-4cec-afb9-eeb132e266b7"), connectorXY3, SchematicElementAngle.ANGLE_315, SchematicElementType.RAIL, SchematicElementType.RAIL));

        GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);

        GraphicShapeDefinition straightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition directSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition divergingSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);

        addShape(frogDefinition);

        addShape(straightSegmentDefinition);
        addShape(directSegmentDefinition);
        addShape(divergingSegmentDefinition);

        // Aspect 0 is the only one built with true. The 180 to 0 route is white, and the 315
        // degree branch gets 2 with the grey last colour.
        ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
        directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIVERGING_SHAPE_INDEX, 2, "#FFFFFF", "#666666");

        // Aspect 1 greys the 0 degree segment and whitens the 315 degree branch. The shared 180
        // degree segment stays white in both aspects.
        ElementDefinitionAspect divergingAspect = new ElementDefinitionAspect(1, false);
        divergingAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
        divergingAspect.addShapeStyles(DIVERGING_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");

        addAspect(directAspect);
        addAspect(divergingAspect);

        // There is one channel, number 0, with a fixed id and label. It can be bound through any
        // of four turnout association types: DCC, motor, servo or solenoid.
        ElementDefinitionChannelAssociation switchMotor = new ElementDefinitionChannelAssociation(this, UUID.fromString("7deefe77-4c55-4c3c-8575-94e19df50840"), "Commande des aiguilles", 0,
                EnumSet.of(DigitalDeviceChannelAssociationType.TURNOUT_TO_DCC,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_MOTOR,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SERVO,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SOLENOID));

        // The channel is registered last, after the shapes and aspects it controls are in place.
        addChannelAssociation(switchMotor);
    }
}
