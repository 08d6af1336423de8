/*
 * Kinds of terminal; GuiService finds the local terminal by LOCALHOST.
 */
package com.calvoza.commander.client.core.subscription.gui;

public enum TerminalType {
   LOCALHOST,
   COMPUTER,
   MOBILE
}
