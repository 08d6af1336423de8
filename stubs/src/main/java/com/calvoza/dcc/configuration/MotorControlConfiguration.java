// Stand-in for the maker's DCC library (com.calvoza.dcc.configuration): motor voltages and PWM (CV2, CV5, CV6, CV9, CV65).
package com.calvoza.dcc.configuration;

import com.calvoza.dcc.core.ConfigurationVariableIdentification;
import com.calvoza.dcc.core.StandardConfigurationVariable;

/**
 * Motor drive: start voltage (CV2), mid voltage (CV6), maximum voltage (CV5), kick start (CV65)
 * and PWM period (CV9).
 */
public class MotorControlConfiguration extends DecoderConfiguration {

    private static final ConfigurationVariableIdentification CV2 = StandardConfigurationVariable.START_VOLTAGE.identifier();
    private static final ConfigurationVariableIdentification CV5 = StandardConfigurationVariable.MAXIMUM_VOLTAGE.identifier();
    private static final ConfigurationVariableIdentification CV6 = StandardConfigurationVariable.MID_VOLTAGE.identifier();
    private static final ConfigurationVariableIdentification CV9 = StandardConfigurationVariable.PWM_PERIOD.identifier();
    private static final ConfigurationVariableIdentification CV65 = StandardConfigurationVariable.KICK_START.identifier();

    private int voltageMin;
    private int voltageMid;
    private int voltageMax;
    private int voltageKickStart;
    private int pwmPeriod;

    /**
     * Creates the configuration with every value at 0.
     */
    public MotorControlConfiguration() {
        super(DecoderConfigurationType.MOTOR_CONTROL, CV2, CV5, CV6, CV9, CV65);
    }

    /**
     * Returns the start voltage (CV2).
     */
    public int getVoltageMin() {
        return voltageMin;
    }

    /**
     * Sets the start voltage (CV2).
     */
    public void setVoltageMin(int v) {
        this.voltageMin = v;
    }

    /**
     * Returns the mid voltage (CV6).
     */
    public int getVoltageMid() {
        return voltageMid;
    }

    /**
     * Sets the mid voltage (CV6).
     */
    public void setVoltageMid(int v) {
        this.voltageMid = v;
    }

    /**
     * Returns the maximum voltage (CV5).
     */
    public int getVoltageMax() {
        return voltageMax;
    }

    /**
     * Sets the maximum voltage (CV5).
     */
    public void setVoltageMax(int v) {
        this.voltageMax = v;
    }

    /**
     * Returns the kick start (CV65).
     */
    public int getVoltageKickStart() {
        return voltageKickStart;
    }

    /**
     * Sets the kick start (CV65).
     */
    public void setVoltageKickStart(int v) {
        this.voltageKickStart = v;
    }

    /**
     * Returns the PWM period (CV9).
     */
    public int getPwmPeriod() {
        return pwmPeriod;
    }

    /**
     * Sets the PWM period (CV9).
     */
    public void setPwmPeriod(int v) {
        this.pwmPeriod = v;
    }

    /**
     * The standard defines no automatic tuning.
     */
    public boolean isAutoTuneAvailable() {
        return false;
    }

    @Override
    public void load(DecoderConfigurationStorage storage) {
        voltageMin = read(storage, CV2, 0);
        voltageMid = read(storage, CV6, 0);
        voltageMax = read(storage, CV5, 0);
        voltageKickStart = read(storage, CV65, 0);
        pwmPeriod = read(storage, CV9, 0);
    }

    @Override
    public void store(DecoderConfigurationStorage storage) {
        write(storage, CV2, voltageMin);
        write(storage, CV6, voltageMid);
        write(storage, CV5, voltageMax);
        write(storage, CV65, voltageKickStart);
        write(storage, CV9, pwmPeriod);
    }
}
