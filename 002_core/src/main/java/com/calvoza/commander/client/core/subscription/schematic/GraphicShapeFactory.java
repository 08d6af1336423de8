/*
 * Builds the vector outlines of schematic elements (track parts, canton sections, signals and
 * marker plates) as GraphicShapeDefinition command lists in local coordinates around the origin,
 * and turns a definition into a GraphicShape for a given center through fromDefinition. Each
 * builder records moveTo, lineTo, arc, closePath and fill commands in the order they must be
 * replayed. The builders that take a SchematicElementAngle rotate all recorded commands at the
 * end. The signal and plate builders recompute their height through the matching height helper, so
 * that the border, panel, lamps and connector of one element line up on the same light centers.
 * The class holds no mutable state, only constants.
 */
package com.calvoza.commander.client.core.subscription.schematic;

// This class is used by the schematic element definitions to specify the shapes they consist of 
public class GraphicShapeFactory {
	
	/**
	 * Colors are kept as "#RRGGBB" strings and passed on unchanged to whatever consumes the shape
	 * definitions.
	 */
	public static final String COLOR_WHITE = "#FFFFFF";
	public static final String COLOR_GREY = "#444444";
	public static final String COLOR_RED = "#FF0000";
	public static final String COLOR_GREEN = "#00FF00";
	public static final String COLOR_BLUE = "#0000FF";
	
	/**
	 * Line width and default colors for shapes that set none of their own; the default line and
	 * fill colors both reuse COLOR_WHITE, so changing that constant changes all three.
	 */
	public static final int DEFAULT_LINE_WIDTH = 1;
	
	public static final String DEFAULT_LINE_COLOR = COLOR_WHITE;
	public static final String DEFAULT_FILL_COLOR = COLOR_WHITE;
	/**
	 * Holds the same value as CANTON_BACKGROUND_COLOR, but the two are separate constants, so
	 * changing one leaves the other as it is.
	 */
	public static final String UNSELECTED_FILL_COLOR = "#666666";
	
	/**
	 * Half the thickness of a track bar: trackPartSegment spans y from -3 to 3 (6 units), and
	 * trackPartFrog uses it as the half-diagonal of its diamond.
	 */
	public static final int TRACK_HALF_WIDTH = 3;
	
	/**
	 * Paired segment lengths and cell sizes for track parts; the lengths are the values callers
	 * are expected to pass as the length argument of trackPartSegment.
	 */
	public static final int TRACK_PART_SHORTER_SEGMENT_LENGTH = 9;
	public static final int TRACK_PART_SHORTER_SEGMENT_CELL_SIZE = 27;
	public static final int TRACK_PART_SHORT_SEGMENT_LENGTH = 14;
	public static final int TRACK_PART_SHORT_SEGMENT_CELL_SIZE = 43;
	public static final int TRACK_PART_HALF_SEGMENT_LENGTH = 18;
	public static final int TRACK_PART_HALF_SEGMENT_CELL_SIZE = 55;
	public static final int TRACK_PART_SEGMENT_LENGTH = 32;
	public static final int TRACK_PART_SEGMENT_CELL_SIZE = 97;
	
	/**
	 * Holds the same string as SIGNAL_COLOR_GREEN but is a separate constant.
	 */
	public static final String REMOTE_COLOR_DISK = "#66b32e";
	
	/**
	 * The canton center parts span y from -10 to 10, and the border parts add CANTON_FRAME_SIZE on
	 * each side, giving -12 to 12, so a 2-unit frame shows around the center.
	 */
	public static final int CANTON_HALF_WIDTH = 10;
	public static final int CANTON_FRAME_SIZE = 2;
	public static final int CANTON_ARROW_HALF_WIDTH = 10;
	
	/**
	 * Canton fill, frame and arrow colors.
	 */
	public static final String CANTON_BACKGROUND_COLOR = "#666666";
	public static final String CANTON_FRAME_COLOR = "#FFFFFF";
	public static final String CANTON_ARROW_COLOR = "#888888";
	
	/**
	 * Canton segment lengths and cell sizes; both pairs currently hold the same numbers.
	 */
	public static final int CANTON_PART_BLOCK_SEGMENT_LENGTH = 32;
	public static final int CANTON_PART_BLOCK_CELL_SIZE = 97;
	public static final int CANTON_PART_SEGMENT_LENGTH = 32;
	public static final int CANTON_PART_SEGMENT_CELL_SIZE = 97;
	
	/**
	 * Cell widths for one-column and two-column signals. The one-column width of 41 equals
	 * sncfSingleColumnSignalHeight(1).
	 */
	public static final int SNCF_SINGLE_COLUMN_SIGNAL_CELL_WIDTH = 41;
	public static final int SNCF_DUAL_COLUMN_SIGNAL_CELL_WIDTH = 73;
	
	/**
	 * The signal connector stem is 4 units wide (from -2 to 2) and 10 units tall, taken from the
	 * positive-y end of the signal height.
	 */
	public static final int SIGNAL_CONNECTOR_HALF_WIDTH = 2;
	public static final int SIGNAL_CONNECTOR_HEIGHT = 10;
	
	/**
	 * The border is drawn with the outer radius and the panel with the inner radius, so the border
	 * shows as a 2-unit rim around the panel.
	 */
	public static final int SIGNAL_PANEL_OUTER_RADIUS = 15;
	public static final int SIGNAL_PANEL_INNER_RADIUS = 13;
	
