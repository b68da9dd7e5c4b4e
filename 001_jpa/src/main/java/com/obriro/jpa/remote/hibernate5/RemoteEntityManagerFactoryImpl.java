package com.obriro.jpa.remote.hibernate5;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.intellij.execution.rmi.RemoteObject;

import javax.persistence.EntityManagerFactory;

/**
 * Hibernate 5 factory exposed over RMI, backed by a javax.persistence factory.
 */
public class RemoteEntityManagerFactoryImpl extends RemoteObject implements RemoteEntityManagerFactory {
    private final String unitName;
    private final EntityManagerFactory entityManagerFactory;

    public RemoteEntityManagerFactoryImpl(String unitName, EntityManagerFactory entityManagerFactory) {
        this.unitName = unitName;
        this.entityManagerFactory = entityManagerFactory;
    }

    @Override
    public boolean isOpen() {
        try {
            return entityManagerFactory.isOpen();
        } catch (Exception e) {
            // Failures are passed through wrapException and rethrown unchecked.
            throw new RuntimeException(wrapException(e));
        }
    }

    @Override
    public RemoteEntityManager createEntityManager() {
        try {
            // Exported so the caller gets a remote stub rather than a copy.
            return (RemoteEntityManager)
                    export(new RemoteEntityManagerImpl(entityManagerFactory.createEntityManager()));
        } catch (Exception e) {
            throw new RuntimeException(wrapException(e));
        }
    }
}
