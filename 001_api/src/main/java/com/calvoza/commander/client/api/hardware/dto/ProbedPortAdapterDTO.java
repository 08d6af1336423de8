/*
 * Pairs a probed port adapter's UUID with converted DTOs for its port adapter and the
 * identification of the gateway found behind it.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.dcc.core.ProbedPortAdapter;

import java.util.UUID;

public class ProbedPortAdapterDTO {
	
	private UUID uuid;
	private PortAdapterDTO portAdapter;
	private GatewayIdentificationDTO commandStationIdentification;
	
	public ProbedPortAdapterDTO() {
		
	}

	public ProbedPortAdapterDTO(ProbedPortAdapter source) {
		this.uuid = source.getUuid();
		// Both nested objects are converted without a null check, so the source must provide a
		// port adapter and a gateway identification.
		this.portAdapter = new PortAdapterDTO(source.getPortAdapter());
		// The source calls this a gateway identification, but this DTO exposes it as
		// commandStationIdentification.
		this.commandStationIdentification = new GatewayIdentificationDTO(source.getGatewayIdentification());
	}

	public PortAdapterDTO getPortAdapter() {
		return portAdapter;
	}

	public void setPortAdapter(PortAdapterDTO portAdapter) {
		this.portAdapter = portAdapter;
	}

	public GatewayIdentificationDTO getCommandStationIdentification() {
		return commandStationIdentification;
	}

	public void setCommandStationIdentification(GatewayIdentificationDTO commandStationIdentification) {
		this.commandStationIdentification = commandStationIdentification;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}
	
}
