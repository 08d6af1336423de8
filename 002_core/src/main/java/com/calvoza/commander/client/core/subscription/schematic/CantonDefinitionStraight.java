/*
 * Defines the STRAIGHT canton element: a square segment cell that is not simulation activable,
 * with canton connectors at both ends and two marker connectors, two drawn shapes and one default
 * aspect. Everything is built in the constructor, and each shape index constant must match the
 * order in which addShape is called.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class CantonDefinitionStraight extends CantonDefinition {
	/**
	 * Border is shape 0 and center is shape 1, in the order addShape adds them below.
	 */
	public static final int BORDER_SHAPE_INDEX = 0;
	public static final int CENTER_SHAPE_INDEX = 1;

	protected CantonDefinitionStraight() {
		super(
				UUID.fromString("bf08c2d8-2ced-4697-8d85-665783682514"),
				GraphicShapeFactory.CANTON_PART_SEGMENT_CELL_SIZE,
				GraphicShapeFactory.CANTON_PART_SEGMENT_CELL_SIZE,
				CantonType.STRAIGHT,
				false
		);
		// The same offset is rotated by ANGLE_180 and by ANGLE_0 to give the two end points.
		int connectorX = GraphicShapeFactory.CANTON_PART_SEGMENT_LENGTH;
		int connectorY = 0;
		Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, connectorX, connectorY);
		Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_0, connectorX, connectorY);
		
		// Both end connectors are typed CANTON on both arguments, so a straight segment can link
		// to cantons on either side.
		this.addConnector(new ElementDefinitionConnector(
				this,
				UUID.fromString("6c697c9b-b7d8-4d4c-ad92-338e11858a1f"),
				connectorXY1,
				SchematicElementAngle.ANGLE_180,
				SchematicElementType.CANTON,
				SchematicElementType.CANTON
			));
		this.addConnector(new ElementDefinitionConnector(
				this,
				UUID.fromString("0e07fe2b-78eb-4d5b-9c92-9e195322c0f8"),
				connectorXY2,
				SchematicElementAngle.ANGLE_0,
				SchematicElementType.CANTON,
				SchematicElementType.CANTON
			));
		// The two marker points share the fixed offset (-7, -12) but are rotated by ANGLE_0 and
		// ANGLE_180, and face ANGLE_270 and ANGLE_90 respectively.
		Coordinates connectorXY3 = Coordinates.build(SchematicElementAngle.ANGLE_0, -7, -12);
		Coordinates connectorXY4 = Coordinates.build(SchematicElementAngle.ANGLE_180, -7, -12);
		// Marker connectors pass MARKER then CANTON as their two type arguments.
		this.addConnector(new ElementDefinitionConnector(
				this,
				UUID.fromString("ee2bc20e-9be6-43aa-9da6-9d71afeb660b"),
				connectorXY3,
				SchematicElementAngle.ANGLE_270,
				SchematicElementType.MARKER,
				SchematicElementType.CANTON
			));
		this.addConnector(new ElementDefinitionConnector(
				this,
				UUID.fromString("966add53-03bc-4f69-bf6b-6083a597a35c"),
				connectorXY4,
				SchematicElementAngle.ANGLE_90,
				SchematicElementType.MARKER,
				SchematicElementType.CANTON
			));

		// Unlike the begin and block definitions, these use the straight-segment factory methods.
		GraphicShapeDefinition borderPartDefinition = GraphicShapeFactory.cantonStraightSegmentBorderPart(this, SchematicElementAngle.ANGLE_0, connectorX);
		GraphicShapeDefinition centerPartDefinition = GraphicShapeFactory.cantonStraightSegmentCenterPart(this, SchematicElementAngle.ANGLE_0, connectorX);
		this.addShape(borderPartDefinition);
		this.addShape(centerPartDefinition);

		// The single aspect has index 0 and is default, so it becomes both the default aspect and
		// the fallback design aspect.
		ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
		directAspect.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(CENTER_SHAPE_INDEX, 1, "#666666", "#666666");
		this.addAspect(directAspect);
	}
	
}
