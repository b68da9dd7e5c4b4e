// Fuller copy of the core jar's stripped one.util.streamex.StreamEx: keeps all of its members and
// adds nonNull().
package one.util.streamex;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.Spliterator;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public class StreamEx<T> extends AbstractStreamEx<T, StreamEx<T>> {
    StreamEx(Stream<? extends T> stream, StreamContext context) {
        super(stream, context);
    }

    StreamEx(Spliterator<? extends T> spliterator, StreamContext context) {
        super(spliterator, context);
    }

    @Override
    StreamEx<T> supply(Stream<T> stream) {
        return new StreamEx<>(stream, context);
    }

    @Override
    StreamEx<T> supply(Spliterator<T> spliterator) {
        return new StreamEx<>(spliterator, context);
    }

    /**
     * The elements that are instances of the class.
     */
    @SuppressWarnings("unchecked")
    public <TT> StreamEx<TT> select(Class<TT> clazz) {
        return (StreamEx<TT>) filter(clazz::isInstance);
    }

    public <K, V> EntryStream<K, V> mapToEntry(Function<? super T, ? extends K> keyMapper, Function<? super T, ? extends V> valueMapper) {
        return new EntryStream<>(stream().map(t -> new AbstractMap.SimpleImmutableEntry<K, V>(keyMapper.apply(t), valueMapper.apply(t))), context);
    }

    public <A> A[] toArray(A[] emptyArray) {
        return toArray(size -> Arrays.copyOf(emptyArray, size));
    }

    /**
     * The elements that are not null.
     */
    public StreamEx<T> nonNull() {
        return filter(Objects::nonNull);
    }

    @SafeVarargs
    public final StreamEx<T> append(T... values) {
        return values.length == 0 ? this : supply(Stream.concat(stream(), Arrays.stream(values)));
    }

    @SafeVarargs
    public static <T> StreamEx<T> of(T... elements) {
        return new StreamEx<>(Arrays.spliterator(elements), StreamContext.SEQUENTIAL);
    }

    public static <T> StreamEx<T> of(Collection<? extends T> collection) {
        return new StreamEx<>(collection.spliterator(), StreamContext.SEQUENTIAL);
    }

    public static <T> StreamEx<T> of(Spliterator<? extends T> spliterator) {
        return new StreamEx<>(spliterator, StreamContext.SEQUENTIAL);
    }

    public static <T> StreamEx<T> iterate(T seed, UnaryOperator<T> f) {
        return new StreamEx<>(Stream.iterate(seed, f), StreamContext.SEQUENTIAL);
    }

    public static <T> StreamEx<T> iterate(T seed, Predicate<? super T> predicate, UnaryOperator<T> f) {
        return new StreamEx<>(Stream.iterate(seed, predicate, f), StreamContext.SEQUENTIAL);
    }
}
