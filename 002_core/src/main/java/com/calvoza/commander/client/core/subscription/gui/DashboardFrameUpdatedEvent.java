/*
 * Spring application event that carries one dashboard frame to listeners; built with the
 * single-argument constructor, it carries no frame, and getDashboardFrame returns null.
 */
package com.calvoza.commander.client.core.subscription.gui;

import org.springframework.context.ApplicationEvent;

public class DashboardFrameUpdatedEvent extends ApplicationEvent {
   private static final long serialVersionUID = 2126757458730587484L;
   private DashboardFrame frame;
   
   public DashboardFrameUpdatedEvent(Object source) { super(source); }
   public DashboardFrameUpdatedEvent(Object source, DashboardFrame frame) {
      super(source);
      this.frame = frame;
   }
   
   public DashboardFrame getDashboardFrame() { return frame; }
}
