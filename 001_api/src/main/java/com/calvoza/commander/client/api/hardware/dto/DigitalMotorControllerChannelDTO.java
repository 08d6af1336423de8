/*
 * Carries one motor controller channel's settings as a plain bean: the channel type, plus a motion
 * type and an integer speed for each of the forward and backward directions. The copying
 * constructor lets the parent fill the shared channel fields and then copies the five motor
 * values. The no-argument constructor leaves these fields at null or 0 so the setters can fill
 * them.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorControllerChannel;
import com.calvoza.dcc.core.MotorChannelType;
import com.calvoza.dcc.core.MotorMotionType;

public class DigitalMotorControllerChannelDTO extends DigitalControllerChannelDTO {

    private MotorChannelType motorChannelType;
    private MotorMotionType forwardMotionType;
    /**
     * Speeds are stored exactly as the source or a setter gives them; no range check is applied
     * here.
     */
    private int forwardMotionSpeed;
    private MotorMotionType backwardMotionType;
    private int backwardMotionSpeed;

    public DigitalMotorControllerChannelDTO() {
        super();
    }

    /**
     * Forward and backward values are copied independently, so each direction can carry a
     * different motion type and speed.
     */
    public DigitalMotorControllerChannelDTO(DigitalMotorControllerChannel src) {
        super(src);
        this.motorChannelType = src.getMotorChannelType();
        this.forwardMotionType = src.getForwardMotionType();
        this.forwardMotionSpeed = src.getForwardMotionSpeed();
        this.backwardMotionType = src.getBackwardMotionType();
        this.backwardMotionSpeed = src.getBackwardMotionSpeed();
    }

    public MotorChannelType getMotorChannelType() {
        return motorChannelType;
    }

    public void setMotorChannelType(MotorChannelType motorChannelType) {
        this.motorChannelType = motorChannelType;
    }

    public MotorMotionType getForwardMotionType() {
        return forwardMotionType;
    }

    public void setForwardMotionType(MotorMotionType forwardMotionType) {
        this.forwardMotionType = forwardMotionType;
    }

    public int getForwardMotionSpeed() {
        return forwardMotionSpeed;
    }

    public void setForwardMotionSpeed(int forwardMotionSpeed) {
        this.forwardMotionSpeed = forwardMotionSpeed;
    }

    public MotorMotionType getBackwardMotionType() {
        return backwardMotionType;
    }

    public void setBackwardMotionType(MotorMotionType backwardMotionType) {
        this.backwardMotionType = backwardMotionType;
    }

    public int getBackwardMotionSpeed() {
        return backwardMotionSpeed;
    }

    public void setBackwardMotionSpeed(int backwardMotionSpeed) {
        this.backwardMotionSpeed = backwardMotionSpeed;
    }
}
