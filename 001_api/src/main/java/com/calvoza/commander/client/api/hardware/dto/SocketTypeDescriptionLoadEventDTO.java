/*
 * Event holding a description of every SocketType constant, built entirely from the enum, so it
 * takes no arguments.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.trainopedia.common.types.SocketType;

import java.util.ArrayList;
import java.util.Collection;

public class SocketTypeDescriptionLoadEventDTO extends AbstractEventDTO {

	private Collection<SocketTypeDescriptionDTO> data;

	public SocketTypeDescriptionLoadEventDTO() {
		super(EventKey.SOCKET_TYPE_DESCRIPTION_LOAD);

		this.data = new ArrayList<>();

		// One description per enum constant, in declaration order.
		for (SocketType socketType : SocketType.values()) {
			this.data.add(new SocketTypeDescriptionDTO(socketType));
		}
	}

	public Collection<SocketTypeDescriptionDTO> getData() {
		return data;
	}

}
