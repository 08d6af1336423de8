package com.calvoza.commander.client.core.subscription.schematic;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.schematic.jpa.PersistentOpticalControlPanel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.springframework.context.ApplicationEventPublisher;

/**
 * Holds a panel's elements and tracks unsaved changes. Every change publishes an
 * OpticalControlPanelUpdatedEvent with this panel as both source and payload.
 */
public class OpticalControlPanel implements StoredObject {

	private ApplicationEventPublisher eventPublisher;

	private UUID uuid;

	private String designation;

	/**
	 * The list is also the lock for every access to it. The loading constructor replaces it with
	 * the caller's list.
	 */
	private List<SchematicElement> elements = new ArrayList<>();

	/**
	 * Covers only the panel's own changes; isDirty also reports dirty elements.
	 */
	private boolean dirty = false;

	/**
	 * Instantiates a new optical control panel.
	 * 
	 * @param uuid
	 *            the uuid
	 */
	public OpticalControlPanel(ApplicationEventPublisher eventPublisher, UUID uuid, String designation) {
		this.eventPublisher = eventPublisher;
		this.uuid = uuid;
		this.designation = designation;
	}

	/**
	 * Instantiates a new optical control panel.
	 * 
	 * @param source
	 *            the source
	 */
	public OpticalControlPanel(ApplicationEventPublisher eventPublisher, PersistentOpticalControlPanel source, List<SchematicElement> elements) {
		this.eventPublisher = eventPublisher;
		this.uuid = source.getUuid();
		this.designation = source.getDesignation();
		// Loaded panels start clean, because dirty stays false.
		this.elements = elements;
	}

	/**
	 * Gets the uuid.
	 * 
	 * @return the uuid
	 */
	@Override
	public UUID getUuid() {
		return uuid;
	}

	/**
	 * Gets the designation.
	 * 
	 * @return the designation
	 */
	public String getDesignation() {
		return designation;
	}

	protected void setDesignation(String value) {
		designation = value;
		dirty = true;
		eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, this));
	}

	/**
	 * Gets the elements.
	 * 
	 * @return the elements
	 */
	public Collection<SchematicElement> getElements() {
		// Returns a copy, so callers can iterate it while other threads add or remove elements.
		Collection<SchematicElement> results = new ArrayList<>();
		synchronized (elements) {
			results.addAll(elements);
		}
		return results;
	}

	/**
	 * Adds the typed element.
	 * 
	 * @param item
	 *            the item
	 */
	public void addElement(SchematicElement item) {
		synchronized (elements) {
			elements.add(item);
		}
		dirty = true;
		// The event is published outside the lock.
		eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, this));
	}

	/**
	 * Removes the typed element.
	 * 
	 * @param item
	 *            the item
	 */
	public void removeElement(SchematicElement item) {
		synchronized (elements) {
			// The item is removed first, so the copy iterated below no longer holds it. The lock
			// is reentrant, so getElements can take it again.
			this.elements.remove(item);
			for (SchematicElementConnector connector : item.getConnectors()) {
				connector.setConnectedElement(null);
			}
			for (SchematicElement otherElement : getElements()) {
				for (SchematicElementConnector connector : otherElement.getConnectors()) {
					// Unconnected connectors have no UUID, hence the null check before comparing.
					if (connector.getConnectedElementUuid() != null && connector.getConnectedElementUuid().equals(item.getUuid())) {
						connector.setConnectedElement(null);
					}
				}
			}
		}
		dirty = true;
		eventPublisher.publishEvent(new OpticalControlPanelUpdatedEvent(this, this));
	}

	/**
	 * Checks if is persistent data is dirty.
	 *
	 * @return true, if is persistent data is dirty
	 */
	public boolean isDirty() {
		// Returns true if any element is dirty, even when the panel's own flag is false.
		synchronized (elements) {
			for (SchematicElement element : elements) {
				if (element.isDirty()) {
					return true;
				}
			}
		}
		return dirty;
	}

	/**
	 * Sets the checks if is persistent data is dirty.
	 *
	 * @param value
	 *            the new checks if is persistent data is dirty
	 */
	protected void setDirty(boolean value) {
		// Pushes the value to every element, so after setDirty(false) isDirty stays false until
		// the next change.
		synchronized (elements) {
			for (SchematicElement element : elements) {
				element.setDirty(value);
			}
		}
		this.dirty = value;
	}

}
