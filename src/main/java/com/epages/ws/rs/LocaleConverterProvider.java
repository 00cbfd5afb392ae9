/*
 * Converts request parameters to java.util.Locale through commons-lang LocaleUtils, and back
 * through Locale.toString. Other types get null from getConverter.
 */
package com.epages.ws.rs;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Locale;

import javax.validation.ValidationException;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

import org.apache.commons.lang3.LocaleUtils;

@Provider
final class LocaleConverterProvider implements ParamConverterProvider {

    @Override
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        if (rawType == Locale.class) {
            return new ParamConverter<T>() {
                @Override
                public T fromString(String locale) {
                    try {
                        // LocaleUtils.toLocale throws IllegalArgumentException for a string it
                        // cannot read as a locale, and that is rethrown as ValidationException so
                        // the failure surfaces as a validation error.
                        return rawType.cast(LocaleUtils.toLocale(locale));
                    } catch (IllegalArgumentException e) {
                        throw new ValidationException(e);
                    }
                }

                @Override
                public String toString(T locale) {
                    return locale != null ? locale.toString() : null;
                }
            };
        }
        return null;
    }
}
