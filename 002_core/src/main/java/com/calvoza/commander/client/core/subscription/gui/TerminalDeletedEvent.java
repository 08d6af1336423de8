/*
 * Announces through Spring's event mechanism that a terminal was deleted and carries it for
 * listeners; EventObject rejects a null source.
 */
package com.calvoza.commander.client.core.subscription.gui;

import org.springframework.context.ApplicationEvent;

/**
 * Spring application event carrying the deleted terminal. The one-argument constructor leaves the
 * terminal null.
 */
public class TerminalDeletedEvent extends ApplicationEvent {
   private static final long serialVersionUID = 120043891527265344L;
   /**
    * No setter exists, so the terminal is fixed at construction.
    */
   private Terminal terminal;
   
   public TerminalDeletedEvent(Object source) { super(source); }
   public TerminalDeletedEvent(Object source, Terminal terminal) {
      super(source);
      this.terminal = terminal;
   }
   
   /**
    * @return the terminal
    */
   public Terminal getTerminal() { return terminal; }
}
