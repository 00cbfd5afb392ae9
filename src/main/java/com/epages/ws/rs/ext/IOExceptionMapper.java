/*
 * Answers any IOException that reaches it with 400 Bad Request, its message as text/plain body.
 */
package com.epages.ws.rs.ext;

import java.io.IOException;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
final class IOExceptionMapper extends RestExceptionMapper<IOException> {

	@Override
	protected Response.StatusType getStatus(IOException exception) {
		return Response.Status.BAD_REQUEST;
	}
}
