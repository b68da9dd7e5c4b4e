package com.obriro.jpa.remote.hibernate6;

import com.obriro.jpa.remote.api.RemoteQuery;
import com.obriro.jpa.remote.hibernate6.util.SQLExtractor;
import com.intellij.execution.rmi.RemoteObject;

import jakarta.persistence.Query;

import java.util.ArrayList;
import java.util.List;

public class RemoteQueryImpl extends RemoteObject implements RemoteQuery {
    private final Query query;
    /**
     * The same list is handed to SQLExtractor.from on every generateSql call.
     */
    private final List<Object> parameters = new ArrayList<>();

    public RemoteQueryImpl(Query query) {
        this.query = query;
    }

    @Override
    public String generateSql() {
        try {
            return SQLExtractor.from(query, parameters);
        } catch (Exception e) {
            throw new RuntimeException(wrapException(e));
        }
    }

    @Override
    public void setParameter(String name, Object value) {
        query.setParameter(name, value);
    }

    @Override
    public void setParameter(int index, Object value) {
        query.setParameter(index, value);
    }

    @Override
    public List<Object> getParameters() {
        // Returns the live list, not a copy.
        return parameters;
    }
}
