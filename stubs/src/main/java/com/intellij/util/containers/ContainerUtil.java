// Fuller copy of the platform's com.intellij.util.containers.ContainerUtil: every member of kotlin-compiler's stripped copy, plus addAll(Collection, Iterable).
package com.intellij.util.containers;

import com.intellij.openapi.util.Condition;
import com.intellij.util.ArrayFactory;
import com.intellij.util.Function;
import com.intellij.util.Processor;

import java.lang.reflect.Array;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Unlike the IDE's ContainerUtil, which has many more helpers such as map2List, this stub has only
 * the methods declared here, so a call to any other platform helper does not compile against it.
 */
@SuppressWarnings("unchecked")
public final class ContainerUtil {
    public static final class Options {
        public static boolean RETURN_REALLY_UNMODIFIABLE_COLLECTION_FROM_METHODS_MARKED_UNMODIFIABLE;
    }

    public static <E> ArrayList<E> newArrayList(Iterable<? extends E> elements) {
        ArrayList<E> result = new ArrayList<>();
        for (E e : elements) result.add(e);
        return result;
    }

    public static <T> List<T> subArrayAsList(T[] array, int start, int end) {
        if (start < 0 || start > end || end > array.length) throw new IllegalArgumentException("start:" + start + " end:" + end + " length:" + array.length);
        return Collections.unmodifiableList(Arrays.asList(array).subList(start, end));
    }

    @SafeVarargs
    public static <T> HashSet<T> newHashSet(T... elements) { return new HashSet<>(Arrays.asList(elements)); }

    public static <T> LinkedHashSet<T> newLinkedHashSet(Iterable<? extends T> elements) {
        LinkedHashSet<T> result = new LinkedHashSet<>();
        for (T e : elements) result.add(e);
        return result;
    }

    public static <T> Set<T> newConcurrentSet() { return ConcurrentHashMap.newKeySet(); }

    public static <E> List<E> reverse(List<? extends E> elements) {
        if (elements.isEmpty()) return emptyList();
        return new AbstractList<E>() {
            @Override public E get(int index) { return elements.get(elements.size() - 1 - index); }
            @Override public int size() { return elements.size(); }
        };
    }

    public static <T> Set<T> union(Set<? extends T> set, Set<? extends T> set2) { return union((Collection<? extends T>)set, set2); }

    public static <T> Set<T> union(Collection<? extends T> set, Collection<? extends T> set2) {
        Set<T> result = new LinkedHashSet<>(set);
        result.addAll(set2);
        return emptyOrUnmodifiableSet(result);
    }

    @Deprecated
    @SafeVarargs
    public static <E> Set<E> immutableSet(E... elements) { return Collections.unmodifiableSet(new HashSet<>(Arrays.asList(elements))); }

    public static <T> void addAllNotNull(Collection<? super T> collection, Iterable<? extends T> elements) { addAllNotNull(collection, elements.iterator()); }

    public static <T> void addAllNotNull(Collection<? super T> collection, Iterator<? extends T> elements) {
        while (elements.hasNext()) addIfNotNull(collection, elements.next());
    }

    public static <T> T find(T[] array, Condition<? super T> condition) {
        for (T e : array) if (condition.value(e)) return e;
        return null;
    }

    public static <T> boolean process(Iterable<? extends T> iterable, Processor<? super T> processor) {
        for (T e : iterable) if (!processor.process(e)) return false;
        return true;
    }

    public static <T> boolean process(List<? extends T> list, Processor<? super T> processor) {
        for (int i = 0, n = list.size(); i < n; i++) if (!processor.process(list.get(i))) return false;
        return true;
    }

    public static <T> boolean process(T[] array, Processor<? super T> processor) {
        for (T e : array) if (!processor.process(e)) return false;
        return true;
    }

    public static <T> T find(Iterable<? extends T> iterable, Condition<? super T> condition) { return find(iterable.iterator(), condition); }

    public static <T> T find(Iterator<? extends T> iterator, Condition<? super T> condition) {
        while (iterator.hasNext()) {
            T e = iterator.next();
            if (condition.value(e)) return e;
        }
        return null;
    }

    public static <T, V> V[] map2Array(T[] array, Class<V> aClass, Function<? super T, ? extends V> mapper) {
        return map2Array(array, (V[])Array.newInstance(aClass, 0), mapper);
    }

    public static <T, V> V[] map2Array(Collection<? extends T> collection, Class<V> aClass, Function<? super T, ? extends V> mapper) {
        V[] result = (V[])Array.newInstance(aClass, collection.size());
        int i = 0;
        for (T e : collection) result[i++] = mapper.fun(e);
        return result;
    }

