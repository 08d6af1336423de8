/*
 * Builds, in its constructor alone, a fixed signal definition of type
 * SNCF_8L_BLOCK_SQUARE_SPEED_REMAIN with one connector, eleven shapes from GraphicShapeFactory,
 * three published aspects numbered 0 to 2 and a design aspect numbered -1. Each aspect gives a
 * style to every shape and reaches shapes only through the index constants, which run from 0 to
 * 10, one per addShape call. The border, panel and foot get the same styles in every aspect, so
 * the aspects differ only in their lights. Shapes are added before any aspect is built.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class SncfSignalDefinition8P1LBlockSquareSpeedRemain extends SignalDefinition {

	// Shape index
	public static final int BORDER_SHAPE_INDEX = 0;
	public static final int PANNEL_SHAPE_INDEX = 1;
	public static final int FOOT_SHAPE_INDEX = 2;
	public static final int LIGHT_01_SHAPE_INDEX = 3;
	public static final int LIGHT_02_SHAPE_INDEX = 4;
	public static final int LIGHT_03_SHAPE_INDEX = 5;
	public static final int LIGHT_04_SHAPE_INDEX = 6;
	public static final int LIGHT_05_SHAPE_INDEX = 7;
	public static final int LIGHT_06_SHAPE_INDEX = 8;
	public static final int LIGHT_07_SHAPE_INDEX = 9;
	public static final int LIGHT_08_SHAPE_INDEX = 10;

	/**
	 * Protected, so only this package or a subclass can create it; all content is set here and
	 * nothing is added after construction.
	 */
	protected SncfSignalDefinition8P1LBlockSquareSpeedRemain() {
		// H Signal encompass 3 aspects
		super(UUID.fromString("683ee850-b320-4af4-8676-b74c7a57a633"), GraphicShapeFactory.sncfHSignalHeight(), GraphicShapeFactory.sncfHSignalHeight(),
				SignalType.SNCF_8L_BLOCK_SQUARE_SPEED_REMAIN, true);

		// Add a connector
		int y = GraphicShapeFactory.sncfHSignalHeight() / 2 - 2;
		// The connector sits at a fixed horizontal offset of 34 and two units above the vertical
		// midpoint; with a signal height of 40, y would be 40 / 2 - 2 = 18.
		int x = 34;
		addConnector(new ElementDefinitionConnector(this, UUID.fromString("ddfc13ca-eea7-41c2-8557-22845c261ab1"), x, y, SchematicElementAngle.ANGLE_0, null,
				SchematicElementType.SIGNAL));

		// Get the shape definitions
		GraphicShapeDefinition border = GraphicShapeFactory.sncfHSignalBorder(this);
		GraphicShapeDefinition pannel = GraphicShapeFactory.sncfHSignalPanel(this);
		GraphicShapeDefinition foot = GraphicShapeFactory.sncfHSignalConnector(this);
		// Variable numbers follow the styling order, not the factory positions: light01 to light03
		// take alternate lamps 1, 0 and 2, and light04 to light08 take signal lamps 5, 4, 2, 1 and
		// 0.
		GraphicShapeDefinition light01 = GraphicShapeFactory.sncfHAlternateLamp(this, 1);
		GraphicShapeDefinition light02 = GraphicShapeFactory.sncfHAlternateLamp(this, 0);
		GraphicShapeDefinition light03 = GraphicShapeFactory.sncfHAlternateLamp(this, 2);
		GraphicShapeDefinition light04 = GraphicShapeFactory.sncfHSignalLamp(this, 5);
		GraphicShapeDefinition light05 = GraphicShapeFactory.sncfHSignalLamp(this, 4);
		GraphicShapeDefinition light06 = GraphicShapeFactory.sncfHSignalLamp(this, 2);
		GraphicShapeDefinition light07 = GraphicShapeFactory.sncfHSignalLamp(this, 1);
		GraphicShapeDefinition light08 = GraphicShapeFactory.sncfHSignalLamp(this, 0);

		// Add the shapes into the definition
		addShape(border);
		addShape(pannel);
		addShape(foot);
		// Lights are added from light08 down to light04, then light01 to light03, so counting
		// addShape calls from zero, LIGHT_01_SHAPE_INDEX (3) falls on light08 and
		// LIGHT_06_SHAPE_INDEX (8) on light01; moving any of these calls changes which lamp each
		// aspect style reaches.
		addShape(light08);
		addShape(light07);
		addShape(light06);
		addShape(light05);
		addShape(light04);
		addShape(light01);
		addShape(light02);
		addShape(light03);

		// Specify the aspects for this signal definition
		// Hint 1: Aspects should include all lights
		// Hint 2: Design number as incremental
		ElementDefinitionAspect aspect0Publish = new ElementDefinitionAspect(0, false);
		// Aspect 0 colours only the shape at LIGHT_01_SHAPE_INDEX, in #f3e600; every other light
		// gets #333333, the colour each published aspect gives to lights it leaves dark.
		aspect0Publish.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		aspect0Publish.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
		aspect0Publish.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		aspect0Publish.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
		aspect0Publish.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect0Publish.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect0Publish.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect0Publish.addShapeStyles(LIGHT_05_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect0Publish.addShapeStyles(LIGHT_06_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect0Publish.addShapeStyles(LIGHT_07_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect0Publish.addShapeStyles(LIGHT_08_SHAPE_INDEX, 1, "#333333", "#333333");

		// Aspect 1 is the only aspect built with true as its second argument, and the only
		// published one that colours two lights: LIGHT_02 and LIGHT_04, both #e52421.
		ElementDefinitionAspect aspect1Publish = new ElementDefinitionAspect(1, true);
		aspect1Publish.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		aspect1Publish.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
		aspect1Publish.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		aspect1Publish.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect1Publish.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#e52421", "#e52421");
		aspect1Publish.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect1Publish.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#e52421", "#e52421");
		aspect1Publish.addShapeStyles(LIGHT_05_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect1Publish.addShapeStyles(LIGHT_06_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect1Publish.addShapeStyles(LIGHT_07_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect1Publish.addShapeStyles(LIGHT_08_SHAPE_INDEX, 1, "#333333", "#333333");

		// Aspect 2 colours only the shape at LIGHT_03_SHAPE_INDEX, in #66b32e.
		ElementDefinitionAspect aspect2Publish = new ElementDefinitionAspect(2, false);
		aspect2Publish.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		aspect2Publish.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
		aspect2Publish.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		aspect2Publish.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect2Publish.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect2Publish.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#66b32e", "#66b32e");
		aspect2Publish.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect2Publish.addShapeStyles(LIGHT_05_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect2Publish.addShapeStyles(LIGHT_06_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect2Publish.addShapeStyles(LIGHT_07_SHAPE_INDEX, 1, "#333333", "#333333");
		aspect2Publish.addShapeStyles(LIGHT_08_SHAPE_INDEX, 1, "#333333", "#333333");

		// design aspect
		ElementDefinitionAspect aspectDesign = new ElementDefinitionAspect(-1, false);
		// The design aspect colours all eight lights at once, reusing the three published colours,
		// with #f3e600 also on LIGHT_05 to LIGHT_08, which no published aspect colours.
		aspectDesign.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		aspectDesign.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
		aspectDesign.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
		aspectDesign.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
		aspectDesign.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#e52421", "#e52421");
		aspectDesign.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#66b32e", "#66b32e");
		aspectDesign.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#e52421", "#e52421");
		aspectDesign.addShapeStyles(LIGHT_05_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
		aspectDesign.addShapeStyles(LIGHT_06_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
		aspectDesign.addShapeStyles(LIGHT_07_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
		aspectDesign.addShapeStyles(LIGHT_08_SHAPE_INDEX, 1, "#f3e600", "#f3e600");

		// Add each aspect definition to the signal definition
		addAspect(aspect0Publish);
		addAspect(aspect1Publish);
		addAspect(aspect2Publish);
		setDesignAspect(aspectDesign);
	}

}
