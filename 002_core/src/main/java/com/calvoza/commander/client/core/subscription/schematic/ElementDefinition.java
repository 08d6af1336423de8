/*
 * Abstract template for a schematic element kind: identity, element type, size, whether simulation
 * can activate it, plus ordered lists of connectors, channel associations, shapes and aspects.
 * Subclass constructors fill these through the protected add methods, and instances read them
 * through the getters, which return the internal lists themselves. Aspect order matters, because
 * the first aspect is the design aspect when none was set explicitly.
 */
package com.calvoza.commander.client.core.subscription.schematic;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class ElementDefinition {
	private UUID uuid;
	private SchematicElementType elementType;
	private int width;
	private int height;
	private boolean simulationActivable;
	/**
	 * Stays 0 unless an aspect flagged default is added; if several are flagged, the last one
	 * added wins.
	 */
	private int defaultAspect=0;
	private List<ElementDefinitionConnector> connectors = new ArrayList<ElementDefinitionConnector>();
	private List<ElementDefinitionChannelAssociation> channelAssociations = new ArrayList<ElementDefinitionChannelAssociation>();
	private List<GraphicShapeDefinition> shapes = new ArrayList<GraphicShapeDefinition>();
	private List<ElementDefinitionAspect> aspects = new ArrayList<ElementDefinitionAspect>();
	private ElementDefinitionAspect designAspect=null;

	protected ElementDefinition(
			final UUID uuid,
			final SchematicElementType elementType,
			final int width,
			final int height,
			final boolean simulationActivable
	) {
		this.uuid = uuid;
		this.elementType = elementType;
		this.width = width;
		this.height = height;
		this.simulationActivable = simulationActivable;
	}
	
	public UUID getUuid() {
		return this.uuid;
	}

	public SchematicElementType getElementType() {
		return this.elementType;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public boolean isSimulationActivable() {
		return this.simulationActivable;
	}
	
	public int getDefaultAspect() {
		return this.defaultAspect;
	}

	/**
	 * Returns the internal list, so changes made through it alter this definition for every
	 * element that shares it.
	 */
	public List<ElementDefinitionConnector> getConnectors() {
		return this.connectors;
	}
	
	protected void addConnector(ElementDefinitionConnector item) {
		this.connectors.add(item);
	}
	
	/**
	 * Linear scan returning the first connector whose UUID matches, or null if none does.
	 */
	public ElementDefinitionConnector getConnectorByUuid(final UUID uuid) {
		for (ElementDefinitionConnector item:this.connectors) {
			if (item.getUuid().equals(uuid)) return item;
		}
		return null;
	}

	public List<ElementDefinitionChannelAssociation> getChannelAssociations() {
		return this.channelAssociations;
	}
	
	protected void addChannelAssociation(ElementDefinitionChannelAssociation item) {
		this.channelAssociations.add(item);
	}
	
	public ElementDefinitionChannelAssociation getChannelAssociationByUuid(final UUID uuid) {
		for (ElementDefinitionChannelAssociation item:this.channelAssociations) {
			if (item.getUuid().equals(uuid)) return item;
		}
		return null;
	}
	
	public List<GraphicShapeDefinition> getShapes() {
		return this.shapes;
	}
	
	protected void addShape(GraphicShapeDefinition item) {
		this.shapes.add(item);
	}
		
	/**
	 * Falls back to the first aspect when none was set; with no aspects, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	public ElementDefinitionAspect getDesignAspect() {
		if (this.designAspect==null) {
			return this.aspects.get(0);
		}
		return this.designAspect;
	}
	
	protected void setDesignAspect(ElementDefinitionAspect item) {
		this.designAspect=item;
	}

	public List<ElementDefinitionAspect> getAspects() {
		return this.aspects;
	}
	
	/**
	 * Appends the aspect and, if it is flagged default, records its own index, not its list
	 * position, as the default aspect.
	 */
	protected void addAspect(ElementDefinitionAspect item) {
		this.aspects.add(item);
		if (item.isDefaultIndex()) this.defaultAspect=item.getIndex();
	}
}
