/*
 * Adds no fields of its own: DigitalDeviceDTO copies the whole solenoid controller, and the
 * no-argument constructor presets the device type to SOLENOID_CONTROLLER.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalSolenoidController;
import com.calvoza.dcc.core.DeviceType;

public class DigitalSolenoidControllerDTO extends DigitalDeviceDTO {
    public DigitalSolenoidControllerDTO() {
        super(DeviceType.SOLENOID_CONTROLLER);
    }

    public DigitalSolenoidControllerDTO(DigitalSolenoidController source) {
        super(source);
    }
}
