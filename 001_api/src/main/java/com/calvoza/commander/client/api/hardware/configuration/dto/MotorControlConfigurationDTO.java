/*
 * Copies a MotorControlConfiguration's scalar values into a flat bean: the three voltage points,
 * the kick-start voltage, the PWM period and whether auto-tune is available. These sit on top of
 * the shared data the superclass extracts from the configuration and decoder settings. The values
 * pass through unchanged, with no range check or scaling, so whatever units the source uses reach
 * the client as they are.
 */
package com.calvoza.commander.client.api.hardware.configuration.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalEquipmentDecoderSettings;
import com.calvoza.dcc.configuration.DecoderConfigurationType;
import com.calvoza.dcc.configuration.MotorControlConfiguration;

public class MotorControlConfigurationDTO extends DecoderConfigurationDTO {

    private int voltageMin;
    private int voltageMid;
    private int voltageMax;

    private int voltageKickStart;
    private int pwmPeriod;
    private boolean autoTuneAvailable;

    /**
     * Leaves every numeric field at 0 and autoTuneAvailable false until setters run; only the type
     * is fixed, to MOTOR_CONTROL.
     */
    public MotorControlConfigurationDTO() {
        super(DecoderConfigurationType.MOTOR_CONTROL);
    }

    public MotorControlConfigurationDTO(MotorControlConfiguration decoderConfiguration, DigitalEquipmentDecoderSettings decoderSettings) {
        // Nothing checks that min, mid and max are ordered; for example min 10, mid 5, max 3 is
        // copied as is.
        super(decoderConfiguration, decoderSettings);
        this.voltageMin = decoderConfiguration.getVoltageMin();
        this.voltageMid = decoderConfiguration.getVoltageMid();
        this.voltageMax = decoderConfiguration.getVoltageMax();
        this.voltageKickStart = decoderConfiguration.getVoltageKickStart();
        this.pwmPeriod = decoderConfiguration.getPwmPeriod();
        this.autoTuneAvailable = decoderConfiguration.isAutoTuneAvailable();
    }

    public int getVoltageMin() {
        return voltageMin;
    }

    public void setVoltageMin(int voltageMin) {
        this.voltageMin = voltageMin;
    }

    public int getVoltageMid() {
        return voltageMid;
    }

    public void setVoltageMid(int voltageMid) {
        this.voltageMid = voltageMid;
    }

    public int getVoltageMax() {
        return voltageMax;
    }

    public void setVoltageMax(int voltageMax) {
        this.voltageMax = voltageMax;
    }

    public int getVoltageKickStart() {
        return voltageKickStart;
    }

    public void setVoltageKickStart(int voltageKickStart) {
        this.voltageKickStart = voltageKickStart;
    }

    public int getPwmPeriod() {
        return pwmPeriod;
    }

    public void setPwmPeriod(int pwmPeriod) {
        this.pwmPeriod = pwmPeriod;
    }

    public boolean isAutoTuneAvailable() {
        return autoTuneAvailable;
    }

    public void setAutoTuneAvailable(boolean autoTuneAvailable) {
        this.autoTuneAvailable = autoTuneAvailable;
    }
}
