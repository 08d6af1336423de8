/*
 * Checked exception with no message or fields of its own.
 */
package com.calvoza.commander.client.core.subscription.hardware;

public class ProgrammerNotAvailableException extends Exception {

    private static final long serialVersionUID = 971340457987885530L;

}
