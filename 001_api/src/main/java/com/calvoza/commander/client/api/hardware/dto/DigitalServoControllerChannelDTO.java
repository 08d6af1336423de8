/*
 * Flattens a DigitalServoControllerChannel into a bean. The superclass constructor first copies
 * the fields shared by all channels, and this class then copies the servo-specific settings:
 * channel type, pulse and angle limits, power state, expected angle, and motion type and speed for
 * each direction. The no-argument constructor and the setters support deserialization. Values are
 * copied as they are, with no range or consistency checks, so minimum/maximum ordering is only as
 * good as the source data.
 */
package com.calvoza.commander.client.api.hardware.dto;

import com.calvoza.commander.client.core.subscription.hardware.DigitalServoControllerChannel;
import com.calvoza.dcc.core.ServoControllerChannelType;
import com.calvoza.dcc.core.ServoMotionType;
import com.calvoza.dcc.core.ServoPowerState;

public class DigitalServoControllerChannelDTO extends DigitalControllerChannelDTO {

    private ServoControllerChannelType servoChannelType;
    /**
     * The int fields default to 0 under the no-argument constructor, so a partly populated bean
     * cannot be told apart from one whose source really held 0.
     */
    private int angleRange;
    private int minPulse;
    private int maxPulse;
    private ServoPowerState servoPowerState;
    /**
     * Nothing here checks that expectedAngle lies between minAngle and maxAngle or inside
     * angleRange, and the setters do not check this either.
     */
    private int expectedAngle;
    private int minAngle;
    private int maxAngle;
    /**
     * Forward and backward motion each keep their own type and speed, so a consumer can read the
     * two directions independently.
     */
    private ServoMotionType forwardMotionType;
    private int forwardMotionSpeed;
    private ServoMotionType backwardMotionType;
    private int backwardMotionSpeed;

    public DigitalServoControllerChannelDTO() { }

    /**
     * super(source) runs first, as Java requires, and fills the inherited channel fields before
     * the servo-specific copy below. A null source fails with NullPointerException at the latest
     * on the first getter call that follows.
     */
    public DigitalServoControllerChannelDTO(DigitalServoControllerChannel source) {
        super(source);
        this.servoChannelType = source.getServoChannelType();
        this.angleRange = source.getAngleRange();
        this.minPulse = source.getMinPulse();
        this.maxPulse = source.getMaxPulse();
        this.servoPowerState = source.getServoPowerState();
        this.expectedAngle = source.getExpectedAngle();
        this.minAngle = source.getMinAngle();
        this.maxAngle = source.getMaxAngle();
        this.forwardMotionType = source.getForwardMotionType();
        this.forwardMotionSpeed = source.getForwardMotionSpeed();
        this.backwardMotionType = source.getBackwardMotionType();
        this.backwardMotionSpeed = source.getBackwardMotionSpeed();
    }

    public ServoControllerChannelType getServoChannelType() {
        return servoChannelType;
    }

    public void setServoChannelType(ServoControllerChannelType servoChannelType) {
        this.servoChannelType = servoChannelType;
    }

    public int getAngleRange() {
        return angleRange;
    }

    public void setAngleRange(int angleRange) {
        this.angleRange = angleRange;
    }

    public int getMinPulse() {
        return minPulse;
    }

    public void setMinPulse(int minPulse) {
        this.minPulse = minPulse;
    }

    public int getMaxPulse() {
        return maxPulse;
    }

    public void setMaxPulse(int maxPulse) {
        this.maxPulse = maxPulse;
    }

    public ServoPowerState getServoPowerState() {
        return servoPowerState;
    }

    public void setServoPowerState(ServoPowerState servoPowerState) {
        this.servoPowerState = servoPowerState;
    }

    public int getExpectedAngle() {
        return expectedAngle;
    }

    public void setExpectedAngle(int expectedAngle) {
        this.expectedAngle = expectedAngle;
    }

    public int getMinAngle() {
        return minAngle;
    }

    public void setMinAngle(int minAngle) {
        this.minAngle = minAngle;
    }

    public int getMaxAngle() {
        return maxAngle;
    }

    public void setMaxAngle(int maxAngle) {
        this.maxAngle = maxAngle;
    }

    public ServoMotionType getForwardMotionType() {
        return forwardMotionType;
    }

    public void setForwardMotionType(ServoMotionType forwardMotionType) {
        this.forwardMotionType = forwardMotionType;
    }

    public int getForwardMotionSpeed() {
        return forwardMotionSpeed;
    }

    public void setForwardMotionSpeed(int forwardMotionSpeed) {
        this.forwardMotionSpeed = forwardMotionSpeed;
    }

    public ServoMotionType getBackwardMotionType() {
        return backwardMotionType;
    }

    public void setBackwardMotionType(ServoMotionType backwardMotionType) {
        this.backwardMotionType = backwardMotionType;
    }

    public int getBackwardMotionSpeed() {
        return backwardMotionSpeed;
    }

    public void setBackwardMotionSpeed(int backwardMotionSpeed) {
        this.backwardMotionSpeed = backwardMotionSpeed;
    }
}
