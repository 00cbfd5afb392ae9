/*
 * Converts request parameters to java.time.LocalDateTime and back for the JAX-RS runtime, and
 * other types get null. Parsing uses ISO_DATE_TIME, and toString gives the ISO-8601 form that
 * parsing accepts again.
 */
package com.epages.ws.rs;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Objects;

import javax.inject.Singleton;
import javax.validation.ValidationException;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

@Singleton
@Provider
public class LocalDateTimeParamConverter implements ParamConverterProvider {

    @Override
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        if (rawType != LocalDateTime.class) {
            return null;
        }
        return new ParamConverter<T>() {
            @Override
            public T fromString(String value) {
                if (value == null) {
                    return null;
                }
                try {
                    // ISO_DATE_TIME accepts an optional offset or zone, which is dropped, so
                    // 10:15:30+01:00 yields a local 10:15:30. DateTimeParseException is not an
                    // IllegalArgumentException, hence the multi-catch, and both become
                    // ValidationException.
                    return rawType.cast(LocalDateTime.parse(value, DateTimeFormatter.ISO_DATE_TIME));
                } catch (IllegalArgumentException | DateTimeParseException e) {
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
