/*
 * Checked exception that Spring MVC turns into an HTTP 400 response when it propagates out of a
 * handler.
 */
package com.calvoza.commander.client.api.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(code = HttpStatus.BAD_REQUEST)
public class InvalidParameterException extends Exception {

    private static final long serialVersionUID = 1804100153528958039L;

    public InvalidParameterException() {
        super();
    }

}
