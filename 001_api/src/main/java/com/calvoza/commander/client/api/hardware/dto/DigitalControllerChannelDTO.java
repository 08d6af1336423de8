/*
 * Abstract holder for the fields shared by device channel DTOs: identifier, address, channel type
 * and the bound and dirty flags. Subclasses either call the copying constructor to fill these from
 * a DigitalDeviceChannel, or the empty one, which leaves the references null, the address 0 and
 * both flags false.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalDeviceChannel;
import com.calvoza.dcc.core.DeviceChannelType;

import java.util.UUID;

public abstract class DigitalControllerChannelDTO {

	private UUID uuid;
	
	private int address;
	
	private DeviceChannelType deviceChannelType;
	
	private boolean bound;
	
	private boolean dirty;

	// CONSTRUCTOR
	
	protected DigitalControllerChannelDTO() {
	}

	/**
	 * Each value is read from the channel once, at construction; later changes to the channel are
	 * not reflected in this DTO.
	 */
	protected DigitalControllerChannelDTO(DigitalDeviceChannel channel) {
		this.uuid = channel.getUuid();
		this.address = channel.getAddress();
		this.deviceChannelType = channel.getDeviceChannelType();
		this.bound = channel.isBound();
		this.dirty = channel.isDirty();
	}

	// GETTER / SETTER

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public int getAddress() {
		return address;
	}

	public void setAddress(int address) {
		this.address = address;
	}

	public DeviceChannelType getDeviceChannelType() {
		return deviceChannelType;
	}

	public void setDeviceChannelType(DeviceChannelType deviceChannelType) {
		this.deviceChannelType = deviceChannelType;
	}

	public boolean isBound() {
		return bound;
	}

	public void setBound(boolean bound) {
		this.bound = bound;
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}
}
