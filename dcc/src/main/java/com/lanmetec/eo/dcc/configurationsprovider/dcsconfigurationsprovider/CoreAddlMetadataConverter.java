/*
 * Tells Jackson how to build CoreAddlMetadata by first binding the JSON object as a
 * string-to-string map and then handing that map to convert. The two type methods must match the
 * converter's generic types, or Jackson cannot bind the value.
 */
package com.lanmetec.eo.dcc.configurationsprovider.dcsconfigurationsprovider;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.util.Converter;

import java.util.Map;

class CoreAddlMetadataConverter implements Converter<Map<String, String>, CoreAddlMetadata> {

    @Override
    public CoreAddlMetadata convert(Map<String, String> value) {
        return new CoreAddlMetadata(value);
    }

    @Override
    public JavaType getInputType(TypeFactory typeFactory) {
        // Jackson reads the JSON into this map type before calling convert, so values arrive as
        // strings.
        return typeFactory.constructMapLikeType(Map.class, String.class, String.class);
    }

    @Override
    public JavaType getOutputType(TypeFactory typeFactory) {
        return typeFactory.constructType(CoreAddlMetadata.class);
    }
}
