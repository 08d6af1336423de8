/*
 * Builds the fixed definition of a two-lamp SNCF_2L_BLOCK_REDUCED signal. It takes a square size
 * from GraphicShapeFactory for two lamps and adds one connector, five shapes and three aspects.
 * The aspect styles refer to shapes by the index constants, so they rely on the shapes being added
 * in the order border, panel, foot, redLight, greenLight. Aspects 0 and 1 go through addAspect,
 * while the aspect with index -1 goes to setDesignAspect.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.UUID;

public class SncfSignalDefinition2LBlockReduced  extends SignalDefinition {
    /**
     * Positions of the shapes in the order they are added below; each aspect styles shapes by
     * these numbers.
     */
    public final static int BORDER_SHAPE_INDEX = 0;
    public final static int PANNEL_SHAPE_INDEX = 1;
    public final static int FOOT_SHAPE_INDEX = 2;
    public final static int LIGHT_01_SHAPE_INDEX = 3;
    public final static int LIGHT_02_SHAPE_INDEX = 4;
    
    protected SncfSignalDefinition2LBlockReduced() {
        // Width and height are both the two-lamp signal height, so the definition is already
        // square.
        super(UUID.fromString("39c59e3a-9362-4633-af09-6bab679cb712"), GraphicShapeFactory.sncfSingleColumnSignalHeight(2), GraphicShapeFactory.sncfSingleColumnSignalHeight(2), SignalType.SNCF_2L_BLOCK_REDUCED, true);
        
        // add connectors
        int connectorY = GraphicShapeFactory.sncfSingleColumnSignalHeight(2) / 2 - 2;
        // Example: if the factory height were 41, integer division gives 41 / 2 - 2 = 18, placing
        // the connector at (19, 18) in definition coordinates, facing ANGLE_0.
        int connectorX = 19;
        this.addConnector(new ElementDefinitionConnector(this, UUID.fromString("3ac6db92-ec38-4387-9c79-b4ad56afa4af"), connectorX, connectorY, SchematicElementAngle.ANGLE_0, null, SchematicElementType.SIGNAL));
        
        // add shapes
        GraphicShapeDefinition borderDefinition = GraphicShapeFactory.sncfSingleColumnSignalBorder(this, 2);
        GraphicShapeDefinition panelDefinition = GraphicShapeFactory.sncfSingleColumnSignalPanel(this, 2);
        GraphicShapeDefinition footDefinition = GraphicShapeFactory.sncfSingleColumnSignalConnector(this, 2);
        GraphicShapeDefinition greenLight = GraphicShapeFactory.singleColumnSignalLamp(this, 2, 1);
        GraphicShapeDefinition redLight = GraphicShapeFactory.singleColumnSignalLamp(this, 2, 0);
        
        // The adding order must match the index constants: redLight is fourth (index 3) and
        // greenLight is fifth (index 4).
        this.addShape(borderDefinition);
        this.addShape(panelDefinition);
        this.addShape(footDefinition);
        this.addShape(redLight);
        this.addShape(greenLight);
        
        // red aspect
        ElementDefinitionAspect redAspect = new ElementDefinitionAspect(0, true);
        // Aspects 0 and 1 differ only in the two light shapes: each gives one light its own colour
        // and the other light the shared #333333 value.
        redAspect.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        redAspect.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        redAspect.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        redAspect.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#e52421", "#e52421");
        redAspect.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#333333", "#333333");
        
        // green aspect
        ElementDefinitionAspect greenAspect = new ElementDefinitionAspect(1, false);
        greenAspect.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        greenAspect.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        greenAspect.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        greenAspect.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#333333", "#333333");
        greenAspect.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#66b32e", "#66b32e");
        
        // design aspect
        ElementDefinitionAspect designAspect = new ElementDefinitionAspect(-1, false);
        // Unlike aspects 0 and 1, the design aspect gives both light shapes their own colours at
        // once.
        designAspect.addShapeStyles(BORDER_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        designAspect.addShapeStyles(PANNEL_SHAPE_INDEX, 1, "#000000", "#000000");
        designAspect.addShapeStyles(FOOT_SHAPE_INDEX, 1, "#FFFFFF", "#FFFFFF");
        designAspect.addShapeStyles(LIGHT_01_SHAPE_INDEX, 1, "#e52421", "#e52421");
        designAspect.addShapeStyles(LIGHT_02_SHAPE_INDEX, 1, "#66b32e", "#66b32e");

        // add aspects
        this.addAspect(redAspect);
        this.addAspect(greenAspect);
        // The design aspect is passed to setDesignAspect rather than addAspect, and its index is
        // -1 instead of following 0 and 1.
        this.setDesignAspect(designAspect);
    }
}
