/*
 * Wraps a ServoConfiguration. The superclass takes the common decoder data, and each Servo becomes
 * a ServoDTO carrying its own settings map, in source order.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.Servo;
import com.calvoza.dcc.configuration.ServoConfiguration;

import java.util.ArrayList;
import java.util.List;

public class ServoConfigurationDTO extends DecoderConfigurationDTO {

    private List<ServoDTO> servos = new ArrayList<>();

    public ServoConfigurationDTO() {
        // Fixes the type to SERVO; servos starts empty.
        super(DecoderConfigurationType.SERVO);
    }

    public ServoConfigurationDTO(ServoConfiguration decoderConfiguration, DigitalEquipmentDecoderSettings decoderSettings) {
        super(decoderConfiguration, decoderSettings);

        // Runs after the superclass constructor; a null servo collection throws
        // NullPointerException.
        for (Servo servo : decoderConfiguration.getServos()) {
            servos.add(new ServoDTO(servo));
        }
    }

    public List<ServoDTO> getServos() {
        return servos;
    }

    public void setServos(List<ServoDTO> servos) {
        this.servos = servos;
    }
}
