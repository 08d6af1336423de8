/*
 * Plain holder for a piece of digital equipment: its identifier, its equipment type and an
 * optional decoder and motherboard, each converted into its own DTO. Both constructors are
 * protected, so instances come only from subclasses or from code in this package.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipment;
import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentType;

import java.util.UUID;

public class DigitalEquipmentDTO {

	private UUID uuid;
	
	private DigitalEquipmentType equipmentType;
	
	private DecoderDTO decoder;
	
	private MotherboardDTO motherboard;

	// CONSTRUCTOR
	
	protected DigitalEquipmentDTO() {
	}
	
	/**
	 * A missing decoder or motherboard becomes a null field rather than an empty DTO, so readers
	 * must check each one for null.
	 */
	protected DigitalEquipmentDTO(DigitalEquipment equipment) {
		this.uuid = equipment.getUuid();
		this.equipmentType = equipment.getEquipmentType();
		this.decoder = equipment.getDecoder() == null ? null : new DecoderDTO(equipment.getDecoder());
		this.motherboard = equipment.getMotherboard() == null ? null : new MotherboardDTO(equipment.getMotherboard());
	}

	// GETTER / SETTER

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public DigitalEquipmentType getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(DigitalEquipmentType equipmentType) {
		this.equipmentType = equipmentType;
	}

	public DecoderDTO getDecoder() {
		return decoder;
	}

	public void setDecoder(DecoderDTO decoder) {
		this.decoder = decoder;
	}

	public MotherboardDTO getMotherboard() {
		return motherboard;
	}

	public void setMotherboard(MotherboardDTO motherboard) {
		this.motherboard = motherboard;
	}
	
}
