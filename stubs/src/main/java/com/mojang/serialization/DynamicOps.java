// Stand-in for DataFixerUpper's DynamicOps: builds and reads one data format (maps use string keys).
package com.mojang.serialization;

import java.util.Map;
import java.util.stream.Stream;

/**
 * getMap returns a plain map here, where DataFixerUpper returns a MapLike view.
 */
public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createBoolean(boolean value);

    T createString(String value);

    T createList(Stream<T> elements);

    T createMap(Map<String, T> entries);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<Map<String, T>> getMap(T input);

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    default T createInt(int value) {
        return createNumeric(value);
    }
}
