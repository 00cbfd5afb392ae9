package com.epages.ws.rs.ext;

import java.time.DateTimeException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Answers every java.time.DateTimeException that reaches it with 400 Bad Request.
 */
@Provider
final class DateTimeExceptionMapper extends RestExceptionMapper<DateTimeException> {

	@Override
	protected Response.StatusType getStatus(DateTimeException exception) {
		return Response.Status.BAD_REQUEST;
	}
}
