/*
 * Packages a newly added track driver as a DigitalTrackDriverDTO inside an event tagged with the
 * track-driver-added key. The payload is built once in the constructor.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.api.events.dto.AbstractEventDTO;
import com.calvoza.commander.client.api.events.dto.EventKey;
import com.calvoza.commander.client.core.subscription.hardware.DigitalTrackDriver;

public class DigitalTrackDriverAddedEventDTO extends AbstractEventDTO {

    private DigitalTrackDriverDTO data = null;

    public DigitalTrackDriverAddedEventDTO(DigitalTrackDriver source) {
        super(EventKey.HARDWARE_DIGITAL_TRACK_DRIVER_ADDED);
        data = new DigitalTrackDriverDTO(source);
    }

    public DigitalTrackDriverDTO getData() {
        return this.data;
    }
}
