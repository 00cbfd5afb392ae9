/*
 * Lets RestExceptionMapper answer Spring's EmptyResultDataAccessException with 404, keeping the
 * exception message as the text/plain body.
 */
package com.epages.ws.rs.ext;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.springframework.dao.EmptyResultDataAccessException;

/**
 * Answers every EmptyResultDataAccessException that reaches it with 404 Not Found.
 */
@Provider
final class EmptyResultDataAccessExceptionMapper extends RestExceptionMapper<EmptyResultDataAccessException> {

	@Override
	protected Response.StatusType getStatus(EmptyResultDataAccessException exception) {
		return Response.Status.NOT_FOUND;
	}
}