	/**
	 * Lamp disks have radius 4. Main-column lamps are 11 units apart, and the H signal's alternate
	 * lamps are 15 units apart.
	 */
	public static final int SIGNAL_LIGHT_RADIUS = 4;
	public static final int SIGNAL_LIGHT_SPACE = 11;
	public static final int SIGNAL_ALTERNATE_LIGHT_SPACE = 15;
	
	/**
	 * Signal colors: foot, lamp-off state and the lamp colors.
	 */
	public static final String SIGNAL_COLOR_FOOT = "#FFFFFF";
	public static final String SIGNAL_COLOR_OFF = "#333333";
	public static final String SIGNAL_COLOR_BLACK = "#000000";
	public static final String SIGNAL_COLOR_WHITE = "#FFFFFF";
	public static final String SIGNAL_COLOR_PURPLE = "#A6529A";
	public static final String SIGNAL_COLOR_RED = "#e52421";
	public static final String SIGNAL_COLOR_GREEN = "#66b32e";
	public static final String SIGNAL_COLOR_YELLOW = "#f3e600";
	
	/**
	 * Marker plate dimensions: the plate is a square of half-size 15, and its panel is inset by
	 * the 2-unit border. sncfFSignalPanel and sncfHSignalPanel also take their inset from
	 * SNCF_MARKER_PLATE_BORDER_SIZE.
	 */
	public static final int SNCF_MARKER_PLATE_CELL_WIDTH = 41;
	public static final int SNCF_MARKER_PLATE_PANEL_HALF_SIZE = 15; 
	public static final int SNCF_MARKER_PLATE_BORDER_SIZE = 2;
	
	/**
	 * The marker plate connector stem is 4 units wide and 10 units tall.
	 */
	public static final int MARKER_CONNECTOR_HALF_WIDTH = 2;
	public static final int MARKER_CONNECTOR_HEIGHT = 10;
	
	/**
	 * Turns an origin-relative definition into a drawable shape. It asks each command definition,
	 * in recorded order, to build its GraphicCommand for the given center, then appends that
	 * command. Keeping the order matters, because closePath and fill must follow the path commands
	 * they act on.
	 */
	public static GraphicShape fromDefinition(int centerX, int centerY, GraphicShapeDefinition definition) {
		GraphicShape result = new GraphicShape(definition);
		for (GraphicCommandDefinition cd : definition.getCommands()) {
			GraphicCommand command = cd.buildCommand(centerX, centerY);
			result.addCommand(command);
		}
		
		return result;
	}
	
	/**
	 * Full circle of radius 18 around the origin; the explicit closePath comes before the fill.
	 */
	public static GraphicShapeDefinition trackPartRemoteCircle(ElementDefinition parent) {
		// Creates a disk shape for the remote
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.arc(0, 0, 18, 0, Math.PI * 2, false);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Records the text at the origin, followed by closePath and fill like the path shapes.
	 * sncfPlateLabel records only the text command.
	 */
	public static GraphicShapeDefinition trackPartRemoteText(ElementDefinition parent, String text) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.drawText(0,0,text);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Diamond with corners at (3,0), (0,3), (-3,0) and (0,-3), sized from TRACK_HALF_WIDTH. It
	 * takes no angle and is never rotated.
	 */
	public static GraphicShapeDefinition trackPartFrog(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.moveTo(TRACK_HALF_WIDTH, 0);
		result.lineTo(0, TRACK_HALF_WIDTH);
		result.lineTo(-TRACK_HALF_WIDTH, 0);
		result.lineTo(0, -TRACK_HALF_WIDTH);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Rectangle that starts at the origin and runs in +x for length units, with a thickness of 2 *
	 * TRACK_HALF_WIDTH. For example, length 32 gives corners (0,3), (32,3), (32,-3) and (0,-3)
	 * before rotation.
	 */
	public static GraphicShapeDefinition trackPartSegment(ElementDefinition parent, SchematicElementAngle angle, int length) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.moveTo(0, TRACK_HALF_WIDTH);
		result.lineTo(length, TRACK_HALF_WIDTH);
		result.lineTo(length, -TRACK_HALF_WIDTH);
		result.lineTo(0, -TRACK_HALF_WIDTH);
		result.closePath();
		result.fill();
		
		// The rotation runs after the whole path is recorded, so every command, including
		// closePath and fill, goes through SchematicElementAngle before fromDefinition translates
		// it to the center.
		for (GraphicCommandDefinition definition : result.getCommands()) {
			definition.rotate(angle);
		}
		
		return result;
	}
	
	/**
	 * Draws the same diamond as trackPartFrog, but with a literal 3 instead of TRACK_HALF_WIDTH,
	 * so changing that constant does not resize this shape. The path is built around the origin
	 * only.
	 */
	public static GraphicShapeDefinition trackPartConnector(ElementDefinition parent, int connectorX, int connectorY) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.moveTo(3, 0);
		result.lineTo(0, 3);
		result.lineTo(-3, 0);
		result.lineTo(0, -3);
		result.closePath();
		result.fill();
		return result;
	}
	/**
	 * Rectangle centered on the origin that extends length + 3 to each side and CANTON_HALF_WIDTH
	 * up and down. With length 32, x runs from -35 to 35 and y from -10 to 10, while the border
	 * part with the same length spans -34 to 34.
	 */
	public static GraphicShapeDefinition cantonStraightSegmentCenterPart(ElementDefinition parent, SchematicElementAngle angle, int length) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.moveTo(-length - 3, CANTON_HALF_WIDTH);
		result.lineTo(length + 3, CANTON_HALF_WIDTH);
		result.lineTo(length + 3, -CANTON_HALF_WIDTH);
		result.lineTo(-length - 3, -CANTON_HALF_WIDTH);
		result.closePath();
		result.fill();
		
