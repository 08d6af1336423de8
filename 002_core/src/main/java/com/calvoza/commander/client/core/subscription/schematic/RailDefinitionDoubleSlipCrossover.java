/*
 * Builds the definition of a double slip crossover: the same four connectors and five shapes as
 * the diamond crossing, plus four aspects and two switch channels. The constructor adds
 * connectors, then shapes, then aspects, then channel associations. The aspect styles refer to
 * shapes through the index constants, which follow the addShape order. In each aspect, the
 * segments on the selected route get value 1 and white, while the others get 2 and the grey last
 * colour #666666.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.EnumSet;
import java.util.UUID;

public class RailDefinitionDoubleSlipCrossover extends RailDefinition {

    /**
     * These are indices into the shape list: the frog at 0, then the 180, 0, 135 and 315 degree
     * segments, in the order they are added below.
     */
    public static final int FROG_SHAPE_INDEX = 0;
    public static final int DIRECT_LEFT_SHAPE_INDEX = 1;
    public static final int DIRECT_RIGHT_SHAPE_INDEX = 2;
    public static final int DIVERGING_LEFT_SHAPE_INDEX = 3;
    public static final int DIVERGING_RIGHT_SHAPE_INDEX = 4;

    protected RailDefinitionDoubleSlipCrossover() {
        // The final flag is true here, as for the turnout definitions that also register switch
        // channels.
        super(
                UUID.fromString("fa12fa77-c7ec-4927-b6b1-d3fe8d8a8505"),
                GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
                GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
                RailType.DOUBLE_SLIP_CROSSOVER,
                true);

        Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        // Because 135 and 315 are opposite directions, the diagonal connectors line up through the
        // centre just as the 180/0 pair does.
        Coordinates connectorXY3 = Coordinates.build(SchematicElementAngle.ANGLE_135, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
        Coordinates connectorXY4 = Coordinates.build(SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);

        addConnector(new ElementDefinitionConnector(this, UUID.fromString("7a753598-1428-4f16-ad63-2c41bec15bda"), connectorXY1, SchematicElementAngle.ANGLE_180, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("9578b8bb-17c7-43cc-b2aa-ab8b0ace52dd"), connectorXY2, SchematicElementAngle.ANGLE_0, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("3d82365d-9f31-4c03-a88e-6973a451fe11"), connectorXY3, SchematicElementAngle.ANGLE_135, SchematicElementType.RAIL, SchematicElementType.RAIL));
        addConnector(new ElementDefinitionConnector(this, UUID.fromString("74d7300b-662a-4101-8caa-d39082c74e5d"), connectorXY4, SchematicElementAngle.ANGLE_315, SchematicElementType.RAIL, SchematicElementType.RAIL));

        GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);

        // Each segment is drawn one full segment length in the same direction as the matching
        // connector, so a leg reaches exactly to its connector point.
        GraphicShapeDefinition directLeftSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition directRightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition divergingLeftSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_135, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
        GraphicShapeDefinition divergingRightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);

        addShape(frogDefinition);

        addShape(directLeftSegmentDefinition);
        addShape(directRightSegmentDefinition);
        addShape(divergingLeftSegmentDefinition);
        addShape(divergingRightSegmentDefinition);

        // Aspect 0 is the only one built with true. It shows the straight route from 180 to 0 and
        // greys both diagonal legs.
        ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
        directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIRECT_LEFT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIRECT_RIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIVERGING_LEFT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
        directAspect.addShapeStyles(DIVERGING_RIGHT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");

        // Aspect 1 joins the 0 degree leg to the 135 degree leg, so the 180 and 315 degree legs
        // are greyed.
        ElementDefinitionAspect divergingLeftAspect = new ElementDefinitionAspect(1, false);
        divergingLeftAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingLeftAspect.addShapeStyles(DIRECT_LEFT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
        divergingLeftAspect.addShapeStyles(DIRECT_RIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingLeftAspect.addShapeStyles(DIVERGING_LEFT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingLeftAspect.addShapeStyles(DIVERGING_RIGHT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");

        // Aspect 2 runs along the diagonal from 135 to 315 and greys both horizontal legs.
        ElementDefinitionAspect divergingBothAspect = new ElementDefinitionAspect(2, false);
        divergingBothAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingBothAspect.addShapeStyles(DIRECT_LEFT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
        divergingBothAspect.addShapeStyles(DIRECT_RIGHT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
        divergingBothAspect.addShapeStyles(DIVERGING_LEFT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingBothAspect.addShapeStyles(DIVERGING_RIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");

        // Aspect 3 joins the 180 degree leg to the 315 degree leg, the mirror of aspect 1. It
        // greys the 0 and 135 degree legs.
        ElementDefinitionAspect divergingRightAspect = new ElementDefinitionAspect(3, false);
        divergingRightAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingRightAspect.addShapeStyles(DIRECT_LEFT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingRightAspect.addShapeStyles(DIRECT_RIGHT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
        divergingRightAspect.addShapeStyles(DIVERGING_LEFT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
        divergingRightAspect.addShapeStyles(DIVERGING_RIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");

        // The aspects are added in the order of their numbers, 0 to 3. The frog keeps 1 and white
        // in all four, so it never changes look.
        addAspect(directAspect);
        addAspect(divergingLeftAspect);
        addAspect(divergingBothAspect);
        addAspect(divergingRightAspect);

        // There are two switch channels, numbered 0 and 1, each with its own fixed id and label.
        // Each accepts the same four turnout association types: DCC, motor, servo or solenoid.
        ElementDefinitionChannelAssociation switchMotor1 = new ElementDefinitionChannelAssociation(this, UUID.fromString("00540705-3fc1-49d2-9607-0813fbab5b07"), "Commande des aiguilles 1", 0,
                EnumSet.of(DigitalDeviceChannelAssociationType.TURNOUT_TO_DCC,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_MOTOR,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SERVO,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SOLENOID));

        ElementDefinitionChannelAssociation switchMotor2 = new ElementDefinitionChannelAssociation(this, UUID.fromString("4f6c8716-a169-4233-88fd-4a18b1eb395d"), "Commande des aiguilles 2", 1,
                EnumSet.of(DigitalDeviceChannelAssociationType.TURNOUT_TO_DCC,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_MOTOR,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SERVO,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SOLENOID));

        // Both associations are registered, channel 0 first, after all aspects are in place.
        addChannelAssociation(switchMotor1);
        addChannelAssociation(switchMotor2);
    }

}
