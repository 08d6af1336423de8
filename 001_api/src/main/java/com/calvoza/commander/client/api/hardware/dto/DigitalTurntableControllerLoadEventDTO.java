/*
 * Turns a collection of turntable controllers into a load event whose payload is one
 * DigitalTurntableControllerDTO per controller.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableController;

import java.util.ArrayList;
import java.util.Collection;

public class DigitalTurntableControllerLoadEventDTO extends AbstractEventDTO {
	/**
	 * Initialised here so that an empty input still yields an empty list, not null.
	 */
	private Collection<DigitalTurntableControllerDTO> data = new ArrayList<DigitalTurntableControllerDTO>();

	public DigitalTurntableControllerLoadEventDTO(Collection<DigitalTurntableController> lst) {
		super(EventKey.HARDWARE_DIGITAL_TURNTABLE_CONTROLLER_LOAD);
		
		// Items are added in the input's iteration order, and duplicates are kept. A null
		// collection throws NullPointerException at this loop.
		for(DigitalTurntableController item: lst) {
			this.data.add(new DigitalTurntableControllerDTO(item));
		}
	}

	public Collection<DigitalTurntableControllerDTO> getData() {
		// Returns the list itself, so changes made by callers show up in the event.
		return data;
	}

}
