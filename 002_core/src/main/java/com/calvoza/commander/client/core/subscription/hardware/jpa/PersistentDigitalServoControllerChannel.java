package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.commander.client.core.subscription.hardware.DigitalServoControllerChannel;
import com.calvoza.dcc.core.ServoControllerChannelType;
import com.calvoza.dcc.core.ServoMotionType;
import com.calvoza.dcc.core.ServoPowerState;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * The internal JPA (database) representation of a DigitalServoControllerChannel object.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_SERVO_CONTROLLER_CHANNEL")
@NamedQuery(name = "PersistentDigitalServoControllerChannel.retrieveByUuid", query = "SELECT item FROM PersistentDigitalServoControllerChannel item WHERE item.uuid=:uuid")
public class PersistentDigitalServoControllerChannel extends PersistentDigitalDeviceChannel {

    public static class QN {
        public static final String RETRIEVE_BY_UUID = "PersistentDigitalServoControllerChannel.retrieveByUuid";
    }

    /**
     * Changing this value breaks deserialization of previously serialized instances.
     */
    private static final long serialVersionUID = 8160045095324750008L;

    /**
     * Stored by constant name with a 40 character limit. Renaming a constant leaves existing rows
     * unreadable.
     */
    @Column(name = "SERVO_CHANNEL_TYPE", nullable = false, length = 40)
    @Enumerated(EnumType.STRING)
    private ServoControllerChannelType servoChannelType;

    /**
     * Plain integer copied from the source. Neither the constructor nor the setter checks it
     * against the angle limits.
     */
    @Column(name = "ANGLE_RANGE", nullable = false)
    private int angleRange;

    /**
     * minPulse and maxPulse are stored independently. Nothing here keeps minPulse at or below
     * maxPulse.
     */
    @Column(name = "MIN_PULSE", nullable = false)
    private int minPulse;

    @Column(name = "MAX_PULSE", nullable = false)
    private int maxPulse;

    /**
     * Stored by constant name with a 30 character limit and never null, so the source must provide
     * a power state.
     */
    @Column(name = "SERVO_POWER_STATE", nullable = false, length = 30)
    @Enumerated(EnumType.STRING)
    private ServoPowerState servoPowerState;

    /**
     * Not constrained by minAngle or maxAngle here; any int is accepted and persisted.
     */
    @Column(name = "EXPECTED_ANGLE", nullable = false)
    private int expectedAngle;

    /**
     * minAngle and maxAngle are independent columns. Neither their order nor their relation to
     * angleRange is enforced in this class.
     */
    @Column(name = "MIN_ANGLE", nullable = false)
    private int minAngle;

    @Column(name = "MAX_ANGLE", nullable = false)
    private int maxAngle;

    /**
     * Uses ServoMotionType rather than the motor channel's MotorMotionType. Stored by constant
     * name with a 30 character limit.
     */
    @Column(name = "FORWARD_MOTION_TYPE", nullable = false, length = 30)
    @Enumerated(EnumType.STRING)
    private ServoMotionType forwardMotionType;

    @Column(name = "FORWARD_MOTION_SPEED", nullable = false)
    private int forwardMotionSpeed;

    @Column(name = "BACKWARD_MOTION_TYPE", nullable = false, length = 30)
    @Enumerated(EnumType.STRING)
    private ServoMotionType backwardMotionType;

    /**
     * Speeds are plain integers with no range check in this class.
     */
    @Column(name = "BACKWARD_MOTION_SPEED", nullable = false)
    private int backwardMotionSpeed;

    /**
     * Default constructor required by JPA.
     */
    protected PersistentDigitalServoControllerChannel() {
        // Leaves every field at its Java default until JPA fills it from the row.
        super();
    }

    /**
     * Constructor.
     * @param device the device to which this channel is attached
     * @param source the source Digital Servo Controller Channel
     */
    public PersistentDigitalServoControllerChannel(PersistentDigitalDevice device, DigitalServoControllerChannel source) {
        // The superclass is filled first from the same source, then the twelve servo settings are
        // copied one by one. A new column therefore needs a line here as well as a field and
        // accessors.
        super(device, source);
        servoChannelType = source.getServoChannelType();
        angleRange = source.getAngleRange();
        minPulse = source.getMinPulse();
        maxPulse = source.getMaxPulse();
        servoPowerState = source.getServoPowerState();
        expectedAngle = source.getExpectedAngle();
        minAngle = source.getMinAngle();
        maxAngle = source.getMaxAngle();
        forwardMotionType = source.getForwardMotionType();
        forwardMotionSpeed = source.getForwardMotionSpeed();
        backwardMotionType = source.getBackwardMotionType();
        backwardMotionSpeed = source.getBackwardMotionSpeed();
    }

    /**
     * Returns the channel type of this servo controller channel.
     * @return the channel type of this servo controller channel
     */
    public ServoControllerChannelType getServoChannelType() {
        return servoChannelType;
    }

