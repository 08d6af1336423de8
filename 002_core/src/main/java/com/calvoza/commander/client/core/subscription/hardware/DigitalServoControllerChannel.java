/*
 * Logical servo channel that holds servo settings and, once bound, pushes them to a hardware
 * ServoControllerChannel. The settings are seeded from a persisted channel record or copied from a
 * hardware channel. They are then edited through setters that set the dirty flag only when a value
 * actually changes. applySettings and moveTo forward to the hardware channel and do nothing while
 * it is unbound. The bind and unbind callbacks from DigitalDeviceChannel set and clear that
 * hardware reference.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalServoControllerChannel;
import com.calvoza.dcc.core.DeviceChannelType;
import com.calvoza.dcc.core.ServoControllerChannel;
import com.calvoza.dcc.core.ServoControllerChannelType;
import com.calvoza.dcc.core.ServoMotionType;
import com.calvoza.dcc.core.ServoPowerState;

import java.util.UUID;

public class DigitalServoControllerChannel extends DigitalDeviceChannel {

	// ---------------------------------------------------------------------------------------------------------------------------------------
	// Fields
	// ---------------------------------------------------------------------------------------------------------------------------------------

	// Logical channel settings
	private ServoControllerChannelType servoChannelType;
	private int angleRange;
	private int minPulse;
	private int maxPulse;
	/**
	 * The power state is kept and marked dirty like the other settings, but applySettings does not
	 * pass it on to the hardware channel.
	 */
	private ServoPowerState servoPowerState;
	/**
	 * This angle is seeded from the source and updated by moveTo; nothing in this class reads it
	 * back from the hardware afterwards.
	 */
	private int expectedAngle;
	private int minAngle;
	private int maxAngle;
	private ServoMotionType forwardMotionType;
	private int forwardMotionSpeed;
	private ServoMotionType backwardMotionType;
	private int backwardMotionSpeed;

	// Hardware side set
	private ServoControllerChannel servoChannel = null;
	
	// ---------------------------------------------------------------------------------------------------------------------------------------
	// Constructors
	// ---------------------------------------------------------------------------------------------------------------------------------------

	public DigitalServoControllerChannel(DigitalDevice device, PersistentDigitalServoControllerChannel source) {
		// The persisted record goes to the superclass, and the servo settings below are copied
		// from the same record field by field.
		super(device, DeviceChannelType.SERVO_DRIVER, source);
		// Logical channel config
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
	
	public DigitalServoControllerChannel(DigitalDevice device, ServoControllerChannel source) {
		// Each call creates a new random UUID, so a channel made this way gets a new identity;
		// only the address is taken from the hardware channel.
		super(device, DeviceChannelType.SERVO_DRIVER, UUID.randomUUID(), source.getAddress());
		// Logical channel config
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

	// ---------------------------------------------------------------------------------------------------------------------------------------
	// Getters and setters
	// ---------------------------------------------------------------------------------------------------------------------------------------

	public ServoControllerChannelType getServoChannelType() {
		return servoChannelType;
	}

	public void setServoChannelType(ServoControllerChannelType servoChannelType) {
		// Enum values are compared by reference. Setting the current value again leaves the dirty
		// flag as it is, so edits that change nothing set no flag.
		if(servoChannelType != this.servoChannelType) {
			this.servoChannelType = servoChannelType;
			setDirty(true);
		}
	}

	public int getAngleRange() {
		return angleRange;
	}

	public void setAngleRange(int angleRange) {
		// All setters here follow the same rule. For example, setting 180 when angleRange is
		// already 180 does nothing; setting 270 stores 270 and sets dirty.
		if(angleRange != this.angleRange) {
			this.angleRange = angleRange;
			setDirty(true);
		}
	}

	public int getMinPulse() {
		return minPulse;
	}

	public void setMinPulse(int minPulse) {
		if(minPulse != this.minPulse) {
			this.minPulse = minPulse;
			setDirty(true);
		}
	}

	public int getMaxPulse() {
		return maxPulse;
	}

	public void setMaxPulse(int maxPulse) {
		if(maxPulse != this.maxPulse) {
			this.maxPulse = maxPulse;
			setDirty(true);
		}
	}

	public ServoPowerState getServoPowerState() {
		return servoPowerState;
	}

	public void setServoPowerState(ServoPowerState servoPowerState) {
		if(servoPowerState != this.servoPowerState) {
			this.servoPowerState = servoPowerState;
			setDirty(true);
		}
	}

	public int getExpectedAngle() {
		return expectedAngle;
	}

	public void setExpectedAngle(int expectedAngle) {
		// moveTo calls this setter, so a move to a new angle sets dirty, while a repeated move to
		// the current expected angle does not.
		if(expectedAngle != this.expectedAngle) {
			this.expectedAngle = expectedAngle;
			setDirty(true);
		}
	}

	public int getMinAngle() {
		return minAngle;
	}

	public void setMinAngle(int minAngle) {
		if(minAngle != this.minAngle) {
			this.minAngle = minAngle;
			setDirty(true);
		}
	}

	public int getMaxAngle() {
		return maxAngle;
	}

	public void setMaxAngle(int maxAngle) {
		if(maxAngle != this.maxAngle) {
			this.maxAngle = maxAngle;
			setDirty(true);
		}
	}

	public ServoMotionType getForwardMotionType() {
		return forwardMotionType;
	}

	public void setForwardMotionType(ServoMotionType forwardMotionType) {
		if(forwardMotionType != this.forwardMotionType) {
			this.forwardMotionType = forwardMotionType;
			setDirty(true);
		}
	}

	public int getForwardMotionSpeed() {
		return forwardMotionSpeed;
	}

	public void setForwardMotionSpeed(int forwardMotionSpeed) {
		if(forwardMotionSpeed != this.forwardMotionSpeed) {
			this.forwardMotionSpeed = forwardMotionSpeed;
			setDirty(true);
		}
	}

	public ServoMotionType getBackwardMotionType() {
		return backwardMotionType;
	}

	public void setBackwardMotionType(ServoMotionType backwardMotionType) {
		if(backwardMotionType != this.backwardMotionType) {
			this.backwardMotionType = backwardMotionType;
			setDirty(true);
		}
	}

	public int getBackwardMotionSpeed() {
		return backwardMotionSpeed;
	}

	public void setBackwardMotionSpeed(int backwardMotionSpeed) {
		if(backwardMotionSpeed != this.backwardMotionSpeed) {
			this.backwardMotionSpeed = backwardMotionSpeed;
			setDirty(true);
		}
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	// Public methods
	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void applySettings() {
		// While unbound, settings stay local only; they reach the hardware only when this is
		// called again after a channel is bound.
		if(this.servoChannel != null) {
			// Every value is written to the hardware channel before its own applySettings runs at
			// the end. servoPowerState and expectedAngle are not among the values sent.
			this.servoChannel.setServoChannelType(this.servoChannelType);
			this.servoChannel.setAngleRange(this.angleRange);
			this.servoChannel.setMinPulse(this.minPulse);
			this.servoChannel.setMaxPulse(this.maxPulse);
			this.servoChannel.setMinAngle(this.minAngle);
			this.servoChannel.setMaxAngle(this.maxAngle);
			this.servoChannel.setForwardMotionType(this.forwardMotionType);
			this.servoChannel.setForwardMotionSpeed(this.forwardMotionSpeed);
			this.servoChannel.setBackwardMotionType(this.backwardMotionType);
			this.servoChannel.setBackwardMotionSpeed(this.backwardMotionSpeed);
			this.servoChannel.applySettings();
		}
	}
	
	/**
	 * Ignored while no hardware channel is bound. The angle is passed through unchanged, and
	 * nothing here checks it against minAngle or maxAngle; it is recorded as the expected angle.
	 */
	public void moveTo(int angle) {
		if(this.servoChannel != null) {
			// The expected angle is recorded before the hardware call, so it already holds the new
			// value even if the hardware moveTo throws.
			setExpectedAngle(angle);
			this.servoChannel.moveTo(angle);
		}
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------------
	// DigitalDeviceChannel callbacks
	// ---------------------------------------------------------------------------------------------------------------------------------------
	
	@Override
	protected void internalBound() {
		// The cast throws ClassCastException during binding if the bound hardware channel is not a
		// ServoControllerChannel.
		this.servoChannel = (ServoControllerChannel)getHardwareChannel();
	}

	@Override
	protected void internalUnbound() {
		// Clearing the reference turns applySettings and moveTo into no-ops until the next bind.
		this.servoChannel = null;
	}

}
