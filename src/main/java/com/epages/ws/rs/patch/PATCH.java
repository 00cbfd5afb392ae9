/*
 * Defines a method annotation kept at runtime, which JAX-RS binds to HTTP PATCH requests through
 * its HttpMethod meta-annotation.
 */
package com.epages.ws.rs.patch;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.HttpMethod;

@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.RUNTIME)
@HttpMethod("PATCH")
@Documented
public @interface PATCH {
}
