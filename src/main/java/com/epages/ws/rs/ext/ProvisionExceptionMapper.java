/*
 * Maps Guice ProvisionException using only behaviour inherited from RestExceptionMapper.
 */
package com.epages.ws.rs.ext;

import com.google.inject.ProvisionException;

import javax.ws.rs.ext.Provider;

@Provider
final class ProvisionExceptionMapper extends RestExceptionMapper<ProvisionException> {

}
