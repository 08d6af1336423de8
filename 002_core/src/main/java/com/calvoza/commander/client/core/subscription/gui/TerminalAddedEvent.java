/*
 * Announces through Spring's event mechanism that a terminal was added and carries it for
 * listeners; EventObject rejects a null source.
 */
package com.calvoza.commander.client.core.subscription.gui;

import org.springframework.context.ApplicationEvent;

/**
 * Spring application event carrying the added terminal. The one-argument constructor leaves the
 * terminal null.
 */
public class TerminalAddedEvent extends ApplicationEvent {
   private static final long serialVersionUID = 251942653104541454L;
   /**
    * No setter exists, so the terminal is fixed at construction.
    */
   private Terminal terminal;
   
   public TerminalAddedEvent(Object source) { super(source); }
   public TerminalAddedEvent(Object source, Terminal terminal) {
      super(source);
      this.terminal = terminal;
   }
   
   /**
    * @return the terminal
    */
   public Terminal getTerminal() { return terminal; }
}
