package com.epages.ws.rs.ext;

import java.util.NoSuchElementException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Answers every NoSuchElementException that reaches it with 404 Not Found.
 */
@Provider
final class NoSuchElementExceptionMapper extends RestExceptionMapper<NoSuchElementException> {

	@Override
	protected Response.StatusType getStatus(NoSuchElementException exception) {
		return Response.Status.NOT_FOUND;
	}
}
