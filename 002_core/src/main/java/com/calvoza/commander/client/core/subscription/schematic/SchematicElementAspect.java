/*
 * Runtime copy of one ElementDefinitionAspect: it keeps the index and builds its own list holding
 * a new GraphicShapeStyle for each source style, so this list can change without touching the
 * definition's list.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.ArrayList;
import java.util.List;

public class SchematicElementAspect {
    private int index;
    private List<GraphicShapeStyle> shapeStyles;
    
    public SchematicElementAspect(ElementDefinitionAspect source) {
        this.shapeStyles = new ArrayList<GraphicShapeStyle>();
        this.index = source.getIndex();
        
        for(GraphicShapeStyle item : source.getShapeStyles()) {
            this.shapeStyles.add(new GraphicShapeStyle(item));
        }
    }
    
    public int getIndex() {
        return this.index;
    }
    
    public List<GraphicShapeStyle> getShapeStyles() {
        return this.shapeStyles;
    }

}
