/*
 * Announces through Spring's event mechanism that a terminal was updated and carries it for
 * listeners; EventObject rejects a null source.
 */
package com.calvoza.commander.client.core.subscription.gui;

import org.springframework.context.ApplicationEvent;

/**
 * Spring application event carrying the updated terminal. The one-argument constructor leaves the
 * terminal null.
 */
public class TerminalUpdatedEvent extends ApplicationEvent {
   private static final long serialVersionUID = 150990961961572439L;
   /**
    * No setter exists, so the terminal is fixed at construction.
    */
   private Terminal terminal;
   
   public TerminalUpdatedEvent(Object source) { super(source); }
   public TerminalUpdatedEvent(Object source, Terminal terminal) {
      super(source);
      this.terminal = terminal;
   }
   
   /**
    * @return the terminal
    */
   public Terminal getTerminal() { return terminal; }
}
