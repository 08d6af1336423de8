/*
 * Defines the BLOCK canton element: a square cell sized by the block constant, with one connector,
 * three shapes and one default aspect, all built in the constructor.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class CantonDefinitionBlock extends CantonDefinition {
	/**
	 * Each index must match the position given by the addShape order below, since aspect styles
	 * look shapes up by it.
	 */
	public static final int BORDER_SHAPE_INDEX = 0;
	public static final int CENTER_SHAPE_INDEX = 1;
	public static final int BLOCK_SHAPE_INDEX = 2;

	protected CantonDefinitionBlock() {
		super(
			UUID.fromString("be0c52e9-e80e-4bf8-b452-979a124d7f9c"),
			GraphicShapeFactory.CANTON_PART_BLOCK_CELL_SIZE,
			GraphicShapeFactory.CANTON_PART_BLOCK_CELL_SIZE,
			CantonType.BLOCK,
			false
		);
		int connectorX = GraphicShapeFactory.CANTON_PART_BLOCK_SEGMENT_LENGTH;
		int connectorY = 0;
		// This definition has only this one connector, typed CANTON and facing ANGLE_0, while the
		// begin and straight definitions have connectors on both ends.
		Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_0, connectorX, connectorY);
		
		this.addConnector(new ElementDefinitionConnector(
				this,
				UUID.fromString("989c32cc-79ee-4027-882f-0786633b2251"),
				connectorXY1,
				SchematicElementAngle.ANGLE_0,
				SchematicElementType.CANTON,
				SchematicElementType.CANTON
			));

		// Border and center reuse the begin-canton factory methods with the block segment length,
		// so their geometry follows whatever those methods draw; only the third shape comes from
		// the block factory.
		GraphicShapeDefinition borderPartDefinition = GraphicShapeFactory.cantonBeginSegmentBorderPart(this, SchematicElementAngle.ANGLE_0, connectorX);
		GraphicShapeDefinition centerPartDefinition = GraphicShapeFactory.cantonBeginSegmentCenterPart(this, SchematicElementAngle.ANGLE_0, connectorX);
		GraphicShapeDefinition blockPartDefinition = GraphicShapeFactory.cantonBeginSegmentBlockPart(this, SchematicElementAngle.ANGLE_180);
		this.addShape(borderPartDefinition);
		this.addShape(centerPartDefinition);
		this.addShape(blockPartDefinition);

		// One aspect, index 0 and default; the block shape gets its own line and fill colour,
		// separate from border and center.
		ElementDefinitionAspect directAspect = new ElementDefinitionAspect(0, true);
		directAspect.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		directAspect.addShapeStyles(CENTER_SHAPE_INDEX, 1, "#666666", "#666666");
		directAspect.addShapeStyles(BLOCK_SHAPE_INDEX, 1, "#FF0000", "#FF0000");
		this.addAspect(directAspect);
	}
	
}
