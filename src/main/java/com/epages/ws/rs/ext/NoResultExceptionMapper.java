package com.epages.ws.rs.ext;

import javax.persistence.NoResultException;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Answers every NoResultException that reaches it with 404 Not Found.
 */
@Provider
final class NoResultExceptionMapper extends RestExceptionMapper<NoResultException> {

	@Override
	protected Response.StatusType getStatus(NoResultException exception) {
		return Response.Status.NOT_FOUND;
	}
}
