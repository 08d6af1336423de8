/*
 * Builds the fixed drawing model of a three-lamp block signal inside its constructor. The
 * constructor adds one connector and six shapes, then three selectable aspects numbered 0 to 2,
 * plus a design aspect that shows every lamp lit. Each aspect gives one style per shape index.
 * Because of this, the index constants, the order of the addShape calls and the style calls all
 * depend on each other, and reordering any one of them moves colours onto the wrong shape.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

/*
 * SNCF 3 Lamp Block Signal
 */
public class SncfSignalDefinition3LBlock extends SignalDefinition {
    /**
     * The indexes follow registration order. Index 3 is yellow, 4 is red and 5 is green, matching
     * the last lamp argument 0, 1 and 2 respectively.
     */
    public static final int BORDER_SHAPE_INDEX = 0;
    public static final int PANNEL_SHAPE_INDEX = 1;
    public static final int FOOT_SHAPE_INDEX = 2;
    public static final int LIGHT_01_SHAPE_INDEX = 3;
    public static final int LIGHT_02_SHAPE_INDEX = 4;
    public static final int LIGHT_03_SHAPE_INDEX = 5;

    protected SncfSignalDefinition3LBlock() {
        super(
                UUID.fromString("c56a78c6-e569-4868-8570-dca121d00be8"),
                GraphicShapeFactory.sncfSingleColumnSignalHeight(3),
                GraphicShapeFactory.sncfSingleColumnSignalHeight(3),
                SignalType.SNCF_3L_BLOCK,
                true
        );
        // Sets the connector to half the three-lamp height, rounded down, minus 2. For example, a
        // height of 57 gives 28 - 2 = 26. The X value 19 is the same one the two-lamp definition
        // uses.
        int connectorY = (GraphicShapeFactory.sncfSingleColumnSignalHeight(3) / 2) - 2;
        int connectorX = 19;
        addConnector(
                new ElementDefinitionConnector(
                        this,
                        UUID.fromString("fa4a85db-b402-4348-8099-9f88a3472d89"),
                        connectorX,
                        connectorY,
                        SchematicElementAngle.ANGLE_0,
                        null,
                        SchematicElementType.SIGNAL
                )
        );
        // Shapes
        GraphicShapeDefinition borderDefinition = GraphicShapeFactory.sncfSingleColumnSignalBorder(this, 3);
        GraphicShapeDefinition panelDefinition = GraphicShapeFactory.sncfSingleColumnSignalPanel(this, 3);
        GraphicShapeDefinition footDefinition = GraphicShapeFactory.sncfSingleColumnSignalConnector(this, 3);
        // All lamps pass 3, matching the count given to the border, panel and foot. Each lamp is
        // built from its own last argument, and the lamps are built in reverse of the order they
        // are registered in.
        GraphicShapeDefinition greenLight = GraphicShapeFactory.singleColumnSignalLamp(this, 3, 2);
        GraphicShapeDefinition redLight = GraphicShapeFactory.singleColumnSignalLamp(this, 3, 1);
        GraphicShapeDefinition yellowLight = GraphicShapeFactory.singleColumnSignalLamp(this, 3, 0);
        // register shapes
        addShape(borderDefinition); //0
        addShape(panelDefinition); //1
        addShape(footDefinition); //2
        // The yellow lamp is registered first among the lamps, so it is the one aspect 0 and
        // LIGHT_01 refer to.
        addShape(yellowLight); //3
        addShape(redLight); //4
        addShape(greenLight); //5
        // aspects
        // 0 - yellow
        ElementDefinitionAspect aspectHp1 = new ElementDefinitionAspect(0, false);
        // Aspect 0 lights only the yellow lamp. Every other lamp stays dark grey (#333333), and
        // the outline shapes keep fixed white and black.
        aspectHp1.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp1.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp1.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp1.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
        aspectHp1.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp1.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#333333", "#333333");

        // 1 - red
        ElementDefinitionAspect aspectHp0 = new ElementDefinitionAspect(1, true);
        // Aspect 1 shows the red lamp alone. It is the only aspect in this definition built with
        // true as its second argument.
        aspectHp0.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp0.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp0.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp0.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp0.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#e52421", "#e52421");
        aspectHp0.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#333333", "#333333");

        // 2 - green
        ElementDefinitionAspect aspectHp2 = new ElementDefinitionAspect(2, false);
        // Aspect 2 lights only the green lamp at index 5. The red and yellow lamps fall back to
        // dark grey.
        aspectHp2.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp2.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp2.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp2.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp2.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectHp2.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#66b32e", "#66b32e");

        // Design Aspect
        ElementDefinitionAspect aspectDesign = new ElementDefinitionAspect(-1, false);
        // The design aspect (-1) shows all three lamps in their lit colours at once, using the
        // same hex values as aspects 0, 1 and 2.
        aspectDesign.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectDesign.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectDesign.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectDesign.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#f3e600", "#f3e600");
        aspectDesign.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#e52421", "#e52421");
        aspectDesign.addShapeStyles(LIGHT_03_SHAPE_INDEX, 1, "#66b32e", "#66b32e");

        // register aspects
        addAspect(aspectHp1);
        // The aspects are registered in number order: 0 (yellow), 1 (red), then 2 (green). The
        // design aspect is kept apart through setDesignAspect.
        addAspect(aspectHp0);
        addAspect(aspectHp2);
        setDesignAspect(aspectDesign);
    }
}
