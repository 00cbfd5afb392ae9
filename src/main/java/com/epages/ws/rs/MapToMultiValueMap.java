package com.epages.ws.rs;

import java.util.Map;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;

import org.springframework.core.convert.converter.Converter;

/**
 * Data converter from a plain Map to a MultivaluedMap holding each value as a one-element list.
 */
enum MapToMultiValueMap implements Converter<Map<String, Object>, MultivaluedMap<String, Object>> {

    INSTANCE;

    @Override
    public MultivaluedMap<String, Object> convert(Map<String, Object> source) {
        return new MultivaluedHashMap<>(source);
    }
}
