/*
 * Builds the fixed definition of the service limit marker plate. The constructor passes a constant
 * UUID, a square size and MarkerType.SERVICE_LIMIT to the parent, then adds one connector, four
 * plate shapes and one static aspect, which also becomes the design aspect. Only the UUIDs, the
 * type, the label and the panel colour differ from the section plate.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

/**
 * The Class MarkerDefinitionServiceLimit.
 */
public class MarkerDefinitionServiceLimit extends MarkerDefinition {

	/** The Constant BORDER_SHAPE_INDEX. */
	public static final int BORDER_SHAPE_INDEX = 0;

	/** The Constant PANNEL_SHAPE_INDEX. */
	public static final int PANNEL_SHAPE_INDEX = 1;

	/** The Constant FOOT_SHAPE_INDEX. */
	public static final int FOOT_SHAPE_INDEX = 2;

	/** The Constant TEXT_SHAPE_INDEX. */
	public static final int TEXT_SHAPE_INDEX = 3;

	/**
	 * Instantiates a new marker definition service limit.
	 */
	protected MarkerDefinitionServiceLimit() {
		super(UUID.fromString("50fd6687-2ad8-4f8e-8b75-65b51df3861d"), GraphicShapeFactory.sncfSingleColumnSignalHeight(2),
				GraphicShapeFactory.sncfSingleColumnSignalHeight(2), MarkerType.SERVICE_LIMIT,
				false);

		// Puts the connector two units above the vertical middle of the square plate; integer
		// division drops the half of an odd height.
		int connectorY = GraphicShapeFactory.sncfSingleColumnSignalHeight(2) / 2 - 2;
		int connectorX = 19;
		addConnector(new ElementDefinitionConnector(this, UUID.fromString("fa6da9c6-d801-4746-8382-9a0dec5bd207"),
				connectorX, connectorY, SchematicElementAngle.ANGLE_0, null, SchematicElementType.MARKER));

		GraphicShapeDefinition borderShapeDefinition = GraphicShapeFactory.sncfPlateBorder(this);
		GraphicShapeDefinition panelShapeDefinition = GraphicShapeFactory.sncfPlatePanel(this);
		GraphicShapeDefinition connectorShapeDefinition = GraphicShapeFactory.sncfPlateConnector(this);
		// The label is the fixed text "LM", so unlike the section plate it does not follow the
		// marker's TRACK_DESIGNATION context value.
		GraphicShapeDefinition textShapeDefinition = GraphicShapeFactory.sncfPlateLabel(this, "LM");
		// This order must match BORDER_SHAPE_INDEX through TEXT_SHAPE_INDEX (0 to 3), because the
		// aspect below styles shapes by those indexes.
		addShape(borderShapeDefinition);
		addShape(panelShapeDefinition);
		addShape(connectorShapeDefinition);
		addShape(textShapeDefinition);

		ElementDefinitionAspect staticAspect = new ElementDefinitionAspect(0, true);
		staticAspect.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		staticAspect.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
		staticAspect.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		staticAspect.addShapeStyles(TEXT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		addAspect(staticAspect);
		setDesignAspect(staticAspect);
	}

}
