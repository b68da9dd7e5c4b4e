/*
 * RMI entry point that creates a remote entity manager factory for a given name and returns the
 * persistence root as a string.
 */
package com.obriro.jpa.remote.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemotePersistence extends Remote {
    RemoteEntityManagerFactory createSession(String name) throws RemoteException;

    String getPersistenceRoot() throws RemoteException;
}
