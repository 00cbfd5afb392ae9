package com.epages.ws.rs.ext;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

/**
 * Answers an exception with {@link #getStatus(Throwable)} and its message as text/plain body.
 */
abstract class RestExceptionMapper<E extends Throwable> implements ExceptionMapper<E> {

	@Override
	public Response toResponse(E exception) {
		return Response.status(getStatus(exception)).type(MediaType.TEXT_PLAIN_TYPE).entity(getMessage(exception))
				.build();
	}

	/**
	 * 500 Internal Server Error, unless a mapper knows better.
	 */
	protected Response.StatusType getStatus(E exception) {
		return Response.Status.INTERNAL_SERVER_ERROR;
	}

	protected String getMessage(E exception) {
		return exception.getMessage();
	}
}
