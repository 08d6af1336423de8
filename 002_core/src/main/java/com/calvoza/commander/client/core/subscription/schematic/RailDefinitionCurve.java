/*
 * Builds the fixed definition of a curved rail piece of type RailType.CURVE in one square track
 * cell. It adds two rail-to-rail connectors, one pointing at 180 degrees and one at 45 degrees,
 * then a frog shape and one segment in each of those directions. It ends with a single aspect that
 * styles all three shapes alike.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

/**
 * The Class RailDefinitionCurve.
 */
public class RailDefinitionCurve extends RailDefinition {

	/** The Constant FROG_SHAPE_INDEX. */
	public static final int FROG_SHAPE_INDEX = 0;

	/** The Constant STRAIGHT_SHAPE_INDEX. */
	public static final int STRAIGHT_SHAPE_INDEX = 1;

	/** The Constant DIRECT_SHAPE_INDEX. */
	public static final int DIRECT_SHAPE_INDEX = 2;

	/**
	 * Instantiates a new rail definition curve.
	 */
	protected RailDefinitionCurve() {
		// Width and height are both the track cell size, so the element is square. The UUID is
		// written in code, so every instance shares it.
		super(UUID.fromString("bc3d35ff-c576-4c0b-81ae-05a4d952b0e3"), GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE, GraphicShapeFactory.TRACK_PART_SEGMENT_CELL_SIZE, RailType.CURVE, false);

		// Each connector uses the same angle and length as the segment shape drawn in its
		// direction below, so changing one side requires changing the matching other.
		Coordinates connectorXY1 = Coordinates.build(SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		Coordinates connectorXY2 = Coordinates.build(SchematicElementAngle.ANGLE_45, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH, 0);
		addConnector(new ElementDefinitionConnector(this, UUID.fromString("b5473f0b-da76-4a59-b64d-5f64f8f28875"),
				connectorXY1, SchematicElementAngle.ANGLE_180, SchematicElementType.RAIL,
				SchematicElementType.RAIL));
		addConnector(new ElementDefinitionConnector(this, UUID.fromString("ff85aefc-3812-4166-be46-3663443cd2e8"),
				connectorXY2, SchematicElementAngle.ANGLE_45, SchematicElementType.RAIL,
				SchematicElementType.RAIL));

		GraphicShapeDefinition frogShapeDefinition = GraphicShapeFactory.trackPartFrog(this);
		// The 180-degree segment is the straight leg and the 45-degree segment is the direct leg;
		// their order after the frog gives indexes 1 and 2.
		GraphicShapeDefinition straightShapeDefinition = GraphicShapeFactory.trackPartSegment(this,
				SchematicElementAngle.ANGLE_180, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		GraphicShapeDefinition directShapeDefinition = GraphicShapeFactory.trackPartSegment(this,
				SchematicElementAngle.ANGLE_45, GraphicShapeFactory.TRACK_PART_SEGMENT_LENGTH);
		// The order frog, straight, direct must match FROG_SHAPE_INDEX 0, STRAIGHT_SHAPE_INDEX 1
		// and DIRECT_SHAPE_INDEX 2, which the aspect below uses.
		addShape(frogShapeDefinition);
		addShape(straightShapeDefinition);
		addShape(directShapeDefinition);

		// The one aspect gives all three shapes identical styles, so the curve is drawn in a
		// single colour.
		ElementDefinitionAspect diretAspect = new ElementDefinitionAspect(0, true);
		diretAspect.addShapeStyles(FROG_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		diretAspect.addShapeStyles(STRAIGHT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		diretAspect.addShapeStyles(DIRECT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		addAspect(diretAspect);
	}

}
