/*
 * Spring application event that carries a DigitalMotorController together with the object that
 * published it.
 */
package com.calvoza.commander.client.core.subscription.hardware;

import org.springframework.context.ApplicationEvent;

public class DigitalMotorControllerDeletedEvent extends ApplicationEvent {

  private static final long serialVersionUID = -3196912761748813988L;
  private DigitalMotorController digitalMotorController;

  /**
   * Leaves the controller field null, so getDigitalMotorController returns null for events built
   * with this constructor alone.
   */
  public DigitalMotorControllerDeletedEvent(Object source) {
    super(source);
  }

  public DigitalMotorControllerDeletedEvent(Object source, DigitalMotorController digitalMotorController) {
    super(source);
    this.digitalMotorController = digitalMotorController;
  }

  public DigitalMotorController getDigitalMotorController() {
    return digitalMotorController;
  }
}
