/*
 * Converts a Motherboard into a transfer object: scalar fields are copied directly and each
 * MotherboardConnection becomes a MotherboardConnectionDTO, in the same order. The connections
 * list is created with the instance, so an empty-built DTO returns an empty list, not null.
 * getConnections hands out the live list, so a caller that adds to it changes this DTO.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.Motherboard;
import com.calvoza.commander.client.core.subscription.hardware.MotherboardConnection;
import com.calvoza.trainopedia.common.types.MotherboardType;
import com.calvoza.trainopedia.common.types.SocketType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Copy of a motherboard with each of its connections wrapped in a MotherboardConnectionDTO.
 */
public class MotherboardDTO {

	private UUID uuid;
	private UUID templateUuid;
	private MotherboardType motherboardType;
	private String designation;
	private String reference;
	private SocketType socketType;
	/**
	 * Initialised at the declaration so both constructors start from an empty list; setConnections
	 * can replace it, null included.
	 */
	private List<MotherboardConnectionDTO> connections = new ArrayList<MotherboardConnectionDTO>();

	public MotherboardDTO() {

	}

	/**
	 * A null source throws NullPointerException. Connections keep the source order.
	 */
	public MotherboardDTO(Motherboard source) {
		this.uuid = source.getUuid();
		this.templateUuid = source.getTemplateUuid();
		this.motherboardType = source.getMotherboardType();
		this.designation = source.getDesignation();
		this.reference = source.getReference();
		this.socketType = source.getSocketType();
		// Walks the source's connections once; a source with no connections leaves the list empty,
		// and a null connection list throws NullPointerException.
		for (MotherboardConnection item : source.getConnections()) {
			this.connections.add(new MotherboardConnectionDTO(item));
		}
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public UUID getTemplateUuid() {
		return templateUuid;
	}

	public void setTemplateUuid(UUID templateUuid) {
		this.templateUuid = templateUuid;
	}

	public MotherboardType getMotherboardType() {
		return motherboardType;
	}

	public void setMotherboardType(MotherboardType motherboardType) {
		this.motherboardType = motherboardType;
	}

	public String getDesignation() {
		return designation;
	}

	public void setDesignation(String designation) {
		this.designation = designation;
	}

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public SocketType getSocketType() {
		return socketType;
	}

	public void setSocketType(SocketType socketType) {
		this.socketType = socketType;
	}

	public List<MotherboardConnectionDTO> getConnections() {
		return connections;
	}

	/**
	 * Keeps the given list itself, not a copy.
	 */
	public void setConnections(List<MotherboardConnectionDTO> connections) {
		this.connections = connections;
	}
}
