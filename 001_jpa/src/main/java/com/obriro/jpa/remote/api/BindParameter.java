/*
 * Holds a query parameter as either one value or a collection of values. Only the collection
 * constructor sets multiValue to true, so isMultiValue tells which getter holds data, and the
 * other getter returns null.
 */
package com.obriro.jpa.remote.api;

import java.util.Collection;

public class BindParameter {
    private Object value;
    private Collection<Object> values;
    private boolean multiValue;

    public BindParameter(Collection<Object> values) {
        this.values = values;
        this.multiValue = true;
    }

    public BindParameter(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public Collection<Object> getValues() {
        return values;
    }

    public boolean isMultiValue() {
        return multiValue;
    }
}
