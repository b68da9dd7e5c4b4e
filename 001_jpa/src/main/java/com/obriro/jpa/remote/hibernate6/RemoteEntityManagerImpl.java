package com.obriro.jpa.remote.hibernate6;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteQuery;
import com.intellij.execution.rmi.RemoteObject;

import jakarta.persistence.EntityManager;

import java.rmi.RemoteException;

/**
 * Hibernate 6 entity manager exposed over RMI.
 */
public class RemoteEntityManagerImpl extends RemoteObject implements RemoteEntityManager {
    private final EntityManager entityManager;

    public RemoteEntityManagerImpl(EntityManager entityManager) {
        this.entityManager = entityManager;
    }

    @Override
    public boolean isOpen() throws RemoteException {
        try {
            return entityManager.isOpen();
        } catch (Exception e) {
            throw new RuntimeException(wrapException(e));
        }
    }

    @Override
    public RemoteQuery createQuery(String ql) throws RemoteException {
        try {
            // Unlike Hibernate 5, only the query is handed to the wrapper.
            return (RemoteQuery) export(new RemoteQueryImpl(entityManager.createQuery(ql)));
        } catch (Exception e) {
            // Errors in creating the query, such as bad HQL, surface here as RuntimeException.
            throw new RuntimeException(wrapException(e));
        }
    }
}
