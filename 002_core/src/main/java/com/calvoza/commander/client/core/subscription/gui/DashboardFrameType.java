/*
 * Kinds of frame content; a CONTROLLER frame refers to a simulator controller by uuid.
 */
package com.calvoza.commander.client.core.subscription.gui;

public enum DashboardFrameType {
   CONTROLLER
}
