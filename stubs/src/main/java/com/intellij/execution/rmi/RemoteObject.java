/*
 * Stand-in for the IDE's com.intellij.execution.rmi.RemoteObject: the base of objects a child
 * process hands out over RMI.
 */
package com.intellij.execution.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;

public class RemoteObject implements Remote {
  private final List<Remote> myChildren = new ArrayList<>();

  /** Exports the child, keeps it referenced while this object lives, and returns its stub. */
  @SuppressWarnings("unchecked")
  public synchronized <T extends Remote> T export(T child) throws RemoteException {
    T stub = (T)UnicastRemoteObject.exportObject(child, 0);
    myChildren.add(child);
    return stub;
  }

  /**
   * The parent holds no classes but the JDK's and the API's: an exception whose cause chain holds
   * another class becomes a RuntimeException with the same text and stack.
   */
  public Throwable wrapException(Throwable ex) {
    boolean foreign = false;
    for (Throwable t = ex; t != null && !foreign; t = t.getCause()) {
      foreign = !t.getClass().getName().startsWith("java.");
    }
    if (!foreign) return ex;
    RuntimeException wrapped = new RuntimeException(ex.toString(), ex.getCause() == null ? null : wrapException(ex.getCause()));
    wrapped.setStackTrace(ex.getStackTrace());
    return wrapped;
  }
}
