/*
 * Access levels of a terminal; the local terminal is created with SYSTEM.
 */
package com.calvoza.commander.client.core.subscription.gui;

public enum TerminalGrant {
   SYSTEM,
   MANAGER,
   DRIVER
}
