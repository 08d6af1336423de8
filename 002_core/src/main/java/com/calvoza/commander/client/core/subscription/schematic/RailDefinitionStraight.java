/*
 * Describes the standard straight rail piece with the full-size TRACK_PART_SEGMENT_* constants,
 * the same cell size and length the turnouts and crossover here use. The constructor hands a fixed
 * UUID, a square cell and RailType.STRAIGHT to super, then adds two opposite rail connectors,
 * three shapes and one aspect. No channel association is registered, and the final base argument
 * is false.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class RailDefinitionStraight extends RailDefinition {

    /**
     * Positions follow the order of the addShape calls below. If that order changes, these numbers
     * and the aspect styles that use them must change with it.
     */
    public static final int FROG_SHAPE_INDEX = 0;
    public static final int STRAIGHT_SHAPE_INDEX = 1;
    public static final int DIRECT_SHAPE_INDEX = 2;

	protected RailDefinitionStraight() {
		// Base information
		super(
			UUID.fromString("40ef4ccc-43a8-4857-99a1-ca6a3fff8e39"), // Unique identifier,
			GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
			GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE,
			RailType.STRAIGHT, // Rail type
			false
		);
		
		// Connectors
		Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		// Connector angles 180 and 0 with TRACK_PART_SEGMENT_LENGTH match the angle and length
		// passed to the two segment shapes.
		Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("dfa15fa4-ac70-42a9-89f6-b729fb384d28"), // Unique identifier,
						connectorXY1,
						SchematicElementAngle.ANGLE_180,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
				)
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("837bafa6-d053-47f4-bd07-1947c87d12f9"), // Unique identifier,
						connectorXY2,
						SchematicElementAngle.ANGLE_0,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);

		// Rail part definition
		GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);
		GraphicShapeDefinition straightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		GraphicShapeDefinition directSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		this.addShape(frogDefinition);
		this.addShape(straightSegmentDefinition);
		this.addShape(directSegmentDefinition);
		
		// List of aspects
		ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
		// The single aspect, index 0 and created with true, gives all three shapes identical style
		// arguments.
		directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		this.addAspect(directAspect);
			
	}
	
}
