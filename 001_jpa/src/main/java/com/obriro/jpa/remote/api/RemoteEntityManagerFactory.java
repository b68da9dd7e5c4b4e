/*
 * RMI interface whose factory opens remote entity managers and reports whether it is still open.
 */
package com.obriro.jpa.remote.api;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteEntityManagerFactory extends Remote {
    boolean isOpen() throws RemoteException;

    RemoteEntityManager createEntityManager() throws RemoteException;
}
