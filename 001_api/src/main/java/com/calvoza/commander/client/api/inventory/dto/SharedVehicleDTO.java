/*
 * Carries a shared vehicle to API clients: its UUID and state, the vehicle as a VehicleDTO and the
 * contact as a ContactDTO. The copying constructor builds both nested DTOs at once from the
 * source's vehicle and contact. The empty constructor leaves every field null until the setters
 * fill it.
 */
package com.calvoza.commander.client.api.inventory.dto;

import com.calvoza.commander.client.api.community.dto.ContactDTO;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicle;
import com.calvoza.commander.client.core.subscription.inventory.SharedVehicleState;

import java.util.UUID;

public class SharedVehicleDTO {
	
	private UUID uuid;
	
	private VehicleDTO vehicle;
	
	private ContactDTO contact;
	
	/**
	 * Copied as the same enum value the source holds; no mapping is applied.
	 */
	private SharedVehicleState state;
	
	public SharedVehicleDTO() {
		// empty
	}

	public SharedVehicleDTO(SharedVehicle source) {
		this.uuid = source.getUuid();
		// The nested DTOs are created here, so whatever each of their constructors requires of its
		// argument also applies to the source's vehicle and contact.
		this.vehicle = new VehicleDTO(source.getVehicle());
		this.contact = new ContactDTO(source.getContact());
		this.state = source.getState();
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public VehicleDTO getVehicle() {
		return vehicle;
	}

	public void setVehicle(VehicleDTO vehicle) {
		this.vehicle = vehicle;
	}

	public ContactDTO getContact() {
		return contact;
	}

	public void setContact(ContactDTO contact) {
		this.contact = contact;
	}

	public SharedVehicleState getState() {
		return state;
	}

	public void setState(SharedVehicleState state) {
		this.state = state;
	}

}
