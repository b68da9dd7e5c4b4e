/*
 * Stand-in for the IDE's com.intellij.execution.rmi.RemoteServer: the entry of a child process that
 * publishes one remote object over RMI on this machine and tells its parent where to find it.
 */
package com.intellij.execution.rmi;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteServer {
  private static Remote ourRemote;

  /**
   * Binds the root object in a new registry on a free port, prints {@code Port/ID:<port>/<name>}
   * and serves until standard input closes, which is when the parent lets go of the process.
   */
  protected static void start(Remote remote) throws Exception {
    if (System.getProperty("java.rmi.server.hostname") == null) {
      System.setProperty("java.rmi.server.hostname", InetAddress.getLoopbackAddress().getHostAddress());
    }
    Registry registry;
    int port;
    while (true) {
      try (ServerSocket socket = new ServerSocket(0)) {
        port = socket.getLocalPort();
      }
      try {
        registry = LocateRegistry.createRegistry(port);
        break;
      }
      catch (ExportException e) {
        // the port was taken in between: take another
      }
    }
    ourRemote = remote;
    Remote stub = UnicastRemoteObject.exportObject(remote, 0);
    String name = remote.getClass().getSimpleName() + Integer.toHexString(System.identityHashCode(remote));
    registry.bind(name, stub);
    System.out.println("Port/ID:" + port + "/" + name);
    System.out.flush();
    while (System.in.read() >= 0) {
      // serve until the parent closes our input
    }
    System.exit(0);
  }
}
