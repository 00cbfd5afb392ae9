/*
 * Registers JAX-RS exception mappers with the runtime through bindToJaxRs, one call per mapper
 * class.
 */
package com.epages.ws.rs.ext;

import com.epages.plugin.AbstractPlugin;

public class ErrorHandlingPlugin extends AbstractPlugin {

    @Override
    protected void configure() {
        bindToJaxRs(IOExceptionMapper.class);
        bindToJaxRs(IllegalArgumentExceptionMapper.class);
        bindToJaxRs(NoSuchElementExceptionMapper.class);
        bindToJaxRs(EmptyResultDataAccessExceptionMapper.class);
        bindToJaxRs(VerifyExceptionMapper.class);
        bindToJaxRs(NoResultExceptionMapper.class);
        bindToJaxRs(ParamExceptionMapper.class);
        bindToJaxRs(ForbiddenExceptionMapper.class);
        bindToJaxRs(ProvisionExceptionMapper.class);
        // DateTimeExceptionMapper answers DateTimeException with 400 Bad Request.
        bindToJaxRs(DateTimeExceptionMapper.class);
    }
}