    public static <T, V> V[] map2Array(T[] array, V[] emptyArray, Function<? super T, ? extends V> mapper) {
        V[] result = Arrays.copyOf(emptyArray, array.length);
        for (int i = 0; i < array.length; i++) result[i] = mapper.fun(array[i]);
        return result;
    }

    public static <T> List<T> filter(T[] collection, Condition<? super T> condition) { return findAll(collection, condition); }

    public static <T> List<T> filterIsInstance(Collection<?> collection, Class<? extends T> aClass) {
        List<T> result = new ArrayList<>();
        for (Object e : collection) if (aClass.isInstance(e)) result.add((T)e);
        return result;
    }

    public static <T> List<T> filterIsInstance(Object[] collection, Class<? extends T> aClass) { return filterIsInstance(Arrays.asList(collection), aClass); }

    public static <T> List<T> filter(Collection<? extends T> collection, Condition<? super T> condition) { return findAll(collection, condition); }

    public static <T> List<T> findAll(Collection<? extends T> collection, Condition<? super T> condition) {
        List<T> result = new ArrayList<>();
        for (T e : collection) if (condition.value(e)) result.add(e);
        return result;
    }

    public static <T> List<T> skipNulls(Collection<? extends T> collection) { return findAll(collection, Objects::nonNull); }

    public static <T> List<T> findAll(T[] collection, Condition<? super T> condition) { return findAll(Arrays.asList(collection), condition); }

    public static <T> boolean all(Collection<? extends T> collection, Condition<? super T> condition) { return and(collection, condition); }

    public static void swapElements(List<?> list, int index1, int index2) { Collections.swap(list, index1, index2); }

    @SafeVarargs
    public static <T, C extends Collection<? super T>> C addAll(C collection, T... elements) {
        Collections.addAll(collection, elements);
        return collection;
    }

    public static <T, C extends Collection<? super T>> C addAll(C collection, Iterable<? extends T> elements) {
        for (T element : elements) collection.add(element);
        return collection;
    }

    @SafeVarargs
    public static <T, C extends Collection<T>> C addAllNotNull(C collection, T... elements) {
        for (T e : elements) addIfNotNull(collection, e);
        return collection;
    }

    public static <T, V> List<T> concat(V[] array, Function<? super V, ? extends Collection<? extends T>> listGenerator) {
        List<T> result = new ArrayList<>();
        for (V v : array) result.addAll(listGenerator.fun(v));
        return result;
    }

    @SafeVarargs
    public static <T> List<T> append(List<? extends T> list, T... values) { return concat(list, Arrays.asList(values)); }

    public static <T> List<T> concat(List<? extends T> list1, List<? extends T> list2) {
        List<T> result = new ArrayList<>(list1.size() + list2.size());
        result.addAll(list1);
        result.addAll(list2);
        return result;
    }

    public static <T> Iterable<T> concat(Iterable<? extends T> it1, Iterable<? extends T> it2) { return concat(new Iterable[]{it1, it2}); }

    @SafeVarargs
    public static <T> Iterable<T> concat(Iterable<? extends T>... iterables) {
        return () -> {
            Iterator<? extends T>[] iterators = new Iterator[iterables.length];
            for (int i = 0; i < iterables.length; i++) iterators[i] = iterables[i].iterator();
            return concatIterators(iterators);
        };
    }

    @SafeVarargs
    public static <T> Iterator<T> concatIterators(Iterator<? extends T>... iterators) {
        return new Iterator<T>() {
            int index;
            @Override public boolean hasNext() {
                while (index < iterators.length && !iterators[index].hasNext()) index++;
                return index < iterators.length;
            }
            @Override public T next() {
                if (!hasNext()) throw new NoSuchElementException();
                return iterators[index].next();
            }
            @Override public void remove() { iterators[index].remove(); }
        };
    }

    public static <T> boolean intersects(Collection<? extends T> collection1, Collection<? extends T> collection2) {
        for (T e : collection1) if (collection2.contains(e)) return true;
        return false;
    }

    public static <T> Collection<T> intersection(Collection<? extends T> collection1, Collection<? extends T> collection2) {
        if (collection1.isEmpty() || collection2.isEmpty()) return emptyList();
        List<T> result = new ArrayList<>();
        for (T e : collection1) if (collection2.contains(e)) result.add(e);
        return result;
    }

    public static <T> T getFirstItem(Collection<? extends T> items) { return getFirstItem(items, null); }