		for (GraphicCommandDefinition definition : result.getCommands()) {
			definition.rotate(angle);
		}
		
		return result;
	}
	
	/**
	 * Frame rectangle that grows CANTON_FRAME_SIZE past the length and the half-width. With length
	 * 32 it spans x from -34 to 34 and y from -12 to 12.
	 */
	public static GraphicShapeDefinition cantonStraightSegmentBorderPart(ElementDefinition parent, SchematicElementAngle angle, int length) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.moveTo(-length - CANTON_FRAME_SIZE, CANTON_HALF_WIDTH + CANTON_FRAME_SIZE);
		result.lineTo(length + CANTON_FRAME_SIZE, CANTON_HALF_WIDTH + CANTON_FRAME_SIZE);
		result.lineTo(length + CANTON_FRAME_SIZE, -CANTON_HALF_WIDTH - CANTON_FRAME_SIZE);
		result.lineTo(-length - CANTON_FRAME_SIZE, -CANTON_HALF_WIDTH - CANTON_FRAME_SIZE);
		result.closePath();
		result.fill();
		
		for (GraphicCommandDefinition definition : result.getCommands()) {
			definition.rotate(angle);
		}
		
		return result;
	}

	/**
	 * Bent canton center made of two filled quadrilaterals: an unrotated left arm and a right arm
	 * turned by ANGLE_45 about the origin. The two arms overlap between x -4 and 4, so the joint
	 * at the bend is covered.
	 */
	public static GraphicShapeDefinition cantonCurveSegmentCenterPart(ElementDefinition parent, SchematicElementAngle angle, int length) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
	
		// The left arm runs from -length - 2 to x = 4. The right arm's corners start at x = -4 and
		// reach length + 2; only those right-arm corners are rotated.
		Coordinates topLeft = new Coordinates(-length - CANTON_FRAME_SIZE, CANTON_HALF_WIDTH);
		Coordinates topMiddle1 = new Coordinates(4, CANTON_HALF_WIDTH);
		Coordinates topMiddle2 = new Coordinates(-4, CANTON_HALF_WIDTH);
		Coordinates topRight = new Coordinates(length + CANTON_FRAME_SIZE, CANTON_HALF_WIDTH);
		Coordinates bottomLeft = new Coordinates(-length - CANTON_FRAME_SIZE, -CANTON_HALF_WIDTH);
		Coordinates bottomMiddle1 = new Coordinates(4, -CANTON_HALF_WIDTH);
		Coordinates bottomMiddle2 = new Coordinates(-4, -CANTON_HALF_WIDTH);
		Coordinates bottomRight = new Coordinates(length + CANTON_FRAME_SIZE, -CANTON_HALF_WIDTH);
		
		// SchematicElementAngle.rotate turns single points about the origin. These rotated points
		// are used directly as path coordinates, before the final rotate pass on the commands.
		Coordinates rotatedTopMiddle = SchematicElementAngle.rotate(SchematicElementAngle.ANGLE_45, topMiddle2);
		Coordinates rotatedTopRight = SchematicElementAngle.rotate(SchematicElementAngle.ANGLE_45, topRight);
		
		Coordinates rotatedBottomMiddle = SchematicElementAngle.rotate(SchematicElementAngle.ANGLE_45, bottomMiddle2);
		Coordinates rotatedBottomRight = SchematicElementAngle.rotate(SchematicElementAngle.ANGLE_45, bottomRight);
		
		// First subpath: the straight left arm, closed and filled on its own.
		result.moveTo(topLeft);
		result.lineTo(topMiddle1);
		result.lineTo(bottomMiddle1);
		result.lineTo(bottomLeft);
		result.closePath();
		result.fill();
		
		// Second subpath: the right arm already turned by 45 degrees, filled as a separate polygon
		// inside the same definition.
		result.moveTo(rotatedTopMiddle);
		result.lineTo(rotatedTopRight);
		result.lineTo(rotatedBottomRight);
		result.lineTo(rotatedBottomMiddle);
		result.closePath();
		result.fill();
		
		// The whole bent shape, both arms included, is then turned by the caller's angle.
		for (GraphicCommandDefinition definition : result.getCommands()) {
			definition.rotate(angle);
		}
		
		return result;
	}
	
	/**
	 * Bent canton frame drawn as one six-point outline: the left end is unrotated at x = -length,
	 * and the right arm's points are turned by ANGLE_45. The outline uses half-width 12, so it
	 * surrounds the 10-unit center part of cantonCurveSegmentCenterPart.
	 */
	public static GraphicShapeDefinition cantonCurveSegmentBorderPart(ElementDefinition parent, SchematicElementAngle angle, int length) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		
		// The inner joint points (6,12) and (-6,-12) are rotated together with the far corners.
		// This places the bend corners where the left edges meet the rotated arm.
		Coordinates topLeft = new Coordinates(-length, CANTON_HALF_WIDTH + CANTON_FRAME_SIZE);
		
		Coordinates topMiddle2 = new Coordinates(6, CANTON_HALF_WIDTH + CANTON_FRAME_SIZE);
		
		Coordinates topRight = new Coordinates(length, CANTON_HALF_WIDTH + CANTON_FRAME_SIZE);
		Coordinates bottomLeft = new Coordinates(-length, -CANTON_HALF_WIDTH - CANTON_FRAME_SIZE);
	
		Coordinates bottomMiddle2 = new Coordinates(-6, -CANTON_HALF_WIDTH - CANTON_FRAME_SIZE);
		Coordinates bottomRight = new Coordinates(length, -CANTON_HALF_WIDTH - CANTON_FRAME_SIZE);
		
		Coordinates rotatedTopMiddle = SchematicElementAngle.rotate(SchematicElementAngle.ANGLE_45, topMiddle2);
		Coordinates rotatedTopRight = SchematicElementAngle.rotate(SchematicElementAngle.ANGLE_45, topRight);
		
		Coordinates rotatedBottomMiddle = SchematicElementAngle.rotate(SchematicElementAngle.ANGLE_45, bottomMiddle2);
		Coordinates rotatedBottomRight = SchematicElementAngle.rotate(SchematicElementAngle.ANGLE_45, bottomRight);
		
		// The points are visited in order: top-left, rotated top joint, rotated top-right, rotated
		// bottom-right, rotated bottom joint, bottom-left. This traces the outline without
		// crossing itself.
		result.moveTo(topLeft);
		result.lineTo(rotatedTopMiddle);
		result.lineTo(rotatedTopRight);
		result.lineTo(rotatedBottomRight);
		result.lineTo(rotatedBottomMiddle);
		result.lineTo(bottomLeft);
		
		result.closePath();
		result.fill();
		
		for (GraphicCommandDefinition definition : result.getCommands()) {
			definition.rotate(angle);
		}
		
		return result;
	}
	
	/**
	 * One-sided canton rectangle from x = 0 to length, with half-width 10. It starts at the origin
	 * rather than being centered on it.
	 */
	public static GraphicShapeDefinition cantonBeginSegmentCenterPart(ElementDefinition parent, SchematicElementAngle angle, int length) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.moveTo(0, CANTON_HALF_WIDTH);
		result.lineTo(length, CANTON_HALF_WIDTH);
		result.lineTo(length, -CANTON_HALF_WIDTH);
		result.lineTo(0, -CANTON_HALF_WIDTH);
		result.closePath();
		result.fill();
		
		for (GraphicCommandDefinition definition : result.getCommands()) {
			definition.rotate(angle);
		}
		
		return result;
	}
	
	/**
	 * Frame for the canton's starting segment. It runs from x = -14 to length with half-width 12,
	 * so it reaches 14 units behind the origin, where the center part does not.
	 */
	public static GraphicShapeDefinition cantonBeginSegmentBorderPart(ElementDefinition parent, SchematicElementAngle angle, int length) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.moveTo(-14, CANTON_HALF_WIDTH + CANTON_FRAME_SIZE);
		result.lineTo(length, CANTON_HALF_WIDTH + CANTON_FRAME_SIZE);
		result.lineTo(length, -CANTON_HALF_WIDTH - CANTON_FRAME_SIZE);
		result.lineTo(-14, -CANTON_HALF_WIDTH - CANTON_FRAME_SIZE);
		
		result.closePath();
		result.fill();
		
		for (GraphicCommandDefinition definition : result.getCommands()) {
			definition.rotate(angle);
		}
		
		return result;
	}
	
	/**
	 * Triangle with its base on x = 2 (y from -10 to 10) and its tip at (12,0), drawn over the
	 * starting segment's center part.
	 */
	public static GraphicShapeDefinition cantonBeginSegmentArrowPart(ElementDefinition parent, SchematicElementAngle angle) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.moveTo(2, CANTON_HALF_WIDTH);
		result.lineTo(2, -CANTON_HALF_WIDTH);
		result.lineTo(12, 0);
		result.lineTo(2, CANTON_HALF_WIDTH);
		result.closePath();
		result.fill();
		
		for (GraphicCommandDefinition definition : result.getCommands()) {
			definition.rotate(angle);
		}
		
		return result;
	}
	
	/**
	 * Rectangle from x = 2 to 12 with half-width 10, covering the same x range as the arrow part.
	 */
	public static GraphicShapeDefinition cantonBeginSegmentBlockPart(ElementDefinition parent, SchematicElementAngle angle) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.moveTo(2, CANTON_HALF_WIDTH);
		result.lineTo(2, -CANTON_HALF_WIDTH);
		result.lineTo(12, -CANTON_HALF_WIDTH);
		result.lineTo(12, CANTON_HALF_WIDTH);
		result.lineTo(2, CANTON_HALF_WIDTH);
		result.closePath();
		result.fill();
		
		for (GraphicCommandDefinition definition : result.getCommands()) {
			definition.rotate(angle);
		}
		
		return result;
	}
	
	/**
	 * Height is the panel diameter (30), plus 11 for each light after the first, plus the 10-unit
	 * connector. An even result is bumped by one, so that signalHeight / 2 gives equal halves
	 * around row 0. For example, 1 light gives 40, bumped to 41. 2 lights give 51, which stays. 3
	 * lights give 62, bumped to 63.
	 */
	public static int sncfSingleColumnSignalHeight(int lightCount) {
		int result = SIGNAL_PANEL_OUTER_RADIUS * 2 + (lightCount - 1) * SIGNAL_LIGHT_SPACE + SIGNAL_CONNECTOR_HEIGHT;
		// Odd-height test: (result & 1) is 1 only for odd values.
		if ((result & 1) != 1) {
			result++;
		}
		
		return result;
	}
	
	/**
	 * Stadium outline: two half-circles of radius 15, centered on the first and last light, joined
	 * by straight sides at x = ±15. With 3 lights, the height is 63 and the half-height 31, giving
	 * light centers at y = -16 and y = 6. The panel then spans y from -31 to 21, which leaves 21
	 * to 31 for the connector.
	 */
	public static GraphicShapeDefinition sncfSingleColumnSignalBorder(ElementDefinition parent, int lightCount) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfSingleColumnSignalHeight(lightCount);
		
		int halfSignalHeight = signalHeight / 2;
		// The first light center sits one outer radius inside the -y end, so the lower arc touches
		// exactly -halfSignalHeight.
		int bottomLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int topLightCenterY = bottomLightCenterY + SIGNAL_LIGHT_SPACE * (lightCount - 1);
		
		result.moveTo(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY);
		// This arc goes from angle 0 to PI, clockwise, around the last light. It passes through +y
		// and ends at (-15, topLightCenterY), where the straight side begins.
		result.arc(0, topLightCenterY, SIGNAL_PANEL_OUTER_RADIUS, 0, Math.PI, false);
		result.lineTo(-SIGNAL_PANEL_OUTER_RADIUS, bottomLightCenterY);
		// The arc around the first light goes from PI to 2 PI and reaches the -y end before
		// returning to x = 15.
		result.arc(0, bottomLightCenterY, SIGNAL_PANEL_OUTER_RADIUS, Math.PI, Math.PI * 2, false);
		result.lineTo(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Same stadium as the border but with the inner radius 13, which leaves a 2-unit rim of the
	 * border visible. With 3 lights it spans y from -29 to 19.
	 */
	public static GraphicShapeDefinition sncfSingleColumnSignalPanel(ElementDefinition parent, int lightCount) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfSingleColumnSignalHeight(lightCount);
		
		int halfSignalHeight = signalHeight / 2;
		int bottomLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int topLightCenterY = bottomLightCenterY + SIGNAL_LIGHT_SPACE * (lightCount - 1);
		result.moveTo(SIGNAL_PANEL_INNER_RADIUS, topLightCenterY);
		result.arc(0, topLightCenterY, SIGNAL_PANEL_INNER_RADIUS, 0, Math.PI, false);
		result.lineTo(-SIGNAL_PANEL_INNER_RADIUS, bottomLightCenterY);
		result.arc(0, bottomLightCenterY, SIGNAL_PANEL_INNER_RADIUS, Math.PI, Math.PI * 2, false);
		result.lineTo(SIGNAL_PANEL_INNER_RADIUS, topLightCenterY);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Lamp disk of radius 4 at x = 0. Index 0 is the light nearest -y, and each later index moves
	 * 11 units toward +y. With 3 lights, indices 0, 1 and 2 give y = -16, -5 and 6, matching the
	 * stadium's arc centers.
	 */
	public static GraphicShapeDefinition singleColumnSignalLamp(ElementDefinition parent, int lightCount, int lampIndex) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfSingleColumnSignalHeight(lightCount);
		
		int halfSignalHeight = signalHeight / 2;
		int firstLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int lightCenterY = firstLightCenterY + SIGNAL_LIGHT_SPACE * lampIndex;
		result.arc(0, lightCenterY, SIGNAL_LIGHT_RADIUS, 0, Math.PI * 2, false);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * L-shaped connector in the last 10 units toward +y. A 4-unit stem (x from -2 to 2) rises from
	 * the panel end to halfSignalHeight, and a 4-unit-tall foot runs out to x = 19. With 3 lights,
	 * the stem spans y 21 to 31 and the foot y 27 to 31.
	 */
	public static GraphicShapeDefinition sncfSingleColumnSignalConnector(ElementDefinition parent, int lightCount) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfSingleColumnSignalHeight(lightCount);
		
		int halfSignalHeight = signalHeight / 2;
		int connectorTopY = halfSignalHeight;
		int panelTopY = connectorTopY - SIGNAL_CONNECTOR_HEIGHT;
		
		// The points trace the stem's left side, the foot's outer edge, the foot's inner edge and
		// the stem's right side, then closePath joins the last point back to the start.
		result.moveTo(-SIGNAL_CONNECTOR_HALF_WIDTH, panelTopY);
		result.lineTo(-SIGNAL_CONNECTOR_HALF_WIDTH, connectorTopY);
		result.lineTo(19, connectorTopY);
		result.lineTo(19, connectorTopY - 4);
		result.lineTo(SIGNAL_CONNECTOR_HALF_WIDTH, connectorTopY - 4);
		result.lineTo(SIGNAL_CONNECTOR_HALF_WIDTH, panelTopY);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Fixed six-light height: 30 + 5 * 11 + 10 = 95. That is already odd, so no bump happens, and
	 * the half-height is 47.
	 */
	public static int sncfFSignalHeight() {
		int result = SIGNAL_PANEL_OUTER_RADIUS * 2 + SIGNAL_LIGHT_SPACE * 5 + SIGNAL_CONNECTOR_HEIGHT;
		if ((result & 1) != 1) {
			result++;
		}
		
		return result;
	}
	
	/**
	 * Outline of a six-light column centered on x = -15 with a half-round lobe on its right. Light
	 * centers run from y = -32 to 23. The main column spans x -30 to 0 and y -47 to 38. The lobe,
	 * centered on (15,23), spans x 0 to 30 and y 8 to 38.
	 */
	public static GraphicShapeDefinition sncfFSignalBorder(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfFSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		int bottomLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int topLightCenterY = bottomLightCenterY + SIGNAL_LIGHT_SPACE * 5;
		
		// The path starts at the top of the column's upper quarter arc, (-15, 38), and the last
		// lineTo returns to this point.
		result.moveTo(-SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS);
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY, SIGNAL_PANEL_OUTER_RADIUS, Math.PI / 2, Math.PI, false);
		result.lineTo(-SIGNAL_PANEL_OUTER_RADIUS * 2, bottomLightCenterY);
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, bottomLightCenterY, SIGNAL_PANEL_OUTER_RADIUS, Math.PI, Math.PI * 2, false);
		// The column's right side stops at y = 8 and steps across to the lobe. The arc from 3 PI /
		// 2 to 5 PI / 2 then sweeps the right half-circle around (15,23), ending at (15,38).
		result.lineTo(0, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS);
		result.lineTo(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS);
		result.arc(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY, SIGNAL_PANEL_OUTER_RADIUS, Math.PI * 3 / 2, Math.PI * 5 / 2, false);
		result.lineTo(-SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS); 
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Inset version of sncfFSignalBorder: the radii shrink to 13, and the straight edges move in
	 * by borderWidth. With the values here, the column spans x -28 to -2 and the lobe's flat edge
	 * sits at y = 10.
	 */
	public static GraphicShapeDefinition sncfFSignalPanel(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfFSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		int bottomLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int topLightCenterY = bottomLightCenterY + SIGNAL_LIGHT_SPACE * 5;
		
		// The inset is taken from the marker plate border constant, so changing
		// SNCF_MARKER_PLATE_BORDER_SIZE also thins or thickens this panel's rim.
		int borderWidth = SNCF_MARKER_PLATE_BORDER_SIZE;
		
		result.moveTo(-SIGNAL_PANEL_INNER_RADIUS, topLightCenterY + SIGNAL_PANEL_INNER_RADIUS);
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY, SIGNAL_PANEL_INNER_RADIUS, Math.PI / 2, Math.PI, false);
		result.lineTo(-SIGNAL_PANEL_OUTER_RADIUS * 2 + borderWidth, bottomLightCenterY);
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, bottomLightCenterY, SIGNAL_PANEL_INNER_RADIUS, Math.PI, Math.PI * 2, false);
		result.lineTo(-borderWidth, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS + borderWidth);
		result.lineTo(SIGNAL_PANEL_INNER_RADIUS, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS + borderWidth);
		result.arc(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY, SIGNAL_PANEL_INNER_RADIUS, Math.PI * 3 / 2, Math.PI * 5 / 2, false);
		result.lineTo(-SIGNAL_PANEL_INNER_RADIUS, topLightCenterY + SIGNAL_PANEL_INNER_RADIUS); 
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Main-column lamp at x = -15. Index 0 is at y = -32, and each later index adds 11, so index 5
	 * lands at y = 23, the lobe's center height.
	 */
	public static GraphicShapeDefinition sncfFSignalLamp(ElementDefinition parent, int lampIndex) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfFSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		int firstLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int lightCenterY = firstLightCenterY + SIGNAL_LIGHT_SPACE * lampIndex;
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, lightCenterY, SIGNAL_LIGHT_RADIUS, 0, Math.PI * 2, false);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Single lamp in the right lobe at (15, 23), level with main-column index 5.
	 */
	public static GraphicShapeDefinition sncfFAlternateLamp(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfFSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		int firstLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int lightCenterY = firstLightCenterY + SIGNAL_LIGHT_SPACE * 5;
		result.arc(SIGNAL_PANEL_OUTER_RADIUS, lightCenterY, SIGNAL_LIGHT_RADIUS, 0, Math.PI * 2, false);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Connector stem centered under the lobe at x = 15 (x from 13 to 17), spanning y 37 to 47,
	 * with a foot out to x = 32 spanning y 43 to 47.
	 */
	public static GraphicShapeDefinition sncfFSignalConnector(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfFSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		int connectorTopY = halfSignalHeight;
		int panelTopY = connectorTopY - SIGNAL_CONNECTOR_HEIGHT;
		
		result.moveTo(-SIGNAL_CONNECTOR_HALF_WIDTH + SIGNAL_PANEL_OUTER_RADIUS, panelTopY);
		result.lineTo(-SIGNAL_CONNECTOR_HALF_WIDTH + SIGNAL_PANEL_OUTER_RADIUS, connectorTopY);
		result.lineTo(32, connectorTopY);
		result.lineTo(32, connectorTopY - 4);
		result.lineTo(SIGNAL_CONNECTOR_HALF_WIDTH + SIGNAL_PANEL_OUTER_RADIUS, connectorTopY - 4);
		result.lineTo(SIGNAL_CONNECTOR_HALF_WIDTH + SIGNAL_PANEL_OUTER_RADIUS, panelTopY);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * 30 + 55 + 15 + 10 = 110, which is even, so it becomes 111 with a half-height of 55. The
	 * extra 15 makes room for the longer right column.
	 */
	public static int sncfHSignalHeight() {
		int result = SIGNAL_PANEL_OUTER_RADIUS * 2 + SIGNAL_LIGHT_SPACE * 5 + SIGNAL_ALTERNATE_LIGHT_SPACE + SIGNAL_CONNECTOR_HEIGHT;
		if ((result & 1) != 1) {
			result++;
		}
		
		return result;
	}
	
	/**
	 * Outline of a six-light main column at x = -15 (light centers y -40 to 15, spanning y -55 to
	 * 30) joined to a rounded right column. The right column is centered on x = 15 and spans y -15
	 * to 45, which is exactly where the connector starts (55 - 10 = 45).
	 */
	public static GraphicShapeDefinition sncfHSignalBorder(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfHSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		int bottomLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int topLightCenterY = bottomLightCenterY + SIGNAL_LIGHT_SPACE * 5;
		
		result.moveTo(-SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS);
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY, SIGNAL_PANEL_OUTER_RADIUS, Math.PI / 2, Math.PI, false);
		result.lineTo(-SIGNAL_PANEL_OUTER_RADIUS * 2, bottomLightCenterY);
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, bottomLightCenterY, SIGNAL_PANEL_OUTER_RADIUS, Math.PI, Math.PI * 2, false);
		// The step to the right column happens two radii below the last light center: 15 - 30 =
		// -15.
		result.lineTo(0, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS - SIGNAL_PANEL_OUTER_RADIUS);
		result.lineTo(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS - SIGNAL_PANEL_OUTER_RADIUS);
		// This quarter arc turns around (15, 0) from the bottom of the right column to its outer
		// side at x = 30. The half arc from 0 to PI around (15, 30) then closes the column's +y
		// end.
		result.arc(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS, SIGNAL_PANEL_OUTER_RADIUS, Math.PI * 3 / 2, Math.PI * 2, false);
		result.lineTo(SIGNAL_PANEL_OUTER_RADIUS * 2, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS);
		result.arc(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS, SIGNAL_PANEL_OUTER_RADIUS, 0, Math.PI, false);
		result.lineTo(-SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS); 
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Inset of sncfHSignalBorder: radii 13 and straight edges moved in by borderWidth. The right
	 * column's flat edges sit at x = 28 and y = -13, and the seam to the main column lies at y =
	 * 28.
	 */
	public static GraphicShapeDefinition sncfHSignalPanel(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfHSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		int bottomLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int topLightCenterY = bottomLightCenterY + SIGNAL_LIGHT_SPACE * 5;
		
		int borderWidth = SNCF_MARKER_PLATE_BORDER_SIZE;
		
		result.moveTo(-SIGNAL_PANEL_INNER_RADIUS, topLightCenterY + SIGNAL_PANEL_INNER_RADIUS);
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY, SIGNAL_PANEL_INNER_RADIUS, Math.PI / 2, Math.PI, false);
		result.lineTo(-SIGNAL_PANEL_OUTER_RADIUS * 2 + borderWidth, bottomLightCenterY);
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, bottomLightCenterY, SIGNAL_PANEL_INNER_RADIUS, Math.PI, Math.PI * 2, false);
		result.lineTo(-borderWidth, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS - SIGNAL_PANEL_OUTER_RADIUS + borderWidth);
		result.lineTo(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS - SIGNAL_PANEL_OUTER_RADIUS + borderWidth);
		result.arc(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY - SIGNAL_PANEL_OUTER_RADIUS, SIGNAL_PANEL_INNER_RADIUS, Math.PI * 3 / 2, Math.PI * 2, false);
		result.lineTo(SIGNAL_PANEL_OUTER_RADIUS * 2 - borderWidth, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS);
		result.arc(SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS, SIGNAL_PANEL_INNER_RADIUS, 0, Math.PI, false);
		// After the lower right arc ends at (2, 30), the path steps in to y = 28 before running
		// back to x = -15. This gives the joint between the two columns the same 2-unit rim.
		result.lineTo(borderWidth, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS - borderWidth);
		result.lineTo(-SIGNAL_PANEL_OUTER_RADIUS, topLightCenterY + SIGNAL_PANEL_OUTER_RADIUS - borderWidth); 
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Main-column lamp at x = -15, with index 0 at y = -40 and steps of 11, so index 5 is at y =
	 * 15.
	 */
	public static GraphicShapeDefinition sncfHSignalLamp(ElementDefinition parent, int lampIndex) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfHSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		int firstLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS;
		int lightCenterY = firstLightCenterY + SIGNAL_LIGHT_SPACE * lampIndex;
		result.arc(-SIGNAL_PANEL_OUTER_RADIUS, lightCenterY, SIGNAL_LIGHT_RADIUS, 0, Math.PI * 2, false);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Right-column lamp at x = 15, spaced 15 apart. Index 0 is at y = 0, index 1 at y = 15 (level
	 * with the last main light) and index 2 at y = 30.
	 */
	public static GraphicShapeDefinition sncfHAlternateLamp(ElementDefinition parent, int lampIndex) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfHSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		// The sum reduces to -55 + 15 + 55 - 15 = 0, which aligns index 0 with the center of the
		// right column's lower arc.
		int firstLightCenterY = -halfSignalHeight + SIGNAL_PANEL_OUTER_RADIUS + SIGNAL_LIGHT_SPACE * 5 - SIGNAL_PANEL_OUTER_RADIUS;
		int lightCenterY = firstLightCenterY + SIGNAL_ALTERNATE_LIGHT_SPACE * lampIndex;
		result.arc(SIGNAL_PANEL_OUTER_RADIUS, lightCenterY, SIGNAL_LIGHT_RADIUS, 0, Math.PI * 2, false);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Same connector shape as the F signal, but with half-height 55: the stem spans y 45 to 55,
	 * and the foot spans y 51 to 55 out to x = 32.
	 */
	public static GraphicShapeDefinition sncfHSignalConnector(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int signalHeight = sncfHSignalHeight();
		
		int halfSignalHeight = signalHeight / 2;
		int connectorTopY = halfSignalHeight;
		int panelTopY = connectorTopY - SIGNAL_CONNECTOR_HEIGHT;
		
		result.moveTo(-SIGNAL_CONNECTOR_HALF_WIDTH + SIGNAL_PANEL_OUTER_RADIUS, panelTopY);
		result.lineTo(-SIGNAL_CONNECTOR_HALF_WIDTH + SIGNAL_PANEL_OUTER_RADIUS, connectorTopY);
		result.lineTo(32, connectorTopY);
		result.lineTo(32, connectorTopY - 4);
		result.lineTo(SIGNAL_CONNECTOR_HALF_WIDTH + SIGNAL_PANEL_OUTER_RADIUS, connectorTopY - 4);
		result.lineTo(SIGNAL_CONNECTOR_HALF_WIDTH + SIGNAL_PANEL_OUTER_RADIUS, panelTopY);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * 30 + 10 = 40, bumped to odd 41, giving a half-height of 20.
	 */
	public static int sncfPlateHeight() {
		int result = SNCF_MARKER_PLATE_PANEL_HALF_SIZE * 2 + MARKER_CONNECTOR_HEIGHT;
		if ((result & 1) != 1) {
			result++;
		}
		
		return result;
	}
	
	/**
	 * Square of half-size 15 around the origin, filled as the plate's outer border.
	 */
	public static GraphicShapeDefinition sncfPlateBorder(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		
		int offset = SNCF_MARKER_PLATE_PANEL_HALF_SIZE;
		
		result.moveTo(-offset, offset);
		result.lineTo(-offset, -offset);
		result.lineTo(offset, -offset);
		result.lineTo(offset, offset);
		result.closePath();
		
		result.fill();
		return result;
	}
	
	/**
	 * Square of half-size 13, sitting inside the 15-unit border square.
	 */
	public static GraphicShapeDefinition sncfPlatePanel(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		
		int offset = SNCF_MARKER_PLATE_PANEL_HALF_SIZE - SNCF_MARKER_PLATE_BORDER_SIZE;
		
		result.moveTo(-offset, offset);
		result.lineTo(-offset, -offset);
		result.lineTo(offset, -offset);
		result.lineTo(offset, offset);
		result.closePath();
		
		result.fill();
		return result;
	}
	
	/**
	 * Connector for the plate. Its end is placed 5 units beyond the half-height, at 20 + 5 = 25,
	 * so the stem runs from y 15 (the plate's edge) to 25. The foot reaches x = 19 and spans y 21
	 * to 25.
	 */
	public static GraphicShapeDefinition sncfPlateConnector(ElementDefinition parent) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		int plateHeight = sncfPlateHeight();
		
		int halfPlateHeight = plateHeight / 2;
		int connectorTopY = halfPlateHeight + 5;
		int panelTopY = connectorTopY - MARKER_CONNECTOR_HEIGHT;
		
		result.moveTo(-MARKER_CONNECTOR_HALF_WIDTH, panelTopY);
		result.lineTo(-MARKER_CONNECTOR_HALF_WIDTH, connectorTopY);
		result.lineTo(19, connectorTopY);
		result.lineTo(19, connectorTopY - 4);
		result.lineTo(MARKER_CONNECTOR_HALF_WIDTH, connectorTopY - 4);
		result.lineTo(MARKER_CONNECTOR_HALF_WIDTH, panelTopY);
		result.closePath();
		result.fill();
		return result;
	}
	
	/**
	 * Records only a text command at the origin. Unlike trackPartRemoteText, it adds no closePath
	 * or fill.
	 */
	public static GraphicShapeDefinition sncfPlateLabel(ElementDefinition parent, String label) {
		GraphicShapeDefinition result = new GraphicShapeDefinition(parent);
		result.drawText(0, 0, label);
		
		return result;
	}
}
