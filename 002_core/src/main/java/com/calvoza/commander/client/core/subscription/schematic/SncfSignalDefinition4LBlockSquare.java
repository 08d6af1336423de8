/*
 * Builds the fixed drawing model of a four-lamp block signal. The lamps are laid out on a column
 * sized for five positions. The constructor adds one connector, seven shapes, three selectable
 * aspects and a design aspect. The aspects style the shapes by index, so the registration order of
 * the shapes and the index constants must agree. Aspect 1 lights two red lamps together, while
 * aspects 0 and 2 each light a single lamp.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

/*
 * SNCF 4 Lamp Block "Square" Signal
 */
public class SncfSignalDefinition4LBlockSquare extends SignalDefinition {
    /**
     * These shape indexes count the addShape calls below. Indexes 0 to 2 are the outline shapes,
     * and 3 to 6 are the yellow, red, green and second red lamps.
     */
    public static final int BORDER_SHAPE_INDEX = 0;
    public static final int PANNEL_SHAPE_INDEX = 1;
    public static final int FOOT_SHAPE_INDEX = 2;
    public static final int LIGHT_01_SHAPE_INDEX = 3;
    public static final int LIGHT_02_SHAPE_INDEX = 4;
    public static final int LIGHT_03_SHAPE_INDEX = 5;
    /**
     * LIGHT_04 is the second red lamp. It was built with last argument 4 but is registered last,
     * at index 6.
     */
    public static final int LIGHT_04_SHAPE_INDEX = 6;

    protected SncfSignalDefinition4LBlockSquare() {
        super(
                UUID.fromString("7d9e7836-e01e-4aa4-8102-2cf4d542562c"),
                GraphicShapeFactory.sncfSingleColumnSignalHeight(5),
                GraphicShapeFactory.sncfSingleColumnSignalHeight(5),
                SignalType.SNCF_4L_BLOCK_SQUARE,
                true
        );
        // Every size here uses 5 rather than 4. As a result, the height, the connector height and
        // the outline shapes all match the lamp column. For example, a height of 95 puts the
        // connector at 47 - 2 = 45.
        int connectorY = (GraphicShapeFactory.sncfSingleColumnSignalHeight(5) / 2) - 2;
        int connectorX = 19;
        addConnector(
                new ElementDefinitionConnector(
                        this,
                        UUID.fromString("4e540a45-487e-439e-a302-bd9ce616a2ba"),
                        connectorX,
                        connectorY,
                        SchematicElementAngle.ANGLE_0,
                        null,
                        SchematicElementType.SIGNAL
                )
        );
        // Shapes
        GraphicShapeDefinition borderDefinition = GraphicShapeFactory.sncfSingleColumnSignalBorder(this, 5);
        GraphicShapeDefinition panelDefinition = GraphicShapeFactory.sncfSingleColumnSignalPanel(this, 5);
        GraphicShapeDefinition footDefinition = GraphicShapeFactory.sncfSingleColumnSignalConnector(this, 5);
        // Four lamps sit on a five-position column, taking last arguments 0, 1, 2 and 4. No lamp
        // is built with argument 3.
        GraphicShapeDefinition red2Light = GraphicShapeFactory.singleColumnSignalLamp(this, 5, 4);
        GraphicShapeDefinition greenLight = GraphicShapeFactory.singleColumnSignalLamp(this, 5, 2);
        GraphicShapeDefinition redLight = GraphicShapeFactory.singleColumnSignalLamp(this, 5, 1);
        GraphicShapeDefinition yellowLight = GraphicShapeFactory.singleColumnSignalLamp(this, 5, 0);
        // register shapes
        addShape(borderDefinition); //0
        addShape(panelDefinition); //1
        addShape(footDefinition); //2
        // The lamps are registered in the order yellow, red, green, second red, which gives
        // LIGHT_01 to LIGHT_04 as indexes 3 to 6.
        addShape(yellowLight); //3
        addShape(redLight); //4
        addShape(greenLight); //5
        addShape(red2Light); //6
        // aspects
        // 0 - yellow
        ElementDefinitionAspect aspectHp1 = new ElementDefinitionAspect(0, false);
        // Aspect 0 shows yellow alone. The other three lamps, including both reds, are painted
        // dark grey (#333333).
        aspectHp1.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp1.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp1.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp1.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
        aspectHp1.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp1.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp1.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#333333", "#333333");

        // 1 - two red
        ElementDefinitionAspect aspectHp0 = new ElementDefinitionAspect(1, true);
        // Aspect 1 shows both red lamps, at indexes 4 and 6, while yellow and green stay dark. It
        // is the only aspect here built with true.
        aspectHp0.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp0.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp0.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp0.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
        // This is the first red lamp. Together with LIGHT_04 below, it makes up the paired red
        // aspect.
        aspectHp0.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#e52421", "#e52421");
        aspectHp0.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp0.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#e52421", "#e52421");

        // 2 - green
        ElementDefinitionAspect aspectHp2 = new ElementDefinitionAspect(2, false);
        // Aspect 2 lights only green at index 5. Both red lamps are dark in this aspect.
        aspectHp2.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp2.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp2.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp2.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp2.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp2.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#66b32e", "#66b32e");
        aspectHp2.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#333333", "#333333");

        // Design Aspect
        ElementDefinitionAspect aspectDesign = new ElementDefinitionAspect(-1, false);
        // The design aspect (-1) draws every lamp lit, showing both reds at once. It is handed to
        // setDesignAspect, not added with the selectable aspects.
        aspectDesign.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectDesign.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectDesign.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectDesign.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
        aspectDesign.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#e52421", "#e52421");
        aspectDesign.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#66b32e", "#66b32e");
        aspectDesign.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#e52421", "#e52421");

        // register aspects
        addAspect(aspectHp1);
        // The aspects are registered in number order 0, 1, 2, even though the variable names do
        // not follow that order.
        addAspect(aspectHp0);
        addAspect(aspectHp2);
        setDesignAspect(aspectDesign);
    }
}
