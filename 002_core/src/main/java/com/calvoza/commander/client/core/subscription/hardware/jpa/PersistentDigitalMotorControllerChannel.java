package com.calvoza.commander.client.core.subscription.hardware.jpa;

import com.calvoza.commander.client.core.subscription.hardware.DigitalMotorControllerChannel;
import com.calvoza.dcc.core.MotorChannelType;
import com.calvoza.dcc.core.MotorMotionType;

import jakarta.persistence.Cacheable;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;

/**
 * The internal JPA (database) representation of a DigitalMotorControllerChannel object.
 */
@Entity
@Cacheable
@Table(name = "HARDWARE_DIGITAL_MOTOR_CONTROLLER_CHANNEL")
@NamedQuery(name = "PersistentDigitalMotorControllerChannel.retrieveByUuid", query = "SELECT item FROM PersistentDigitalMotorControllerChannel item WHERE item.uuid=:uuid")
public class PersistentDigitalMotorControllerChannel extends PersistentDigitalDeviceChannel {

    public static class QN {
        public static final String RETRIEVE_BY_UUID = "PersistentDigitalMotorControllerChannel.retrieveByUuid";
    }

    /**
     * Changing this value makes previously serialized instances of this class fail to deserialize.
     */
    private static final long serialVersionUID = 2079683136587389694L;

    /**
     * Stored by enum constant name, so renaming a MotorChannelType constant leaves existing rows
     * unreadable. Names longer than 40 characters do not fit the column.
     */
    @Column(name = "MOTOR_CHANNEL_TYPE", nullable = false, length = 40)
    @Enumerated(EnumType.STRING)
    private MotorChannelType motorChannelType;

    /**
     * Stored by constant name with a 30 character limit. The column rejects null, so the source
     * must always supply a motion type.
     */
    @Column(name = "FORWARD_MOTION_TYPE", nullable = false, length = 30)
    @Enumerated(EnumType.STRING)
    private MotorMotionType forwardMotionType;

    /**
     * Copied as-is from the source. Neither the constructor nor the setter checks the range.
     */
    @Column(name = "FORWARD_MOTION_SPEED", nullable = false)
    private int forwardMotionSpeed;

    @Column(name = "BACKWARD_MOTION_TYPE", nullable = false, length = 30)
    @Enumerated(EnumType.STRING)
    private MotorMotionType backwardMotionType;

    @Column(name = "BACKWARD_MOTION_SPEED", nullable = false)
    private int backwardMotionSpeed;

    /**
     * Default constructor required by JPA.
     */
    protected PersistentDigitalMotorControllerChannel() {
        super();
    }

    /**
     * Constructor.
     * @param device the device to which this channel is attached
     * @param source the source Digital Motor Controller Channel
     */
    public PersistentDigitalMotorControllerChannel(PersistentDigitalDevice device, DigitalMotorControllerChannel source) {
        // The superclass is initialised first from the same source, then the motor settings are
        // copied one field at a time. A null enum from the source is only rejected when the row is
        // written.
        super(device, source);
        motorChannelType = source.getMotorChannelType();
        forwardMotionType = source.getForwardMotionType();
        forwardMotionSpeed = source.getForwardMotionSpeed();
        backwardMotionType = source.getBackwardMotionType();
        backwardMotionSpeed = source.getBackwardMotionSpeed();
    }

    /**
     * Returns the type of this motor channel.
     * @return the type of this motor channel
     */
    public MotorChannelType getMotorChannelType() {
        return motorChannelType;
    }

    /**
     * Sets the type of this motor channel.
     * @param value the type of this motor channel
     */
    public void setMotorChannelType(MotorChannelType value) {
        this.motorChannelType = value;
    }

    /**
     * Returns the forward motion type of this motor channel.
     * @return the forward motion type of this motor channel
     */
    public MotorMotionType getForwardMotionType() {
        return forwardMotionType;
    }

    /**
     * Sets the forward motion type of this motor channel.
     * @param value the forward motion type of this motor channel
     */
    public void setForwardMotionType(MotorMotionType value) {
        this.forwardMotionType = value;
    }

    /**
     * Returns the forward motion speed of this motor channel.
     * @return the forward motion speed of this motor channel
     */
    public int getForwardMotionSpeed() {
        return forwardMotionSpeed;
    }

    /**
     * Sets the forward motion speed of this motor channel.
     * @param value the forward motion speed of this motor channel
     */
    public void setForwardMotionSpeed(int value) {
        this.forwardMotionSpeed = value;
    }

    /**
     * Returns the backward motion type of this motor channel.
     * @return the backward motion type of this motor channel
     */
    public MotorMotionType getBackwardMotionType() {
        return backwardMotionType;
    }

    /**
     * Sets the backward motion type of this motor channel.
     * @param value the backward motion type of this motor channel
     */
    public void setBackwardMotionType(MotorMotionType value) {
        this.backwardMotionType = value;
    }

    /**
     * Returns the backward motion speed of this motor channel.
     * @return the backward motion speed of this motor channel
     */
    public int getBackwardMotionSpeed() {
        return backwardMotionSpeed;
    }

    /**
     * Sets the backward motion speed of this motor channel.
     * @param value the backward motion speed of this motor channel
     */
    public void setBackwardMotionSpeed(int value) {
        this.backwardMotionSpeed = value;
    }

}
