/*
 * One visual state of an element definition: an index, a default flag read by
 * ElementDefinition.addAspect, and a list of styles keyed by shape index.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.ArrayList;
import java.util.List;

public class ElementDefinitionAspect {
	private int index;
	private boolean defaultIndex = false;
	private List<GraphicShapeStyle> shapeStyles = new ArrayList<GraphicShapeStyle>();

	public ElementDefinitionAspect(final int index, final boolean defaultIndex) {
		this.index = index;
		this.defaultIndex = defaultIndex;
	}
	
	public int getIndex() {
		return this.index;
	}
	
	public boolean isDefaultIndex() {
		return this.defaultIndex;
	}

	public List<GraphicShapeStyle> getShapeStyles() {
		return this.shapeStyles;
	}
	
	/**
	 * Appends a style with a layer and line and fill colours; the same shape index can be added
	 * twice, giving two entries.
	 */
	protected void addShapeStyles(final int shapeIndex, final int layer, final String lineColor, final String fillColor) {
		this.shapeStyles.add(new GraphicShapeStyle(shapeIndex, layer, lineColor, fillColor));
	}
}
