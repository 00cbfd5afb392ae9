package com.epages.ws.rs.ext;

import com.google.common.base.VerifyException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

/**
 * Answers every Guava VerifyException that reaches it with 400 Bad Request.
 */
@Provider
final class VerifyExceptionMapper extends RestExceptionMapper<VerifyException> {

	@Override
	protected Response.StatusType getStatus(VerifyException exception) {
		return Response.Status.BAD_REQUEST;
	}
}
