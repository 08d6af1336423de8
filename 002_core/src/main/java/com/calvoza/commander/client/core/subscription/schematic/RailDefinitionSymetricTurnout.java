/*
 * Describes a symmetric turnout: a square cell of TRACK_PART_SEGMENT_CELL_SIZE with one connector
 * at 180 degrees and two at 45 and 315 degrees. It has four shapes, two aspects and one channel
 * association. The constructor calls super first, then adds connectors, shapes, aspects and the
 * association in that order, and the aspects style shapes by the index constants. The shape named
 * direct runs at 45 degrees and the one named diverging at 315, so both branches leave at the same
 * 45 degree offset from 0.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.EnumSet;
import java.util.UUID;

public class RailDefinitionSymetricTurnout extends RailDefinition {
    
    /**
     * Shape positions follow the addShape order: 0 frog, 1 segment at 180, 2 at 45, 3 at 315. Keep
     * the aspect calls and this order in step.
     */
    public static final int FROG_SHAPE_INDEX = 0;
    public static final int STRAIGHT_SHAPE_INDEX = 1;
    public static final int DIRECT_SHAPE_INDEX = 2;
    public static final int DIVERGING_SHAPE_INDEX = 3;

	protected RailDefinitionSymetricTurnout() {

		// Base information
		super(
			UUID.fromString("5dbfc803-a7b1-4820-97a4-5bd400ac8806"), // Unique identifier,
			GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
			GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
			RailType.SYMETRIC_TURNOUT, // Rail type
			true
		);
		
		// Connectors
		Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		// Connectors 2 and 3 sit at 45 and 315 degrees, mirror images across the 0 degree axis,
		// each at TRACK_PART_SEGMENT_LENGTH.
		Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_45, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		Coordinates connectorXY3 = Coordinates.build(SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("5bdec6b4-3328-45c2-8c58-9ec5dc8f0cbb"), // Unique identifier,
						connectorXY1,
						SchematicElementAngle.ANGLE_180,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
				)
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("ac4a79c5-db4c-4b43-b6fe-2c67a3ed491d"), // Unique identifier,
						connectorXY2,
						SchematicElementAngle.ANGLE_45,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("5d5f5393-1194-4b29-82a4-cc86edfc8f52"), // Unique identifier,
						connectorXY3,
						SchematicElementAngle.ANGLE_315,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);
		
		// Rail part definition
		GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);
		GraphicShapeDefinition straightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		GraphicShapeDefinition directSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_45, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		GraphicShapeDefinition divergingSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_315, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		this.addShape(frogDefinition);
		this.addShape(straightSegmentDefinition);
		this.addShape(directSegmentDefinition);
		this.addShape(divergingSegmentDefinition);
		
		// List of aspects
		ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
		directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		// Aspect 0, the only one created with true, gives the 315 degree segment 2 and #666666,
		// while the other three shapes use 1, #FFFFFF, #FFFFFF.
		directAspect.addShapeStyles(DIVERGING_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
		ElementDefinitionAspect divergingAspect = new ElementDefinitionAspect(1, false);
		divergingAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		divergingAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		// Aspect 1 reverses the two branches: the 45 degree segment takes 2 and #666666 and the
		// 315 degree segment takes the common style. The frog and the 180 degree segment are
		// unchanged.
		divergingAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 2, "#FFFFFF", "#666666");
		divergingAspect.addShapeStyles(DIVERGING_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		this.addAspect(directAspect);
		this.addAspect(divergingAspect);

        // Channel associations
        ElementDefinitionChannelAssociation switchMotor = new ElementDefinitionChannelAssociation(
                this,
                UUID.fromString("265a4dd9-e74d-4ef6-8255-d9328cc10f15"), // Unique identifier
                "Commande des aiguilles",
                0,
                EnumSet.of(
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_DCC,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_MOTOR,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SERVO,
                        DigitalDeviceChannelAssociationType.TURNOUT_TO_SOLENOID
                )
        );
        // Registers one association at index 0 with the four TURNOUT_TO_* types, the same as the
        // single slip crossover's association apart from its UUID.
        this.addChannelAssociation(switchMotor);
		
	}
	
}
