/*
 * Describes a short straight rail piece by filling in its inherited definition inside the
 * constructor. It passes a fixed UUID, a square cell of TRACK_PART_SHORT_SEGMENT_CELL_SIZE on both
 * sides and RailType.SHORT to the base class. It then registers two opposite rail-to-rail
 * connectors, three graphic shapes and a single aspect. No channel association is added, and the
 * final base argument is false, as in the other plain pieces in this document.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class RailDefinitionShort extends RailDefinition {

    /**
     * Shape positions follow the order of the addShape calls in the constructor (0 frog, 1 segment
     * at 180, 2 segment at 0). The aspect styles refer to shapes by these numbers, so keep them in
     * step with that order.
     */
    public static final int FROG_SHAPE_INDEX = 0;
    public static final int STRAIGHT_SHAPE_INDEX = 1;
    public static final int DIRECT_SHAPE_INDEX = 2;

	protected RailDefinitionShort() {
		
		// Base information
		super(
			UUID.fromString("2467bc94-f87a-4220-bde7-4b7175e054f7"), // Unique identifier,
			GraphicShapeFactory.TRACK_PART_SHORT_SEGMENT_CELL_SIZE,
			GraphicShapeFactory.TRACK_PART_SHORT_SEGMENT_CELL_SIZE,
			RailType.SHORT, // Rail type
			false
		);
		
		// Connectors
		Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SHORT_SEGMENT_LENGTH, 0);
		// Both connectors use TRACK_PART_SHORT_SEGMENT_LENGTH with the 180 and 0 angles, the same
		// angle and length given to the two segment shapes built below.
		Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SHORT_SEGMENT_LENGTH, 0);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("b514ef10-e58e-456c-add4-e542c96a68cf"), // Unique identifier,
						connectorXY1,
						SchematicElementAngle.ANGLE_180,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
				)
		);
		this.addConnector(
				new ElementDefinitionConnector(
						this, 
						UUID.fromString("ae27e760-7188-42a1-965a-b1855b2eedb3"), // Unique identifier,
						connectorXY2,
						SchematicElementAngle.ANGLE_0,
			            SchematicElementType.RAIL,
			            SchematicElementType.RAIL
		        )
		);

		// Rail part definition
		GraphicShapeDefinition frogDefinition = GraphicShapeFactory.trackPartFrog(this);
		GraphicShapeDefinition straightSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SHORT_SEGMENT_LENGTH);
		GraphicShapeDefinition directSegmentDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_0, GraphicShapeFactory.TRACK_PART_SHORT_SEGMENT_LENGTH);
		this.addShape(frogDefinition);
		this.addShape(straightSegmentDefinition);
		this.addShape(directSegmentDefinition);
		
		// List of aspects
		ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
		// The single aspect passes the same style arguments (1, #FFFFFF, #FFFFFF) for every shape,
		// so no shape is set apart from the others.
		directAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		this.addAspect(directAspect);
			
	}
	
}
