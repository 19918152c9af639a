/*
 * A minimal Optional built on RxJava's functional interfaces, whose callbacks may throw checked
 * exceptions. ifPresent, filter and map catch any exception from their callback, print it and
 * carry on rather than rethrowing it. A throwing consumer is ignored, and a throwing predicate or
 * mapper yields empty.
 */
package com.zaltalio.expinquiry.utils;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;

public final class OptionalValue<T> {

    /**
     * A single shared empty instance; the unchecked cast in empty() is harmless because this
     * instance holds no value of any type.
     */
    private static final OptionalValue<?> EMPTY = new OptionalValue<>();

    public static<T> OptionalValue<T> empty() {
        @SuppressWarnings("unchecked")
        OptionalValue<T> empty = (OptionalValue<T>) EMPTY;
        return empty;
    }

    private final T value;

    private OptionalValue() {
        this.value = null;
    }

    private OptionalValue(T value) {
        // of() rejects null with a NullPointerException; use ofNullable for values that may be
        // null.
        this.value = ObjectHelper.requireNonNull(value, "value == null");
    }

    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    public static <T> OptionalValue<T> ofNullable(T value) {
        return value == null ? empty() : of(value);
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(@NonNull Consumer<? super T> consumer) {
        if (value != null)
            try {
                consumer.accept(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Only the consumer is guarded; an exception from emptyAction reaches the caller.
     */
    public void ifPresentOrElse(@NonNull Consumer<? super T> consumer,
                                @NonNull Runnable emptyAction) {
        if (value != null)
            try {
                consumer.accept(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        else
            emptyAction.run();
    }

    public OptionalValue<T> filter(@NonNull Predicate<? super T> predicate) {
        ObjectHelper.requireNonNull(predicate, "predicate == null");
        // An empty optional is returned unchanged; a predicate that throws counts as false.
        if (!isPresent())
            return this;
        else {
            boolean test = false;
            try {
                test = predicate.test(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return test ? this : empty();
        }
    }

    public <U> OptionalValue<U> map(@NonNull Function<? super T, ? extends U> mapper) {
        ObjectHelper.requireNonNull(mapper, "mapper == null");
        if (!isPresent())
            return empty();
        else {
            U r = null;
            try {
                r = mapper.apply(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A mapper that returns null or throws gives empty, so the later steps in a chain are
            // skipped.
            return ofNullable(r);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof OptionalValue))
            return false;

        OptionalValue<?> other = (OptionalValue<?>) obj;
        // Two empty optionals are equal; otherwise the values are compared with equals.
        return ObjectHelper.equals(value, other.value);
    }

    @Override
    public int hashCode() {
        return ObjectHelper.hashCode(value);
    }

    @Override
    public String toString() {
        return value != null
                ? String.format("Optional[%s]", value)
                : "Optional.empty";
    }
}