    public static <T> T getFirstItem(List<? extends T> items) { return items == null || items.isEmpty() ? null : items.get(0); }

    public static <T> T getFirstItem(Collection<? extends T> items, T defaultResult) { return items == null || items.isEmpty() ? defaultResult : items.iterator().next(); }

    public static <T> T getOnlyItem(Collection<? extends T> items) { return getOnlyItem(items, null); }

    public static <T> T getOnlyItem(Collection<? extends T> items, T defaultResult) { return items.size() == 1 ? items.iterator().next() : defaultResult; }

    public static <T> T getLastItem(List<? extends T> list, T defaultItem) { return list == null || list.isEmpty() ? defaultItem : list.get(list.size() - 1); }

    public static <T> T getLastItem(List<? extends T> list) { return getLastItem(list, null); }

    public static <T> Collection<T> subtract(Collection<? extends T> from, Collection<? extends T> what) {
        List<T> result = new ArrayList<>(from);
        result.removeAll(what);
        return result;
    }

    public static <T> T[] toArray(Collection<T> c, ArrayFactory<? extends T> factory) { return c.toArray(factory.create(c.size())); }

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) { if (list.size() > 1) list.sort(comparator); }

    public static <T> List<T> sorted(Collection<? extends T> list, Comparator<? super T> comparator) {
        List<T> result = new ArrayList<>(list);
        result.sort(comparator);
        return result;
    }

    public static <T extends Comparable<? super T>> List<T> sorted(Collection<? extends T> list) { return sorted(list, Comparator.naturalOrder()); }

    public static <T, V> List<V> map(Iterable<? extends T> iterable, Function<? super T, ? extends V> mapping) {
        List<V> result = new ArrayList<>();
        for (T e : iterable) result.add(mapping.fun(e));
        return result;
    }

    public static <T, V> List<V> map(Collection<? extends T> collection, Function<? super T, ? extends V> mapping) { return map((Iterable<? extends T>)collection, mapping); }

    public static <T, V> List<V> mapNotNull(T[] array, Function<? super T, ? extends V> mapping) { return mapNotNull(Arrays.asList(array), mapping); }

    public static <T, V> List<V> mapNotNull(Collection<? extends T> collection, Function<? super T, ? extends V> mapping) {
        List<V> result = new ArrayList<>();
        for (T e : collection) addIfNotNull(result, mapping.fun(e));
        return result;
    }

    public static <T, V> List<V> map(T[] array, Function<? super T, ? extends V> mapping) { return map(Arrays.asList(array), mapping); }

    public static <T> List<T> createMaybeSingletonList(T element) { return element == null ? emptyList() : Collections.singletonList(element); }

    public static <T> boolean and(T[] iterable, Condition<? super T> condition) { return and(Arrays.asList(iterable), condition); }

    public static <T> boolean and(Iterable<? extends T> iterable, Condition<? super T> condition) {
        for (T e : iterable) if (!condition.value(e)) return false;
        return true;
    }

    public static <T> boolean exists(T[] array, Condition<? super T> condition) { return find(array, condition) != null; }

    public static <T> boolean exists(Iterable<? extends T> iterable, Condition<? super T> condition) { return or(iterable, condition); }

    public static <T> boolean or(Iterable<? extends T> iterable, Condition<? super T> condition) {
        for (T e : iterable) if (condition.value(e)) return true;
        return false;
    }

    public static <T> void quickSort(List<? extends T> list, Comparator<? super T> comparator) { quickSort(list, comparator, 0, list.size()); }

    // Sorts list[from, to) in place.
    private static <T> void quickSort(List<? extends T> list, Comparator<? super T> comparator, int from, int to) {
        List<T> l = (List<T>)list;
        while (to - from > 1) {
            vecSwap(l, med3(list, comparator, from, (from + to) >>> 1, to - 1), to - 1, 1);
            T pivot = l.get(to - 1);
            int store = from;
            for (int i = from; i < to - 1; i++) if (comparator.compare(l.get(i), pivot) < 0) vecSwap(l, i, store++, 1);
            vecSwap(l, store, to - 1, 1);
            quickSort(list, comparator, from, store);
            from = store + 1;
        }
    }

    // Index of the median of list[a], list[b], list[c].
    private static <T> int med3(List<? extends T> list, Comparator<? super T> comparator, int a, int b, int c) {
        T x = list.get(a), y = list.get(b), z = list.get(c);
        return comparator.compare(x, y) < 0
               ? comparator.compare(y, z) < 0 ? b : comparator.compare(x, z) < 0 ? c : a
               : comparator.compare(y, z) > 0 ? b : comparator.compare(x, z) > 0 ? c : a;
    }

    // Swaps list[a .. a+n) with list[b .. b+n).
    private static <T> void vecSwap(List<T> list, int a, int b, int n) { for (int i = 0; i < n; i++) Collections.swap(list, a + i, b + i); }

    public static <T> List<T> flatten(Iterable<? extends Collection<? extends T>> collections) {
        List<T> result = new ArrayList<>();
        for (Collection<? extends T> c : collections) result.addAll(c);
        return result;
    }

    public static <T, V> List<V> flatMap(Iterable<? extends T> iterable, Function<? super T, ? extends List<? extends V>> mapping) {
        List<V> result = new ArrayList<>();
        for (T e : iterable) result.addAll(mapping.fun(e));
        return result;
    }

    public static <T> int indexOf(List<? extends T> list, Condition<? super T> condition) {
        for (int i = 0, n = list.size(); i < n; i++) if (condition.value(list.get(i))) return i;
        return -1;
    }

    public static <T> int indexOf(T[] array, Condition<? super T> condition) { return indexOf(Arrays.asList(array), condition); }

    public static <T> List<T> emptyList() { return Collections.emptyList(); }

    public static <T> List<T> createLockFreeCopyOnWriteList() { return createConcurrentList(); }

    @Deprecated
    public static <V> ConcurrentIntObjectMap<V> createConcurrentIntObjectMap() { return new ConcurrentIntObjectHashMap<>(); }

    public static <K, V> ConcurrentMap<K, V> createConcurrentWeakValueMap() { return CollectionFactory.createConcurrentWeakValueMap(); }

    public static <K, V> ConcurrentMap<K, V> createConcurrentSoftKeySoftValueMap() {
        return CollectionFactory.createConcurrentSoftKeySoftValueMap(100, 0.75f, Runtime.getRuntime().availableProcessors());
    }

    public static <K, V> ConcurrentMap<K, V> createConcurrentWeakKeySoftValueMap() { return CollectionFactory.createConcurrentWeakKeySoftValueMap(); }

    public static <K, V> ConcurrentMap<K, V> createConcurrentSoftValueMap() { return CollectionFactory.createConcurrentSoftValueMap(); }

    public static <K, V> ConcurrentMap<K, V> createConcurrentSoftMap() { return CollectionFactory.createConcurrentSoftMap(); }

    public static <K, V> ConcurrentMap<K, V> createConcurrentWeakMap() { return CollectionFactory.createConcurrentWeakMap(); }

    public static <T> ConcurrentList<T> createConcurrentList() { return new LockFreeCopyOnWriteArrayList<>(); }

    public static <T> void addIfNotNull(Collection<? super T> result, T element) { if (element != null) result.add(element); }

    public static <T, V> Set<V> map2Set(Collection<? extends T> collection, Function<? super T, ? extends V> mapper) {
        Set<V> result = new HashSet<>(collection.size());
        for (T e : collection) result.add(mapper.fun(e));
        return emptyOrUnmodifiableSet(result);
    }

    private static <T> Set<T> emptyOrUnmodifiableSet(Set<T> set) {
        if (set.isEmpty()) return Collections.emptySet();
        return Options.RETURN_REALLY_UNMODIFIABLE_COLLECTION_FROM_METHODS_MARKED_UNMODIFIABLE ? Collections.unmodifiableSet(set) : set;
    }

    public static <T, V> Set<V> map2SetNotNull(Collection<? extends T> collection, Function<? super T, ? extends V> mapper) {
        Set<V> result = new HashSet<>(collection.size());
        for (T e : collection) addIfNotNull(result, mapper.fun(e));
        return emptyOrUnmodifiableSet(result);
    }

    public static <T> T[] copyAndClear(Collection<T> collection, ArrayFactory<? extends T> factory, boolean clear) {
        T[] result = collection.toArray(factory.create(collection.size()));
        if (clear) collection.clear();
        return result;
    }

    public static <T> boolean isEmpty(Collection<? extends T> collection) { return collection == null || collection.isEmpty(); }

    public static <K, V> Map<K, V> createSoftValueMap() { return new SoftValueHashMap<>(); }

    public static <K, V> Map<K, V> createWeakValueMap() { return new WeakValueHashMap<>(); }

    public static <T> IntObjectMap<T> createIntKeyWeakValueMap() { return new IntKeyWeakValueHashMap<>(); }
}
