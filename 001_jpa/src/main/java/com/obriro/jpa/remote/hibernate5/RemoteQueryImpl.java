package com.obriro.jpa.remote.hibernate5;

import com.obriro.jpa.remote.api.RemoteQuery;
import com.obriro.jpa.remote.hibernate5.util.ReflectionUtils;
import com.obriro.jpa.remote.hibernate5.util.SQLExtractor;
import com.intellij.execution.rmi.RemoteObject;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.hibernate.engine.query.spi.HQLQueryPlan;
import org.hibernate.internal.SessionImpl;
import org.hibernate.query.internal.QueryImpl;
import org.hibernate.query.spi.QueryParameterBindings;

/**
 * Derives SQL text from Hibernate 5's internal query plan.
 */
public class RemoteQueryImpl extends RemoteObject implements RemoteQuery {
    private final EntityManager entityManager;
    private final Query query;

    public RemoteQueryImpl(EntityManager entityManager, Query query) {
        this.entityManager = entityManager;
        this.query = query;
    }

    @Override
    public String generateSql() {
        try {
            org.hibernate.query.Query<?> queryInstance = query.unwrap(org.hibernate.query.Query.class);
            // The bindings are read by reflection, before the type checks below.
            QueryParameterBindings bind = (QueryParameterBindings) ReflectionUtils.invokeMethod(queryInstance,
                    "getQueryParameterBindings");

            // Only QueryImpl exposes the query string, so other query types return null.
            if (!(queryInstance instanceof QueryImpl<?>)) {
                return null;
            }

            QueryImpl<?> queryImpl = (QueryImpl<?>) queryInstance;
            // List parameters are expanded first, so the plan matches the real element count.
            // Example: "in (:ids)" bound to three values gets three placeholders.
            String queryString = bind.expandListValuedParameters(queryImpl.getQueryString(), queryImpl.getProducer());

            // Only a SessionImpl producer gives access to the plan cache. Any other producer
            // returns null.
            if (!(queryImpl.getProducer() instanceof SessionImpl)) {
                return null;
            }

            SessionImpl sessionImpl = (SessionImpl) queryImpl.getProducer();
            // The session's enabled filters are passed so the plan reflects them.
            HQLQueryPlan queryPlan = sessionImpl.getFactory().getQueryPlanCache()
                    .getHQLQueryPlan(queryString,
                            false, sessionImpl.getLoadQueryInfluencers().getEnabledFilters());

            // One HQL query can yield several SQL statements. They are joined with ";\n".
            return String.join(";\n", queryPlan.getSqlStrings());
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
        // Parameters are extracted from the query itself, not recorded here.
        return SQLExtractor.getParameter(query);
    }
}
