// Stand-in for the maker's DCC library (com.calvoza.dcc.core): failure of a programmer operation.
package com.calvoza.dcc.core;

/**
 * Thrown when a configuration variable cannot be read or written.
 */
public class ProgrammerException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Creates the exception with the reason.
     */
    public ProgrammerException(String message) {
        super(message);
    }
}
