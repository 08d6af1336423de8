/*
 * Describes a single slip crossover: a square cell of TRACK_PART_SEGMENT_CELL_SIZE with four rail
 * connectors at 180, 0, 135 and 315 degrees. It has five shapes (a frog plus one segment per
 * connector), two aspects and one channel association. The constructor fills the inherited
 * definition in a fixed order: base data through super, then connectors, then shapes, then aspects
 * that style shapes by index, then the association. The two aspects differ only in which
 * right-hand segment receives the alternate style.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.EnumSet;
import java.util.UUID;

public class RailDefinitionSingleSlipCrossover extends RailDefinition {
    
    /**
     * Shape positions follow the addShape calls: 0 frog, 1 segment at 180, 2 at 0, 3 at 135, 4 at
     * 315. The aspects address shapes through these numbers, so they must stay in step with that
     * order.
     */
    public static final int FROG_SHAPE_INDEX = 0;
    public static final int DIRECT_LEFT_SHAPE_INDEX = 1;
    public static final int DIRECT_RIGHT_SHAPE_INDEX = 2;
    public static final int DIVERGING_LEFT_SHAPE_INDEX = 3;
    public static final int DIVERGING_RIGHT_SHAPE_INDEX = 4;

	/**
	 * The last base argument is true here, as in every definition in this document that adds a
	 * channel association.
	 */
	protected RailDefinitionSingleSlipCrossover() {

		// Base information
		super(
			UUID.fromString("16fccbd6-b2a3-4078-a11b-289ba49cf799"), // Unique identifier,
			GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
			GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
			RailType.SINGLE_SLIP_CROSSOVER, // Rail type
			true
		);
		
		// Connectors
		Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		// The diagonal connectors at 135 and 315 degrees point opposite ways, like the 180 and 0
		// pair, and all four use TRACK_PART_SEGMENT_LENGTH.
		Coordinates connectorXY3 = Coordinates.build(SchematicElementAngle.ANGLE_135, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		Coordinates connectorXY4 = Coordinates.build(SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("c0b918a1-9121-4e2e-9a39-c8d5a591c32d"), // Unique identifier,
						connectorXY1,
						SchematicElementAngle.ANGLE_180,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
				)
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("de08a693-783e-4c12-b433-a432a4d1561d"), // Unique identifier,
						connectorXY2,
						SchematicElementAngle.ANGLE_0,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("c7cd63df-29e9-4a54-aebe-ac184802c577"), // Unique identifier,
						connectorXY3,
						SchematicElementAngle.ANGLE_135,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("b6281759-7dd6-495a-94fb-ad4461c1486c"), // Unique identifier,
						connectorXY4,
						SchematicElementAngle.ANGLE_315,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);
		
		// Rail part definition
		GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);
		GraphicShapeDefinition directLeftSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		GraphicShapeDefinition directRightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		// Each segment repeats its connector's angle and length, so shapes 1 to 4 share their
		// angles with connectors 1 to 4 in the order those were added.
		GraphicShapeDefinition divergingLeftSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_135, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		GraphicShapeDefinition divergingRightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		this.addShape(frogDefinition);
		this.addShape(directLeftSegmentDefinition);
		this.addShape(directRightSegmentDefinition);
		this.addShape(divergingLeftSegmentDefinition);
		this.addShape(divergingRightSegmentDefinition);
		
		// List of aspects
		ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
		directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIRECT_LEFT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIRECT_RIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        directAspect.addShapeStyles(DIVERGING_LEFT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        // In aspect 0, every shape uses 1, #FFFFFF, #FFFFFF except the 315 degree segment, which
        // gets 2 and #666666.
        directAspect.addShapeStyles(DIVERGING_RIGHT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
		// Aspect 1 swaps that. The 315 degree segment returns to the common style and the 0 degree
		// segment (DIRECT_RIGHT) takes 2 and #666666. The frog and left-hand shapes are styled the
		// same in both aspects, and only aspect 0 is created with true.
		ElementDefinitionAspect divergingRightAspect = new ElementDefinitionAspect(1, false);
        divergingRightAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingRightAspect.addShapeStyles(DIRECT_LEFT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingRightAspect.addShapeStyles(DIRECT_RIGHT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
        divergingRightAspect.addShapeStyles(DIVERGING_LEFT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        divergingRightAspect.addShapeStyles(DIVERGING_RIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		this.addAspect(directAspect);
		this.addAspect(divergingRightAspect);

        // Channel associations
        ElementDefinitionChannelAssociation switchMotor = new ElementDefinitionChannelAssociation(
                this,
                UUID.fromString("b7f3f970-0d24-4062-9617-62a28236b66b"), // Unique identifier
                "Commande des aiguilles",
                0,
                EnumSet.of(
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_DCC,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_MOTOR,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SERVO,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SOLENOID
                )
        );
        // Registers one association at index 0, whose EnumSet holds the four TURNOUT_TO_* types.
        // This piece has one such association, while the three-way turnout registers two.
        this.addChannelAssociation(switchMotor);
		
	}
	
}
