package com.obriro.jpa.remote.hibernate5;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteQuery;
import com.intellij.execution.rmi.RemoteObject;

import java.rmi.RemoteException;

import javax.persistence.EntityManager;

/**
 * Hibernate 5 entity manager exposed over RMI.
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
            // Each query becomes its own exported remote object and keeps this manager.
            return (RemoteQuery)
                    export(new RemoteQueryImpl(entityManager, entityManager.createQuery(ql)));
        } catch (Exception e) {
            // Errors in creating the query, such as bad HQL, surface here as RuntimeException.
            throw new RuntimeException(wrapException(e));
        }
    }
}
