/*
 * Builds the definition of a left turnout: three connectors, a frog with three segments, two
 * aspects for the direct and diverging routes, and one switch channel. The constructor adds
 * connectors, then shapes, then aspects, then the channel association. The aspect styles point at
 * shapes through the index constants, which must stay in step with the addShape order.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.EnumSet;
import java.util.UUID;

public class RailDefinitionLeftTurnout extends RailDefinition {

    /**
     * The frog is at 0, followed by the segments at 180, 0 and 45 degrees, matching the addShape
     * calls below.
     */
    public static final int FROG_SHAPE_INDEX = 0;
    public static final int STRAIGHT_SHAPE_INDEX = 1;
    public static final int DIRECT_SHAPE_INDEX = 2;
    public static final int DIVERGING_SHAPE_INDEX = 3;

    protected RailDefinitionLeftTurnout() {
        // The final flag is true, as for the other definitions that register a switch channel.
        super(
                UUID.fromString("164f944f-5b72-44c5-9ee2-030bd21d06d3"),
                GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
                GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
                RailType.LEFT_TURNOUT,
        true);

        Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        // The diverging branch leaves at 45 degrees. The right turnout uses 315, which is 360
        // minus 45, so the two are mirror images about the horizontal line.
        Coordinates connectorXY3 = Coordinates.build(SchematicElementAngle.ANGLE_45, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);

        addConnector(new ElementDefinitionConnector(this, UUID.fromString("d17803b9-59d6-4d08-b211-20676c6c17f9"), connectorXY1, SchematicElementAngle.ANGLE_180, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("b96ec911-cfd4-4c8e-991a-98cec32a32db"), connectorXY2, SchematicElementAngle.ANGLE_0, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("a25d323d-fa5d-49b0-af05-e42c5d0da003"), connectorXY3, SchematicElementAngle.ANGLE_45, SchematicElementType.RAIL, SchematicElementType.RAIL));

        GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);

        GraphicShapeDefinition straightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition directSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition divergingSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_45, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);

        addShape(frogDefinition);

        addShape(straightSegmentDefinition);
        addShape(directSegmentDefinition);
        addShape(divergingSegmentDefinition);

        // Aspect 0 is the only one built with true. The 180 to 0 route is white, and the 45 degree
        // branch gets 2 with the grey last colour.
        ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
        directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIVERGING_SHAPE_INDEX, 2, "#FFFFFF", "#666666");

        // Aspect 1 swaps the roles: the 0 degree segment is greyed and the 45 degree branch is
        // white. The 180 degree segment is common to both routes, so it stays white in both
        // aspects.
        ElementDefinitionAspect divergingAspect = new ElementDefinitionAspect(1, false);
        divergingAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
        divergingAspect.addShapeStyles(DIVERGING_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");

        addAspect(directAspect);
        addAspect(divergingAspect);

        // There is one channel, number 0, with a fixed id and label. It can be bound through any
        // of four turnout association types: DCC, motor, servo or solenoid.
        ElementDefinitionChannelAssociation switchMotor = new ElementDefinitionChannelAssociation(this, UUID.fromString("7f2e87f0-a8ac-4a31-9ef3-0e12286f224f"), "Commande des aiguilles", 0,
                EnumSet.of(DigitalDeviceChannelAssociationType.TURNOUT_TO_DCC,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_MOTOR,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SERVO,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SOLENOID));

        addChannelAssociation(switchMotor);    }

}
