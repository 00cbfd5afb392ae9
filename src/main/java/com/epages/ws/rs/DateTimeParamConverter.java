/*
 * Converts request parameters to Joda DateTime values in UTC for the JAX-RS runtime, and DateTime
 * values back to strings. Only DateTime gets a converter, and other types get null.
 */
package com.epages.ws.rs;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Objects;

import javax.inject.Singleton;
import javax.validation.ValidationException;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@Singleton
@Provider
public class DateTimeParamConverter implements ParamConverterProvider {

    @Override
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        if (rawType != DateTime.class) {
            return null;
        }
        return new ParamConverter<T>() {
            @Override
            public T fromString(String value) {
                if (value == null) {
                    return null;
                }
                try {
                    // Passing UTC as the zone puts the result in UTC. A string with offset +01:00
                    // and time 10:00 yields 09:00 UTC, and a string with no offset is read as UTC.
                    // Parse failures become ValidationException.
                    return rawType.cast(new DateTime(value, DateTimeZone.UTC));
                } catch (IllegalArgumentException e) {
                    throw new ValidationException(e);
                }
            }

            @Override
            public String toString(T value) throws IllegalArgumentException {
                Objects.requireNonNull(value, "value cannot be null");
                return value == null ? null : value.toString();
            }
        };
    }

}
