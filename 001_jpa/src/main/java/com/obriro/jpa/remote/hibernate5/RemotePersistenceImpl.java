package com.obriro.jpa.remote.hibernate5;

import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.obriro.jpa.remote.api.RemotePersistence;
import com.intellij.execution.rmi.RemoteObject;

import java.rmi.RemoteException;

import javax.persistence.Persistence;

/**
 * Hibernate 5 entry point. Each createSession call builds a new factory.
 */
public class RemotePersistenceImpl extends RemoteObject implements RemotePersistence {

    @Override
    public RemoteEntityManagerFactory createSession(String unitName) {
        try {
            // An unknown or invalid unit name fails here and reaches the caller as
            // RuntimeException.
            return (RemoteEntityManagerFactory) export(
                    new RemoteEntityManagerFactoryImpl(
                            unitName,
                            Persistence.createEntityManagerFactory(unitName)
                    )
            );
        } catch (Exception e) {
            throw new RuntimeException(wrapException(e));
        }
    }

    /**
     * Get the persistance root directory
     *
     * @return value
     * @throws RemoteException rmi exception
     */
    @Override
    public String getPersistenceRoot() throws RemoteException {
        // Returns the directory set by createTemDir. It is null when the property was not passed.
        return System.getProperty("com.obriro.jpa.root");
    }
}
