/*
 * Spring application event that carries a DigitalMotorController together with the object that
 * published it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalMotorControllerAddedEvent extends ApplicationEvent {

  private static final long serialVersionUID = 7282247199819676614L;
  private DigitalMotorController digitalMotorController;

  /**
   * Leaves the controller field null, so getDigitalMotorController returns null for events built
   * with this constructor alone.
   */
  public DigitalMotorControllerAddedEvent(Object source) {
    super(source);
  }

  public DigitalMotorControllerAddedEvent(Object source, DigitalMotorController digitalMotorController) {
    super(source);
    this.digitalMotorController = digitalMotorController;
  }

  public DigitalMotorController getDigitalMotorController() {
    return digitalMotorController;
  }
}
