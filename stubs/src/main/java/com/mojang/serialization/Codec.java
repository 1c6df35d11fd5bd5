// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import java.util.*;
import java.util.function.*;

public record Codec<A>(Function<A, Map<String, Object>> writer, Function<Map<String, Object>, A> reader) {
	public interface DynamicOps<T> {
		T createMap(Map<String, Object> fields);
		Optional<Map<String, Object>> getMap(T input);
	}

	public record DataResult<R>(Optional<R> result) {
		public R getOrThrow() { return result.orElseThrow(); }
	}

	public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return new DataResult<>(Optional.of(ops.createMap(writer.apply(value)))); }
	/**
	 * A failed read gives an empty result, lacking DataFixerUpper's error message.
	 */
	public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return new DataResult<>(ops.getMap(input).map(reader)); }
}
