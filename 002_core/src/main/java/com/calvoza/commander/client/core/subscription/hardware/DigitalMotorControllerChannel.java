/*
 * Logical motor-driver channel that holds a channel type and a motion type and speed for each
 * direction, and forwards motion commands to a hardware MotorControllerChannel while bound.
 * Settings are copied either from a stored record or from the hardware channel itself. Setters
 * change only the local fields and mark the channel dirty, and only when the value actually
 * differs. internalBound and internalUnbound set and clear the hardware reference that the command
 * methods check, so commands issued while unbound are silently dropped.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import com.calvoza.commander.client.core.subscription.hardware.jpa.PersistentDigitalMotorControllerChannel;
import com.calvoza.dcc.core.DeviceChannelType;
import com.calvoza.dcc.core.MotorChannelType;
import com.calvoza.dcc.core.MotorControllerChannel;
import com.calvoza.dcc.core.MotorMotionType;

import java.util.UUID;

public class DigitalMotorControllerChannel extends DigitalDeviceChannel {

  /**
   * Defaults kept unless a constructor overwrites them with the stored or the hardware
   * channel's own settings.
   */
  private MotorChannelType motorChannelType = MotorChannelType.END_TO_END;
  private MotorMotionType forwardMotionType = MotorMotionType.LINEAR;
  private int forwardMotionSpeed = 100;
  private MotorMotionType backwardMotionType = MotorMotionType.LINEAR;
  private int backwardMotionSpeed = 100;

  /**
   * Stays null while unbound; every command method tests it before forwarding.
   */
  private MotorControllerChannel motorChannel = null;

  /**
   * Used for channels that have a stored record; the UUID and address come from the record through
   * the superclass constructor.
   */
  public DigitalMotorControllerChannel(DigitalDevice device, PersistentDigitalMotorControllerChannel source) {
    super(device, DeviceChannelType.MOTOR_DRIVER, source);

    motorChannelType = source.getMotorChannelType();
    forwardMotionType = source.getForwardMotionType();
    forwardMotionSpeed = source.getForwardMotionSpeed();
    backwardMotionType = source.getBackwardMotionType();
    backwardMotionSpeed = source.getBackwardMotionSpeed();
  }

  /**
   * Used for hardware channels that have no stored record: it takes the hardware's address, and a
   * fresh random UUID means the logical channel has no stored identity yet.
   */
  public DigitalMotorControllerChannel(DigitalDevice device, MotorControllerChannel source) {
    super(device, DeviceChannelType.MOTOR_DRIVER, UUID.randomUUID(), source.getAddress());

    motorChannelType = source.getMotorChannelType();
    forwardMotionType = source.getForwardMotionType();
    forwardMotionSpeed = source.getForwardMotionSpeed();
    backwardMotionType = source.getBackwardMotionType();
    backwardMotionSpeed = source.getBackwardMotionSpeed();
  }

  public MotorChannelType getMotorChannelType() {
    return motorChannelType;
  }

  public void setMotorChannelType(MotorChannelType value) {
    // Enum values are compared by identity, so assigning the current value leaves the dirty flag
    // untouched; the same holds for each setter below.
    if (value != this.motorChannelType) {
      this.motorChannelType = value;
      setDirty(true);
    }
  }

  public MotorMotionType getForwardMotionType() {
    return forwardMotionType;
  }

  public void setForwardMotionType(MotorMotionType value) {
    if (value != this.forwardMotionType) {
      this.forwardMotionType = value;
      setDirty(true);
    }
  }

  public int getForwardMotionSpeed() {
    return forwardMotionSpeed;
  }

  public void setForwardMotionSpeed(int value) {
    // For example, setting the speed to 100 when it is already 100 changes nothing and does not
    // mark the channel dirty.
    if (value != this.forwardMotionSpeed) {
      this.forwardMotionSpeed = value;
      setDirty(true);
    }
  }

  public MotorMotionType getBackwardMotionType() {
    return backwardMotionType;
  }

  public void setBackwardMotionType(MotorMotionType value) {
    if (value != this.backwardMotionType) {
      this.backwardMotionType = value;
      setDirty(true);
    }
  }

  public int getBackwardMotionSpeed() {
    return backwardMotionSpeed;
  }

  public void setBackwardMotionSpeed(int value) {
    if (value != this.backwardMotionSpeed) {
      this.backwardMotionSpeed = value;
      setDirty(true);
    }
  }

  /**
   * Like moveForward, moveBackward and applySettings, this does nothing while no hardware channel
   * is bound.
   */
  public void idle() {
    if (motorChannel != null) {
      motorChannel.idle();
    }
  }

  public void moveForward() {
    if (motorChannel != null) {
      motorChannel.moveForward();
    }
  }

  public void moveBackward() {
    if (motorChannel != null) {
      motorChannel.moveBackward();
    }
  }

  /**
   * The setters never call the hardware, so this is the only method in the class that asks the
   * bound channel to apply its settings.
   */
  public void applySettings() {
    if (motorChannel != null) {
      motorChannel.applySettings();
    }
  }

  @Override
  protected void internalBound() {
    // The cast requires the bound hardware channel to be a MotorControllerChannel.
    motorChannel = (MotorControllerChannel) getHardwareChannel();
  }

  @Override
  protected void internalUnbound() {
    motorChannel = null;
  }

}
