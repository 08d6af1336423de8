// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): the servos of a decoder.
package com.calvoza.dcc.configuration;

import java.util.ArrayList;
import java.util.List;

/**
 * The servos a decoder drives.
 */
public class ServoConfiguration extends DecoderConfiguration {

    private final List<Servo> servos = new ArrayList<>();

    /**
     * Creates the configuration with no servo.
     */
    public ServoConfiguration() {
        super(DecoderConfigurationType.SERVO);
    }

    /**
     * Returns the servos.
     */
    public List<Servo> getServos() {
        return servos;
    }
}
