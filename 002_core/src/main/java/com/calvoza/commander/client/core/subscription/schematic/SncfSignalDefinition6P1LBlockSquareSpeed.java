/*
 * Builds the fixed drawing model of a signal with six lamps. It uses the sncfF family of factory
 * calls rather than the single-column ones, so the size, outline and lamps all come from that
 * family. The constructor adds one connector, nine shapes, three selectable aspects and a design
 * aspect. The aspects style the shapes by the index each shape got when it was registered. Only
 * the design aspect lights LIGHT_05 and LIGHT_06, while every selectable aspect leaves them dark
 * grey. The lit lamps in aspects 0 to 2 match those of the four-lamp block definition.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

/*
 * SNCF 6P1L Block "Square" Speed Signal
 */
public class SncfSignalDefinition6P1LBlockSquareSpeed extends SignalDefinition {
    /**
     * The indexes follow the addShape order. Index 3 is yellow, 4 is red, 5 is green and 6 is the
     * second red. Index 7 is the lamp built with argument 5, and index 8 is the one from
     * sncfFAlternateLamp.
     */
    public static final int BORDER_SHAPE_INDEX = 0;
    public static final int PANNEL_SHAPE_INDEX = 1;
    public static final int FOOT_SHAPE_INDEX = 2;
    public static final int LIGHT_01_SHAPE_INDEX = 3;
    public static final int LIGHT_02_SHAPE_INDEX = 4;
    public static final int LIGHT_03_SHAPE_INDEX = 5;
    public static final int LIGHT_04_SHAPE_INDEX = 6;
    /**
     * LIGHT_05 is the yellow lamp built with argument 5.
     */
    public static final int LIGHT_05_SHAPE_INDEX = 7;
    /**
     * LIGHT_06 is the only lamp created by sncfFAlternateLamp instead of sncfFSignalLamp. It is
     * registered last, at index 8.
     */
    public static final int LIGHT_06_SHAPE_INDEX = 8;

    protected SncfSignalDefinition6P1LBlockSquareSpeed() {
        super(
                UUID.fromString("7ce31f67-c0f6-4d4f-b8f1-21bd8d279a72"),
                GraphicShapeFactory.sncfFSignalHeight(),
                GraphicShapeFactory.sncfFSignalHeight(),
                SignalType.SNCF_6L_BLOCK_SQUARE_SPEED,
                true
        );
        // sncfFSignalHeight takes no lamp count, so this height is the same for the definition and
        // for its connector. For example, a value of 101 puts the connector at 50 - 2 = 48.
        int connectorY = (GraphicShapeFactory.sncfFSignalHeight() / 2) - 2;
        // The connector X is 34 here, compared with 19 in the single-column definitions built with
        // the other factory family.
        int connectorX = 34;
        addConnector(
                new ElementDefinitionConnector(
                        this,
                        UUID.fromString("a8c11577-b080-452e-9298-53fcc1160b2a"),
                        connectorX,
                        connectorY,
                        SchematicElementAngle.ANGLE_0,
                        null,
                        SchematicElementType.SIGNAL
                )
        );
        // Shapes
        GraphicShapeDefinition borderDefinition = GraphicShapeFactory.sncfFSignalBorder(this);
        GraphicShapeDefinition panelDefinition = GraphicShapeFactory.sncfFSignalPanel(this);
        GraphicShapeDefinition footDefinition = GraphicShapeFactory.sncfFSignalConnector(this);
        // This lamp comes from a separate factory call with no position argument. The five
        // sncfFSignalLamp calls below use 0, 1, 2, 4 and 5, leaving out 3.
        GraphicShapeDefinition yellow3Light = GraphicShapeFactory.sncfFAlternateLamp(this);
        GraphicShapeDefinition yellow2Light = GraphicShapeFactory.sncfFSignalLamp(this, 5);
        GraphicShapeDefinition red2Light = GraphicShapeFactory.sncfFSignalLamp(this, 4);
        GraphicShapeDefinition greenLight = GraphicShapeFactory.sncfFSignalLamp(this, 2);
        GraphicShapeDefinition redLight = GraphicShapeFactory.sncfFSignalLamp(this, 1);
        GraphicShapeDefinition yellowLight = GraphicShapeFactory.sncfFSignalLamp(this, 0);
        // register shapes
        addShape(borderDefinition); //0
        addShape(panelDefinition); //1
        addShape(footDefinition); //2
        // The lamps are registered as yellow, red, green and second red, in the same order as the
        // four-lamp block signal. That keeps indexes 3 to 6 matching that definition.
        addShape(yellowLight); //3
        addShape(redLight); //4
        addShape(greenLight); //5
        addShape(red2Light); //6
        // The extra yellow lamp and the alternate lamp come after the four-lamp set, so they take
        // indexes 7 and 8.
        addShape(yellow2Light); //7
        addShape(yellow3Light); //8

        // aspects
        // 0 - yellow
        ElementDefinitionAspect aspectHp1 = new ElementDefinitionAspect(0, false);
        // Aspect 0 lights yellow at index 3 alone. Each of the other five lamps, including both
        // extra lamps, is dark grey (#333333).
        aspectHp1.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp1.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp1.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp1.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
        aspectHp1.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp1.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp1.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp1.addShapeStyles(LIGHT_05_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp1.addShapeStyles(LIGHT_06_SHAPE_INDEX, 1, "#333333", "#333333");

        // 1 - two red
        ElementDefinitionAspect aspectHp0 = new ElementDefinitionAspect(1, true);
        // Aspect 1 lights the two red lamps at indexes 4 and 6. It is the only aspect here created
        // with true.
        aspectHp0.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp0.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp0.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp0.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp0.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#e52421", "#e52421");
        aspectHp0.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp0.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#e52421", "#e52421");
        aspectHp0.addShapeStyles(LIGHT_05_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp0.addShapeStyles(LIGHT_06_SHAPE_INDEX, 1, "#333333", "#333333");

        // 2 - green
        ElementDefinitionAspect aspectHp2 = new ElementDefinitionAspect(2, false);
        // Aspect 2 lights green at index 5 only. All the other lamps, the extra lamps included,
        // stay dark grey.
        aspectHp2.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp2.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp2.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp2.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp2.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp2.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#66b32e", "#66b32e");
        aspectHp2.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp2.addShapeStyles(LIGHT_05_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp2.addShapeStyles(LIGHT_06_SHAPE_INDEX, 1, "#333333", "#333333");

        // Design Aspect
        ElementDefinitionAspect aspectDesign = new ElementDefinitionAspect(-1, false);
        // The design aspect (-1) lights all six lamps at once. It is handed to setDesignAspect,
        // not addAspect.
        aspectDesign.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectDesign.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectDesign.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectDesign.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
        aspectDesign.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#e52421", "#e52421");
        aspectDesign.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#66b32e", "#66b32e");
        aspectDesign.addShapeStyles(LIGHT_04_SHAPE_INDEX, 1, "#e52421", "#e52421");
        // The two extra lamps take the same yellow (#f3e600) as LIGHT_01. This is the only aspect
        // in which they are not dark grey.
        aspectDesign.addShapeStyles(LIGHT_05_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
        aspectDesign.addShapeStyles(LIGHT_06_SHAPE_INDEX, 1, "#f3e600", "#f3e600");

        // register aspects
        addAspect(aspectHp1);
        // The aspects are added in number order 0, 1, 2. Only these three are selectable, and the
        // design aspect stays separate.
        addAspect(aspectHp0);
        addAspect(aspectHp2);
        setDesignAspect(aspectDesign);
    }
}
