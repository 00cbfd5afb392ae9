package com.epages.ws.rs.ext;

import javax.ws.rs.ForbiddenException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Answers every ForbiddenException that reaches it with 403 Forbidden.
 */
@Provider
final class ForbiddenExceptionMapper extends RestExceptionMapper<ForbiddenException> {

	@Override
	protected Response.StatusType getStatus(ForbiddenException exception) {
		return Response.Status.FORBIDDEN;
	}
}