    /**
     * Sets the channel type of this servo controller channel.
     * @param value the channel type of this servo controller channel
     */
    public void setServoChannelType(ServoControllerChannelType value) {
        this.servoChannelType = value;
    }

    /**
     * Returns the angle range of this servo controller channel.
     * @return the angle range of this servo controller channel
     */
    public int getAngleRange() {
        return angleRange;
    }

    /**
     * Sets the angle range of this servo controller channel.
     * @param value the angle range of this servo controller channel
     */
    public void setAngleRange(int value) {
        this.angleRange = value;
    }

    /**
     * Returns the minimum pulse width of this servo controller channel.
     * @return the minimum pulse width of this servo controller channel
     */
    public int getMinPulse() {
        return minPulse;
    }

    /**
     * Sets the minimum pulse width of this servo controller channel.
     * @param value the minimum pulse width of this servo controller channel
     */
    public void setMinPulse(int value) {
        // Stored unchanged, even if it exceeds maxPulse.
        this.minPulse = value;
    }

    /**
     * Returns the maximum pulse width of this servo controller channel.
     * @return the maximum pulse width of this servo controller channel
     */
    public int getMaxPulse() {
        return maxPulse;
    }

    /**
     * Sets the maximum pulse width of this servo controller channel.
     * @param value the maximum pulse width of this servo controller channel
     */
    public void setMaxPulse(int value) {
        this.maxPulse = value;
    }

    /**
     * Returns the servo power state of this servo controller channel.
     * @return the servo power state of this servo controller channel
     */
    public ServoPowerState getServoPowerState() {
        return servoPowerState;
    }

    /**
     * Sets the servo power state of this servo controller channel.
     * @param value the servo power state of this servo controller channel
     */
    public void setServoPowerState(ServoPowerState value) {
        this.servoPowerState = value;
    }

    /**
     * Returns the expected angle of this servo controller channel.
     * @return the expected angle of this servo controller channel
     */
    public int getExpectedAngle() {
        return expectedAngle;
    }

    /**
     * Sets the expected angle of this servo controller channel.
     * @param value the expected angle of this servo controller channel
     */
    public void setExpectedAngle(int value) {
        // Stored unchanged; a value outside minAngle to maxAngle is not clamped.
        this.expectedAngle = value;
    }

    /**
     * Returns the minimum angle of this servo controller channel.
     * @return the minimum angle of this servo controller channel
     */
    public int getMinAngle() {
        return minAngle;
    }

    /**
     * Sets the minimum angle of this servo controller channel.
     * @param value the minimum angle of this servo controller channel
     */
    public void setMinAngle(int value) {
        this.minAngle = value;
    }

    /**
     * Returns the maximum angle of this servo controller channel.
     * @return the maximum angle of this servo controller channel
     */
    public int getMaxAngle() {
        return maxAngle;
    }

    /**
     * Sets the maximum angle of this servo controller channel.
     * @param value the maximum angle of this servo controller channel
     */
    public void setMaxAngle(int value) {
        this.maxAngle = value;
    }

    /**
     * Returns the forward motion type of this servo controller channel.
     * @return the forward motion type of this servo controller channel
     */
    public ServoMotionType getForwardMotionType() {
        return forwardMotionType;
    }

    /**
     * Sets the forward motion type of this servo controller channel.
     * @param value the forward motion type of this servo controller channel
     */
    public void setForwardMotionType(ServoMotionType value) {
        this.forwardMotionType = value;
    }

    /**
     * Returns the forward motion speed of this servo controller channel.
     * @return the forward motion speed of this servo controller channel
     */
    public int getForwardMotionSpeed() {
        return forwardMotionSpeed;
    }

    /**
     * Sets the forward motion speed of this servo controller channel.
     * @param value the forward speed of this servo controller channel
     */
    public void setForwardMotionSpeed(int value) {
        this.forwardMotionSpeed = value;
    }

    /**
     * Returns the backward motion type of this servo controller channel.
     * @return the backward motion type of this servo controller channel
     */
    public ServoMotionType getBackwardMotionType() {
        return backwardMotionType;
    }

    /**
     * Sets the backward motion type of this servo controller channel.
     * @param value the backward motion type of this servo controller channel
     */
    public void setBackwardMotionType(ServoMotionType value) {
        this.backwardMotionType = value;
    }

    /**
     * Returns the backward motion speed of this servo controller channel.
     * @return the backward motion speed of this servo controller channel
     */
    public int getBackwardMotionSpeed() {
        return backwardMotionSpeed;
    }

    /**
     * Sets the backward motion speed of this servo controller channel.
     * @param value the backward speed of this servo controller channel
     */
    public void setBackwardMotionSpeed(int value) {
        this.backwardMotionSpeed = value;
    }

}
