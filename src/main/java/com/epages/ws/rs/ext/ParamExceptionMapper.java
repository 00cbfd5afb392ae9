package com.epages.ws.rs.ext;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.ParamException;

/**
 * Answers every ParamException that reaches it with 400 Bad Request. Jersey wraps the exception of
 * a parameter converter in it, so the body is the message of that cause.
 */
@Provider
final class ParamExceptionMapper extends RestExceptionMapper<ParamException> {

	@Override
	protected Response.StatusType getStatus(ParamException exception) {
		return Response.Status.BAD_REQUEST;
	}

	@Override
	protected String getMessage(ParamException exception) {
		return exception.getCause().getMessage();
	}
}
