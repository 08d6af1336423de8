/*
 * Declares no fields of its own: DigitalDeviceDTO copies all of a spot controller's data, and the
 * no-argument constructor presets the type to SPOT_CONTROLLER.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalSpotController;
import com.calvoza.dcc.core.DeviceType;

public class DigitalSpotControllerDTO extends DigitalDeviceDTO {
    public DigitalSpotControllerDTO() {
        super(DeviceType.SPOT_CONTROLLER);
    }

    public DigitalSpotControllerDTO(DigitalSpotController source) {
        super(source);
    }
}
