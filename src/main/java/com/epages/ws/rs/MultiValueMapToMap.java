package com.epages.ws.rs;

import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.core.MultivaluedMap;

import org.springframework.core.convert.converter.Converter;

/**
 * Data converter from a MultivaluedMap to a plain Map holding each key's first value.
 */
enum MultiValueMapToMap implements Converter<MultivaluedMap<String, Object>, Map<String, Object>> {

    INSTANCE;

    @Override
    public Map<String, Object> convert(MultivaluedMap<String, Object> source) {
        Map<String, Object> map = new HashMap<>();
        source.keySet().forEach(key -> map.put(key, source.getFirst(key)));
        return map;
    }
}
