// Stand-in for the IDE's com.intellij.util.EmptyQuery: a query that finds nothing.
package com.intellij.util;

import java.util.Collection;
import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public final class EmptyQuery<R> implements Query<R> {
    private static final EmptyQuery<?> EMPTY_QUERY_INSTANCE = new EmptyQuery<>();

    @SuppressWarnings("unchecked")
    public static <T> Query<T> getEmptyQuery() {
        return (Query<T>) EMPTY_QUERY_INSTANCE;
    }

    @Override
    public @NotNull Collection<R> findAll() {
        return Collections.emptyList();
    }

    @Override
    public R findFirst() {
        return null;
    }

    @Override
    public boolean forEach(@NotNull Processor<? super R> consumer) {
        return true;
    }
}
