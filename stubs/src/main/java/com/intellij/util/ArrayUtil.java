// Fuller copy of the core jar's com.intellij.util.ArrayUtil: keeps all of its members and adds
// reverseArray.
package com.intellij.util;

import java.io.File;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArrayUtil {
    public static final char[] EMPTY_CHAR_ARRAY = ArrayUtilRt.EMPTY_CHAR_ARRAY;
    public static final byte[] EMPTY_BYTE_ARRAY = ArrayUtilRt.EMPTY_BYTE_ARRAY;
    public static final double[] EMPTY_DOUBLE_ARRAY = new double[0];
    public static final int[] EMPTY_INT_ARRAY = ArrayUtilRt.EMPTY_INT_ARRAY;
    public static final Object[] EMPTY_OBJECT_ARRAY = ArrayUtilRt.EMPTY_OBJECT_ARRAY;
    public static final String[] EMPTY_STRING_ARRAY = ArrayUtilRt.EMPTY_STRING_ARRAY;
    @SuppressWarnings("rawtypes")
    public static final Class[] EMPTY_CLASS_ARRAY = ArrayUtilRt.EMPTY_CLASS_ARRAY;
    public static final long[] EMPTY_LONG_ARRAY = ArrayUtilRt.EMPTY_LONG_ARRAY;
    public static final File[] EMPTY_FILE_ARRAY = ArrayUtilRt.EMPTY_FILE_ARRAY;
    public static final Runnable[] EMPTY_RUNNABLE_ARRAY = new Runnable[0];
    public static final CharSequence EMPTY_CHAR_SEQUENCE = new String();
    public static final ArrayFactory<String> STRING_ARRAY_FACTORY = ArrayUtil::newStringArray;
    public static final ArrayFactory<Object> OBJECT_ARRAY_FACTORY = ArrayUtil::newObjectArray;

    private ArrayUtil() {
    }

    public static boolean @NotNull [] realloc(boolean @NotNull [] array, int newSize) {
        return array.length == newSize ? array : Arrays.copyOf(array, newSize);
    }

    public static short @NotNull [] realloc(short @NotNull [] array, int newSize) {
        return array.length == newSize ? array : Arrays.copyOf(array, newSize);
    }

    public static long @NotNull [] realloc(long @NotNull [] array, int newSize) {
        if (newSize == 0) return EMPTY_LONG_ARRAY;
        return array.length == newSize ? array : Arrays.copyOf(array, newSize);
    }

    public static int @NotNull [] realloc(int @NotNull [] array, int newSize) {
        if (newSize == 0) return EMPTY_INT_ARRAY;
        return array.length == newSize ? array : Arrays.copyOf(array, newSize);
    }

    public static <T> T @NotNull [] realloc(T @NotNull [] array, int newSize, @NotNull ArrayFactory<? extends T> factory) {
        if (array.length == newSize) return array;
        T[] result = factory.create(newSize);
        if (newSize == 0) return result;
        System.arraycopy(array, 0, result, 0, Math.min(array.length, newSize));
        return result;
    }

    public static char @NotNull [] realloc(char @NotNull [] array, int newSize) {
        if (newSize == 0) return EMPTY_CHAR_ARRAY;
        return array.length == newSize ? array : Arrays.copyOf(array, newSize);
    }

    public static int @NotNull [] append(int @NotNull [] array, int value) {
        int[] result = Arrays.copyOf(array, array.length + 1);
        result[array.length] = value;
        return result;
    }

    public static <T> T @NotNull [] insert(T @NotNull [] array, int index, T value) {
        T[] result = newArray(getComponentType(array), array.length + 1);
        System.arraycopy(array, 0, result, 0, index);
        result[index] = value;
        System.arraycopy(array, index, result, index + 1, array.length - index);
        return result;
    }

    public static int @NotNull [] insert(int @NotNull [] array, int index, int value) {
        int[] result = new int[array.length + 1];
        System.arraycopy(array, 0, result, 0, index);
        result[index] = value;
        System.arraycopy(array, index, result, index + 1, array.length - index);
        return result;
    }

    public static <T> T @NotNull [] toObjectArray(@NotNull Collection<? extends T> collection, @NotNull Class<T> componentType) {
        return collection.toArray(newArray(componentType, collection.size()));
    }

    public static Object @NotNull [] toObjectArray(@NotNull Collection<?> collection) {
        return collection.isEmpty() ? EMPTY_OBJECT_ARRAY : collection.toArray();
    }

    public static <T> T @NotNull [] mergeArrays(T @NotNull [] a1, T @NotNull [] a2) {
        if (a1.length == 0) return a2;
        if (a2.length == 0) return a1;
        Class<T> class1 = getComponentType(a1);
        Class<T> class2 = getComponentType(a2);
        Class<T> componentType = class1.isAssignableFrom(class2) ? class1 : class2;
        T[] result = newArray(componentType, a1.length + a2.length);
        System.arraycopy(a1, 0, result, 0, a1.length);
        System.arraycopy(a2, 0, result, a1.length, a2.length);
        return result;
    }

    public static <T> T @NotNull [] mergeCollections(@NotNull Collection<? extends T> c1, @NotNull Collection<? extends T> c2,
                                                     @NotNull ArrayFactory<? extends T> factory) {
        T[] result = factory.create(c1.size() + c2.size());
        int i = 0;
        for (T element : c1) result[i++] = element;
        for (T element : c2) result[i++] = element;
        return result;
    }

    public static int @NotNull [] mergeArrays(int @NotNull [] a1, int @NotNull [] a2) {
        if (a1.length == 0) return a2;
        if (a2.length == 0) return a1;
        int[] result = Arrays.copyOf(a1, a1.length + a2.length);
        System.arraycopy(a2, 0, result, a1.length, a2.length);
        return result;
    }

    public static byte @NotNull [] mergeArrays(byte @NotNull [] a1, byte @NotNull [] a2) {
        if (a1.length == 0) return a2;
        if (a2.length == 0) return a1;
        byte[] result = Arrays.copyOf(a1, a1.length + a2.length);
        System.arraycopy(a2, 0, result, a1.length, a2.length);
        return result;
    }

    /**
     * The values of a1 that are also in a2, each once.
     */
    public static int @NotNull [] intersection(int @NotNull [] a1, int @NotNull [] a2) {
        if (a1.length == 0) return a1;
        if (a2.length == 0) return a2;
        Set<Integer> result = new LinkedHashSet<>();
        for (int value : a1) result.add(value);
        Set<Integer> other = new LinkedHashSet<>();
        for (int value : a2) other.add(value);
        result.retainAll(other);
        return result.stream().mapToInt(Integer::intValue).toArray();
    }

    public static <T> T @NotNull [] mergeArrayAndCollection(T @NotNull [] array, @NotNull Collection<? extends T> collection,
                                                            @NotNull ArrayFactory<? extends T> factory) {
        if (collection.isEmpty()) return array;
        T[] fromCollection = collection.toArray(factory.create(collection.size()));
        if (array.length == 0) return fromCollection;
        T[] result = factory.create(array.length + collection.size());
        System.arraycopy(array, 0, result, 0, array.length);
        System.arraycopy(fromCollection, 0, result, array.length, fromCollection.length);
        return result;
    }

    public static <T> T @NotNull [] append(T @NotNull [] src, @Nullable T element) {
        return append(src, element, getComponentType(src));
    }

    public static <T> T @NotNull [] prepend(T element, T @NotNull [] array) {
        return prepend(element, array, getComponentType(array));
    }

    public static <T> T @NotNull [] prepend(T element, T @NotNull [] array, @NotNull Class<T> type) {
        T[] result = newArray(type, array.length + 1);
        result[0] = element;
        System.arraycopy(array, 0, result, 1, array.length);
        return result;
    }

    public static <T> T @NotNull [] append(T @NotNull [] src, T element, @NotNull ArrayFactory<? extends T> factory) {
        T[] result = factory.create(src.length + 1);
        System.arraycopy(src, 0, result, 0, src.length);
        result[src.length] = element;
        return result;
    }

    public static <T> T @NotNull [] append(T @NotNull [] src, @Nullable T element, @NotNull Class<T> componentType) {
        T[] result = newArray(componentType, src.length + 1);
        System.arraycopy(src, 0, result, 0, src.length);
        result[src.length] = element;
        return result;
    }

    /**
     * An index below 0 or at least src.length fails here with an IndexOutOfBoundsException from
     * System.arraycopy, or with a NegativeArraySizeException on an empty src. The IDE's ArrayUtil
     * checks the index first and throws IllegalArgumentException instead.
     */
    public static <T> T @NotNull [] remove(T @NotNull [] src, int idx) {
        T[] result = newArray(getComponentType(src), src.length - 1);
        System.arraycopy(src, 0, result, 0, idx);
        System.arraycopy(src, idx + 1, result, idx, src.length - idx - 1);
        return result;
    }

    public static <T> T @NotNull [] newArray(@NotNull Class<T> type, int length) {
        //noinspection unchecked
        return (T[]) Array.newInstance(type, length);
    }

    public static <T> T @NotNull [] remove(T @NotNull [] src, int idx, @NotNull ArrayFactory<? extends T> factory) {
        T[] result = factory.create(src.length - 1);
        System.arraycopy(src, 0, result, 0, idx);
        System.arraycopy(src, idx + 1, result, idx, src.length - idx - 1);
        return result;
    }

    public static <T> T @NotNull [] remove(T @NotNull [] src, T element) {
        int idx = find(src, element);
        return idx == -1 ? src : remove(src, idx);
    }

    /**
     * As with the object version, a bad index fails here inside the array allocation or
     * System.arraycopy. The IDE's ArrayUtil rejects it up front with IllegalArgumentException.
     */
    public static int @NotNull [] remove(int @NotNull [] src, int idx) {
        int[] result = new int[src.length - 1];
        System.arraycopy(src, 0, result, 0, idx);
        System.arraycopy(src, idx + 1, result, idx, src.length - idx - 1);
        return result;
    }

    public static int find(int @NotNull [] src, int obj) {
        return indexOf(src, obj);
    }

    public static <T> int find(T @NotNull [] src, T obj) {
        return indexOf(src, obj);
    }

    public static boolean startsWith(byte @NotNull [] array, byte @NotNull [] prefix) {
        if (array == prefix) return true;
        if (array.length < prefix.length) return false;
        for (int i = 0; i < prefix.length; i++) {
            if (array[i] != prefix[i]) return false;
        }
        return true;
    }

    public static <T> void swap(T @NotNull [] array, int i1, int i2) {
        T t = array[i1];
        array[i1] = array[i2];
        array[i2] = t;
    }

    public static int indexOf(Object @NotNull [] objects, @Nullable Object object) {
        for (int i = 0; i < objects.length; i++) {
            if (Objects.equals(objects[i], object)) return i;
        }
        return -1;
    }

    public static int indexOf(int @NotNull [] ints, int value) {
        for (int i = 0; i < ints.length; i++) {
            if (ints[i] == value) return i;
        }
        return -1;
    }

    public static int lastIndexOfNot(int @NotNull [] src, int obj) {
        for (int i = src.length - 1; i >= 0; i--) {
            if (src[i] != obj) return i;
        }
        return -1;
    }

    @SafeVarargs
    public static <T> boolean contains(@Nullable T o, T @NotNull ... objects) {
        return indexOf(objects, o) >= 0;
    }

    public static boolean contains(@Nullable String s, String @NotNull ... strings) {
        return indexOf(strings, s) >= 0;
    }

    public static int @NotNull [] newIntArray(int count) {
        return count == 0 ? EMPTY_INT_ARRAY : new int[count];
    }

    public static byte @NotNull [] newByteArray(int count) {
        return count == 0 ? EMPTY_BYTE_ARRAY : new byte[count];
    }

    public static String @NotNull [] newStringArray(int count) {
        return count == 0 ? EMPTY_STRING_ARRAY : new String[count];
    }

    public static Object @NotNull [] newObjectArray(int count) {
        return count == 0 ? EMPTY_OBJECT_ARRAY : new Object[count];
    }

    public static <E> E @NotNull [] ensureExactSize(int count, E @NotNull [] sample) {
        return count == sample.length ? sample : newArray(getComponentType(sample), count);
    }

    public static String @NotNull [] toStringArray(@Nullable Collection<String> collection) {
        return collection == null || collection.isEmpty() ? EMPTY_STRING_ARRAY : collection.toArray(EMPTY_STRING_ARRAY);
    }

    public static byte @NotNull [] copyOf(byte @NotNull [] original) {
        return Arrays.copyOf(original, original.length);
    }

    public static <T> T @NotNull [] stripTrailingNulls(T @NotNull [] array) {
        return array.length != 0 && array[array.length - 1] == null ? Arrays.copyOf(array, trailingNullsIndex(array)) : array;
    }

    private static <T> int trailingNullsIndex(T @NotNull [] array) {
        for (int i = array.length - 1; i >= 0; i--) {
            if (array[i] != null) return i + 1;
        }
        return 0;
    }

    public static int max(int @NotNull [] values) {
        int max = Integer.MIN_VALUE;
        for (int value : values) max = Math.max(max, value);
        return max;
    }

    public static double max(double @NotNull [] values) {
        double max = Double.NEGATIVE_INFINITY;
        for (double value : values) max = Math.max(max, value);
        return max;
    }

    public static <T> @NotNull Class<T> getComponentType(T @NotNull [] collection) {
        //noinspection unchecked
        return (Class<T>) collection.getClass().getComponentType();
    }

    public static <T> int indexOfIdentity(T @NotNull [] list, T element) {
        for (int i = 0; i < list.length; i++) {
            if (list[i] == element) return i;
        }
        return -1;
    }

    /**
     * A copy of the array in reverse order.
     */
    public static <T> T @NotNull [] reverseArray(T @NotNull [] array) {
        T[] result = array.clone();
        for (int i = 0; i < array.length; i++) {
            result[i] = array[array.length - 1 - i];
        }
        return result;
    }
}
