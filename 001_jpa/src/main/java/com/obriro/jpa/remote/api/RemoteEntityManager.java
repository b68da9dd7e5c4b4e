package com.obriro.jpa.remote.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * RMI view of an entity manager. Every call may fail with RemoteException.
 */
public interface RemoteEntityManager extends Remote {
    boolean isOpen() throws RemoteException;

    /**
     * Create a query
     *
     * @param ql HQL
     * @return RemoteQuery
     * @throws RemoteException exception
     */
    RemoteQuery createQuery(String ql) throws RemoteException;
}
