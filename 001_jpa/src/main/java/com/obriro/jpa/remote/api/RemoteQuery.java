/*
 * RMI interface for a remote query: set parameters by name or by index, then generateSql returns
 * SQL text and getParameters returns a list of objects.
 */
package com.obriro.jpa.remote.api;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

public interface RemoteQuery extends Remote {
    String generateSql() throws RemoteException;

    void setParameter(String name, Object value) throws RemoteException;

    void setParameter(int index, Object value) throws RemoteException;

    List<Object> getParameters() throws RemoteException;
}
