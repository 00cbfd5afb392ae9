/*
 * Converts request parameters to java.util.Currency and back for the JAX-RS runtime. getConverter
 * hands out a converter only for Currency: fromString parses an ISO 4217 code, toString returns
 * the code, and null passes through both ways.
 */
package com.epages.ws.rs;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Currency;

import javax.validation.ValidationException;
import javax.ws.rs.ext.ParamConverter;
import javax.ws.rs.ext.ParamConverterProvider;
import javax.ws.rs.ext.Provider;

@Provider
final class CurrencyConverterProvider implements ParamConverterProvider {

    @Override
    public <T> ParamConverter<T> getConverter(Class<T> rawType, Type genericType, Annotation[] annotations) {
        if (rawType == Currency.class) {
            return new ParamConverter<T>() {

                @Override
                public T fromString(String currencyCode) {
                    if (currencyCode != null) {
                        try {
                            // Currency.getInstance throws IllegalArgumentException for a code it
                            // does not know, and rethrowing it as ValidationException keeps the
                            // rejected code in the message.
                            return rawType.cast(Currency.getInstance(currencyCode));
                        } catch (IllegalArgumentException e) {
                            throw new ValidationException("Currency-code '" + currencyCode
                                    + "' does not comply with ISO 4217.", e);
                        }
                    }
                    return null;
                }

                @Override
                public String toString(T currency) {
                    return currency != null ? ((Currency)currency).getCurrencyCode() : null;
                }
            };
        }
        // Null tells the runtime that this provider has no converter for the type, so other
        // providers are asked.
        return null;
    }
}
