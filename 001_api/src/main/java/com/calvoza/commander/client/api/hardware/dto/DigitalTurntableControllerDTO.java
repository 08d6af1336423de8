/*
 * Turntable-controller variant of DigitalDeviceDTO. The no-argument constructor fixes the device
 * type to TURNTABLE_CONTROLLER, and the other constructor passes the source straight to the
 * parent.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalTurntableController;
import com.calvoza.dcc.core.DeviceType;

public class DigitalTurntableControllerDTO extends DigitalDeviceDTO {

	public DigitalTurntableControllerDTO() {
		super(DeviceType.TURNTABLE_CONTROLLER);
	}

	public DigitalTurntableControllerDTO(DigitalTurntableController source) {
		super(source);
	}

}
