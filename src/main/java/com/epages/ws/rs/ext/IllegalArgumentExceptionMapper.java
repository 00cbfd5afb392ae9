package com.epages.ws.rs.ext;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Answers every IllegalArgumentException that reaches it with 400 Bad Request.
 */
@Provider
final class IllegalArgumentExceptionMapper extends RestExceptionMapper<IllegalArgumentException> {

	@Override
	protected Response.StatusType getStatus(IllegalArgumentException exception) {
		return Response.Status.BAD_REQUEST;
	}
}
