/*
 * Holds a vehicle shared with a contact, the current sharing state, the log of sharing events and
 * a dirty flag. setState marks the instance dirty, and setDirty lets same-package code or
 * subclasses set or clear the flag. A holder can therefore tell which instances changed since the
 * flag was last reset.
 */
package com.calvoza.commander.client.core.subscription.inventory;

import com.lanrilia.framework.utils.model.StoredObject;
import com.calvoza.commander.client.core.subscription.community.Contact;

import java.util.List;
import java.util.UUID;

public class SharedVehicle
	implements StoredObject {

	// Attributes-------------------------------------------------------------->>
	// ===================================================================================== >>
	
	private UUID uuid;
	
	private Contact contact;

	private Vehicle vehicle;

	private SharedVehicleState state;
	
	/**
	 * The list reference is stored as passed and returned by getEventLogs, so changes through
	 * either path affect the same list.
	 */
	private List<SharedVehicleEventLog> eventLogs;
	
	/**
	 * The flag starts false even though the constructor sets a state; only later calls to setState
	 * or setDirty change it.
	 */
	private boolean dirty = false;
	

	// Constructors------------------------------------------------------------>>
	// ===================================================================================== >>

	public SharedVehicle(
		final UUID uuid,
		final Contact contact,
		final Vehicle vehicle,
		final SharedVehicleState state,
		final List<SharedVehicleEventLog> eventLogs ) {
		
		this.uuid = uuid;
		this.contact = contact;
		this.vehicle = vehicle;
		this.state = state;
		this.eventLogs = eventLogs;
	}


	// Operations-------------------------------------------------------------->>
	// ===================================================================================== >>

	/**
	 * @return the uuid
	 */
	@Override
	public UUID getUuid() {
		return this.uuid;
	}

	/**
	 * @return the contact
	 */
	public Contact getContact() {
		return this.contact;
	}

	/**
	 * @return the vehicle
	 */
	public Vehicle getVehicle() {
		return this.vehicle;
	}

	/**
	 * @return the state
	 */
	public SharedVehicleState getState() {
		return this.state;
	}

	/**
	 * The flag is set even if the new state equals the current one.
	 */
	protected void setState( SharedVehicleState value ) {
		this.state = value;
		this.dirty = true;
	}

	/**
	 * @return the eventLogs
	 */
	public List<SharedVehicleEventLog> getEventLogs() {
		return this.eventLogs;
	}

	/**
	 * @return the dirty
	 */
	public boolean isDirty() {
		return this.dirty;
	}

	/**
	 * Clearing the flag is left to the caller, typically after the change has been handled.
	 */
	protected void setDirty( boolean value ) {
		this.dirty = value;
	}
}
