/*
 * Builds the fixed drawing model of a two-lamp shunting signal. The constructor does all the work
 * through the inherited calls: it adds one connector, five shapes, two selectable aspects and a
 * design aspect. Each aspect styles shapes by index, so the index constants and the order of the
 * addShape calls must stay in step.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

/*
 * SNCF 2 Lamp Shunting Signal
 */
public class SncfSignalDefinition2LShunting extends SignalDefinition {
    /**
     * These indexes follow the order of the addShape calls below. Index 3 is the purple lamp and
     * index 4 is the white lamp.
     */
    public static final int BORDER_SHAPE_INDEX = 0;
    public static final int PANNEL_SHAPE_INDEX = 1;
    public static final int FOOT_SHAPE_INDEX = 2;
    public static final int LIGHT_01_SHAPE_INDEX = 3;
    public static final int LIGHT_02_SHAPE_INDEX = 4;

    /**
     * The constructor is protected, so only this package or a subclass can create an instance.
     * Every value comes from literals, so each instance is built the same way.
     */
    protected SncfSignalDefinition2LShunting() {
        super(
                UUID.fromString("fcf65cc6-4b2e-4570-9140-eeb16dd42750"),
                GraphicShapeFactory.sncfSingleColumnSignalHeight(2),
                GraphicShapeFactory.sncfSingleColumnSignalHeight(2),
                SignalType.SNCF_2L_SHUNT,
                true
        );
        // Places the connector just above half the height, using integer division. For example, a
        // height of 41 gives 41 / 2 = 20, then minus 2 gives 18.
        int connectorY = (GraphicShapeFactory.sncfSingleColumnSignalHeight(2) / 2) - 2;
        int connectorX = 19;
        addConnector(
                new ElementDefinitionConnector(
                        this,
                        UUID.fromString("394c8916-6bfa-42b4-b8a3-14867cb00c2f"),
                        connectorX,
                        connectorY,
                        SchematicElementAngle.ANGLE_0,
                        null,
                        SchematicElementType.SIGNAL
                )
        );
        // Shapes
        GraphicShapeDefinition borderDefinition = GraphicShapeFactory.sncfSingleColumnSignalBorder(this, 2);
        GraphicShapeDefinition panelDefinition = GraphicShapeFactory.sncfSingleColumnSignalPanel(this, 2);
        GraphicShapeDefinition footDefinition = GraphicShapeFactory.sncfSingleColumnSignalConnector(this, 2);
        // Both lamps pass 2, the same count the panel uses. They differ only in the last argument:
        // 1 for the white lamp and 0 for the purple one.
        GraphicShapeDefinition whiteLight = GraphicShapeFactory.singleColumnSignalLamp(this, 2, 1);
        GraphicShapeDefinition purpleLight = GraphicShapeFactory.singleColumnSignalLamp(this, 2, 0);
        // register shapes
        addShape(borderDefinition); //0
        // The purple lamp is registered before the white one, so the purple lamp takes index 3
        // (LIGHT_01) even though it was built second.
        addShape(panelDefinition); //1
        addShape(footDefinition); //2
        addShape(purpleLight); //3
        addShape(whiteLight); //4
        // aspects
        // 0 - purple
        ElementDefinitionAspect aspectHp0 = new ElementDefinitionAspect(0, true);
        // Aspect 0 lights the purple lamp and leaves the white lamp dark grey (#333333). It is the
        // only aspect here built with true, and each shape gets the same colour in both colour
        // slots.
        aspectHp0.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp0.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectHp0.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectHp0.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#A6529A", "#A6529A");
        aspectHp0.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
        // 1 - white
        ElementDefinitionAspect aspectSh1 = new ElementDefinitionAspect(1, false);
        // Aspect 1 swaps the two lamps. Index 3 goes dark grey and index 4 goes white, while the
        // border, panel and foot keep the styles used in aspect 0.
        aspectSh1.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectSh1.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectSh1.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectSh1.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
        aspectSh1.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");

        // Design Aspect
        ElementDefinitionAspect aspectDesign = new ElementDefinitionAspect(-1, false);
        // Number -1 sets this aspect apart from 0 and 1. It shows both lamps lit at once and is
        // handed to setDesignAspect, not addAspect.
        aspectDesign.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectDesign.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        aspectDesign.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        aspectDesign.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#A6529A", "#A6529A");
        aspectDesign.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");

        // register aspects
        addAspect(aspectHp0);
        addAspect(aspectSh1);

        setDesignAspect(aspectDesign);
    }
}
