/*
 * Describes a three-way turnout: a square cell of TRACK_PART_SEGMENT_CELL_SIZE with connectors at
 * 180, 0, 45 and 315 degrees. It has five shapes (a frog plus one segment per connector), three
 * aspects and two channel associations. The constructor fills the inherited definition in order:
 * base data through super, connectors, shapes, aspects keyed by the index constants, then the
 * associations. Each aspect leaves one branch segment in the common style and gives the other two
 * branch segments the alternate style, while the frog and the 180 degree segment never change.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.EnumSet;
import java.util.UUID;

public class RailDefinitionThreeWayTurnout extends RailDefinition {
    
    /**
     * Shape positions follow the addShape calls: 0 frog, 1 segment at 180, 2 at 0, 3 at 45, 4 at
     * 315. Every aspect below addresses shapes through these numbers, so changing the add order
     * needs matching changes here.
     */
    public static final int FROG_SHAPE_INDEX = 0;
    public static final int STRAIGHT_SHAPE_INDEX = 1;
    public static final int DIRECT_SHAPE_INDEX = 2;
    public static final int DIVERGING_UP_SHAPE_INDEX = 3;
    public static final int DIVERGING_DOWN_SHAPE_INDEX = 4;

	/**
	 * The last base argument is true, as for the other definitions in this document that register
	 * channel associations. The rail type passed is spelled RailType.TREE_WAY_TURNOUT.
	 */
	protected RailDefinitionThreeWayTurnout() {

		// Base information
		super(
			UUID.fromString("70562113-a665-4571-9b20-aa6ff6bfd62a"), // Unique identifier,
			GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
			GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
			RailType.TREE_WAY_TURNOUT, // Rail type
			true
		);
		
		// Connectors
		Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		// The two diverging connectors sit at 45 and 315 degrees, on either side of the 0 degree
		// through connector, and all four use TRACK_PART_SEGMENT_LENGTH.
		Coordinates connectorXY3 = Coordinates.build(SchematicElementAngle.ANGLE_45, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		Coordinates connectorXY4 = Coordinates.build(SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("5aba9621-ffa2-44b1-bc92-6746b379a703"), // Unique identifier,
						connectorXY1,
						SchematicElementAngle.ANGLE_180,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
				)
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("5de9d6c7-1747-4113-a1d6-8ce7af6c7b6c"), // Unique identifier,
						connectorXY2,
						SchematicElementAngle.ANGLE_0,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("bd49fb70-9519-4f0e-a59c-6a1d9a711a7f"), // Unique identifier,
						connectorXY3,
						SchematicElementAngle.ANGLE_45,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("34fd3b11-1619-41b3-a67f-08f0a6656494"), // Unique identifier,
						connectorXY4,
						SchematicElementAngle.ANGLE_315,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);
		
		// Rail part definition
		GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);
		GraphicShapeDefinition straightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		GraphicShapeDefinition directSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		// Each segment repeats the angle and length of the connector at the same position. For
		// example, shape 3 matches connector 3 at 45 degrees, and shape 4 matches connector 4 at
		// 315.
		GraphicShapeDefinition divergingUpSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_45, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		GraphicShapeDefinition divergingDownSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		this.addShape(frogDefinition);
		this.addShape(straightSegmentDefinition);
		this.addShape(directSegmentDefinition);
		this.addShape(divergingUpSegmentDefinition);
		this.addShape(divergingDownSegmentDefinition);
		
		// List of aspects
		ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
		directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		// Aspect 0, the only one created with true, gives both diagonal segments 2 and #666666 and
		// the other three shapes 1, #FFFFFF, #FFFFFF.
		directAspect.addShapeStyles(DIVERGING_UP_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
		directAspect.addShapeStyles(DIVERGING_DOWN_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
		// Aspect 1 leaves the 45 degree segment in the common style and gives the 0 and 315 degree
		// segments 2 and #666666.
		ElementDefinitionAspect divergingUpAspect = new ElementDefinitionAspect(1, false);
		divergingUpAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		divergingUpAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		divergingUpAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
		divergingUpAspect.addShapeStyles(DIVERGING_UP_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		divergingUpAspect.addShapeStyles(DIVERGING_DOWN_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
		// Aspect 2 mirrors aspect 1: the 315 degree segment keeps the common style, and the 0 and
		// 45 degree segments take 2 and #666666.
		ElementDefinitionAspect divergingDownAspect = new ElementDefinitionAspect(2, false);
		divergingDownAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		divergingDownAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		divergingDownAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
		divergingDownAspect.addShapeStyles(DIVERGING_UP_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
		divergingDownAspect.addShapeStyles(DIVERGING_DOWN_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		// Aspects are added in index order 0, 1, 2, the same numbers passed to their constructors.
		this.addAspect(directAspect);
		this.addAspect(divergingUpAspect);
		this.addAspect(divergingDownAspect);

        // Channel associations
        ElementDefinitionChannelAssociation switchMotor1 = new ElementDefinitionChannelAssociation(
                this,
                UUID.fromString("ad53ca8e-3d8e-4810-a7f5-e57001ec8f04"), // Unique identifier
                "Commande des aiguilles 1",
                0,
                EnumSet.of(
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_DCC,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_MOTOR,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SERVO,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SOLENOID
                )
        );
        // Adds a second association at index 1 with the same four TURNOUT_TO_* types. This piece
        // carries two associations and three aspects, where the symmetric turnout and the single
        // slip crossover each carry one association and two aspects.
        ElementDefinitionChannelAssociation switchMotor2 = new ElementDefinitionChannelAssociation(
                this,
                UUID.fromString("06297013-b951-46af-b6eb-362df35af701"), // Unique identifier,
                "Commande des aiguilles 2",
                1,
                EnumSet.of(
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_DCC,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_MOTOR,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SERVO,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SOLENOID
                )
        );
        // Both associations are registered in index order, 0 then 1.
        this.addChannelAssociation(switchMotor1);
        this.addChannelAssociation(switchMotor2);
		
	}
	
}
