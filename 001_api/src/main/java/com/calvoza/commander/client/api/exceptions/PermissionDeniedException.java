/*
 * Checked exception that Spring MVC turns into an HTTP 401 response when it propagates out of a
 * handler.
 */
package com.calvoza.commander.client.api.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(code = HttpStatus.UNAUTHORIZED)
public class PermissionDeniedException extends Exception {

    private static final long serialVersionUID = -6854315933126591498L;

    public PermissionDeniedException() {
        super();
    }

}
