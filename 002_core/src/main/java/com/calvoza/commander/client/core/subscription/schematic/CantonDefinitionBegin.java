/*
 * Defines the BEGIN canton element: a square cell that is not simulation activable, with three
 * connectors, four drawn shapes and one default aspect. The constructor builds all of this in one
 * pass. The shape index constants let aspect styles point at shapes by position, so they only stay
 * correct while addShape is called in the same order.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class CantonDefinitionBegin extends CantonDefinition {
	/**
	 * Each index must equal the position at which addShape below adds that shape; styles refer to
	 * shapes by this number.
	 */
	public static final int BORDER_SHAPE_INDEX = 0;
	public static final int CENTER_SHAPE_INDEX = 1;
	public static final int TRACK_SEGMENT_SHAPE_INDEX = 2;
	public static final int ARROW_SHAPE_INDEX = 3;
	public static final int CROSS_SHAPE_INDEX = 4;

	protected CantonDefinitionBegin() {
		super(
			UUID.fromString("167b634d-7883-4f03-b845-06cf96626dd7"),
			GraphicShapeFactory.CANTON_PART_SEGMENT_CELL_SIZE,
			GraphicShapeFactory.CANTON_PART_SEGMENT_CELL_SIZE,
			CantonType.BEGIN,
			false
		);
		// One offset serves both end connectors; Coordinates.build rotates it by each angle before
		// it is stored, so the two points differ only by rotation.
		int connectorX = GraphicShapeFactory.CANTON_PART_SEGMENT_LENGTH;
		int connectorY = 0;
		Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, connectorX, connectorY);
		Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, connectorX, connectorY);
		
		// End connector facing ANGLE_180, with RAIL for both type arguments.
		this.addConnector(new ElementDefinitionConnector(
				this,
				UUID.fromString("8345a172-318c-4829-866c-ac165cd0135b"),
				connectorXY1,
				SchematicElementAngle.ANGLE_180,
				SchematicElementType.RAIL,
				SchematicElementType.RAIL
			));
		// Opposite end connector facing ANGLE_0, with CANTON for both type arguments.
		this.addConnector(new ElementDefinitionConnector(
				this,
				UUID.fromString("0b52542f-483a-448b-b134-445d347dd0f7"),
				connectorXY2,
				SchematicElementAngle.ANGLE_0,
				SchematicElementType.CANTON,
				SchematicElementType.CANTON
			));
		// Third connector uses the fixed offset (-7, -12) under ANGLE_0 and faces ANGLE_270; its
		// type arguments differ, SIGNAL then CANTON.
		Coordinates connectorXY3 = Coordinates.build(SchematicElementAngle.ANGLE_0, -7, -12);
		this.addConnector(new ElementDefinitionConnector(
				this,
				UUID.fromString("3c925e94-444d-4f7b-9d98-002abd216ab6"),
				connectorXY3,
				SchematicElementAngle.ANGLE_270,
				SchematicElementType.SIGNAL,
				SchematicElementType.CANTON
			));

		GraphicShapeDefinition borderPartDefinition = GraphicShapeFactory.cantonBeginSegmentBorderPart(this, SchematicElementAngle.ANGLE_0, connectorX);
		GraphicShapeDefinition centerPartDefinition = GraphicShapeFactory.cantonBeginSegmentCenterPart(this, SchematicElementAngle.ANGLE_0, connectorX);
		GraphicShapeDefinition trackPartDefinition = GraphicShapeFactory.trackPartSegment(this, SchematicElementAngle.ANGLE_180, connectorX);
		GraphicShapeDefinition arrowPartDefinition = GraphicShapeFactory.cantonBeginSegmentArrowPart(this, SchematicElementAngle.ANGLE_180);
		// Adding border, center, track, then arrow makes them shapes 0 to 3, matching the
		// constants above.
		this.addShape(borderPartDefinition);
		this.addShape(centerPartDefinition);
		this.addShape(trackPartDefinition);
		this.addShape(arrowPartDefinition);

		// The single aspect has index 0 and is flagged default, so addAspect keeps defaultAspect
		// at 0, and with no design aspect set getDesignAspect returns this one.
		ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
		directAspect.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(CENTER_SHAPE_INDEX, 1, "#666666", "#666666");
		// The track segment is styled on layer 2; the other shapes use layer 1.
		directAspect.addShapeStyles(TRACK_SEGMENT_SHAPE_INDEX, 2, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(ARROW_SHAPE_INDEX, 1, "#666666", "#666666");
		this.addAspect(directAspect);
	}
	
}
