/*
 * Describes one socket type: its two designations, its pin count, its pinout as connection DTOs
 * and the signals it offers. The socket constructor fills every field from the enum constant and
 * sorts the signals; the no-argument constructor only prepares empty lists for the setters.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.trainopedia.common.types.ConnectionDefinition;
import com.calvoza.trainopedia.common.types.SignalIdentifier;
import com.calvoza.trainopedia.common.types.SocketType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SocketTypeDescriptionDTO {

	/* Socket identification */
	private SocketType socketType;
	/**
	 * Taken straight from the socket type, so it may be null when the socket type has none.
	 */
	private String moropDesignation;
	private String nmraDesignation;
	private int pinCount;

	/* Pinout */
	private List<ConnectionDefinitionDTO> pinout;

	/* Capabilities */
	private List<SignalIdentifier> availableSignals;

	public SocketTypeDescriptionDTO(SocketType socketType) {
		super();

		// Both lists are created before they are filled, so an empty pinout or signal set gives
		// empty lists rather than null.
		this.pinout = new ArrayList<>();
		this.availableSignals = new ArrayList<>();

		this.socketType = socketType;
		this.moropDesignation = socketType.getMoropDesignation();
		this.nmraDesignation = socketType.getNmraDesignation();
		this.pinCount = socketType.getPinCount();

		// Copied into a new list first so that the sort below works on this DTO's own list.
		for (SignalIdentifier identifier : socketType.getAvailableSignals()) {
			this.availableSignals.add(identifier);
		}

		// Sorts by declaration order in the SignalIdentifier enum; with constants declared as A
		// then B, the list [B, A] gives 1 − 0 = 1 and becomes [A, B].
		Collections.sort(this.availableSignals, new Comparator<SignalIdentifier>() {
			@Override
			public int compare(SignalIdentifier o1, SignalIdentifier o2) {
				return o1.ordinal() - o2.ordinal();
			}
		});

		// Pinout entries keep the order getPinout returns them in, each wrapped in its own DTO.
		for (ConnectionDefinition definition : socketType.getPinout()) {
			this.pinout.add(new ConnectionDefinitionDTO(definition));
		}
	}

	public SocketTypeDescriptionDTO() {
		super();

		this.pinout = new ArrayList<>();
		this.availableSignals = new ArrayList<>();
	}

	public SocketType getSocketType() {
		return this.socketType;
	}

	public void setSocketType(SocketType socketType) {
		this.socketType = socketType;
	}

	public String getMoropDesignation() {
		return this.moropDesignation;
	}

	public void setMoropDesignation(String moropDesignation) {
		this.moropDesignation = moropDesignation;
	}

	public String getNmraDesignation() {
		return this.nmraDesignation;
	}

	public void setNmraDesignation(String nmraDesignation) {
		this.nmraDesignation = nmraDesignation;
	}

	public int getPinCount() {
		return this.pinCount;
	}

	public void setPinCount(int pinCount) {
		this.pinCount = pinCount;
	}

	public List<ConnectionDefinitionDTO> getPinout() {
		return this.pinout;
	}

	public void setPinout(List<ConnectionDefinitionDTO> pinout) {
		this.pinout = pinout;
	}

	public List<SignalIdentifier> getAvailableSignals() {
		return this.availableSignals;
	}

	public void setAvailableSignals(List<SignalIdentifier> availableSignals) {
		this.availableSignals = availableSignals;
	}

}
