/*
 * Starts the Hibernate 5 remote server in a child JVM that uses the test's own classpath, then
 * reads the port and registry name the server prints. It drives the server over RMI: it opens a
 * session and an entity manager, creates queries, sets named and positional parameters, and checks
 * the generated SQL and the values bound to it. It also checks that an unmapped entity fails with
 * the server's message. The child is destroyed in the finally block whatever the outcome.
 */
package com.obriro.jpa.remote.hibernate5;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obriro.jpa.remote.api.RemoteEntityManager;
import com.obriro.jpa.remote.api.RemoteEntityManagerFactory;
import com.obriro.jpa.remote.api.RemotePersistence;
import com.obriro.jpa.remote.api.RemoteQuery;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.rmi.registry.LocateRegistry;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import org.junit.jupiter.api.Test;

class JakartaH5RemoteServerTest {

  @Test
  void convertsJpqlToSqlOverRmi() throws Exception {
    // Runs the server as a separate process with the same JVM and classpath. stderr is discarded,
    // so the child cannot block on a full error pipe.
    Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"), JakartaH5RemoteServer.class.getName())
        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    try {
      BufferedReader out = new BufferedReader(new InputStreamReader(child.getInputStream()));
      // Skips startup output until the line that starts with Port/ID:. readLine blocks until the
      // server prints more.
      String line = out.readLine();
      while (!line.startsWith("Port/ID:")) line = out.readLine();
      // The marker line has the form Port/ID:PORT/NAME; for example, Port/ID:40123/x gives port
      // 40123 and the registry name x.
      String[] portAndName = line.substring("Port/ID:".length()).split("/");
      // Connects to the RMI registry on the loopback address at that port and looks up the
      // exported RemotePersistence by name.
      RemotePersistence persistence = (RemotePersistence) LocateRegistry
          .getRegistry(InetAddress.getLoopbackAddress().getHostAddress(), Integer.parseInt(portAndName[0]))
          .lookup(portAndName[1]);
      RemoteEntityManagerFactory session = persistence.createSession("default");
      // A repeated call hands out the same factory, with no second connection pool.
      assertEquals(session, persistence.createSession("default"));
      RemoteEntityManager manager = session.createEntityManager();

      RemoteQuery query = manager.createQuery("select c from Customer c where c.name = :n and c.id in (:ids)");
      query.setParameter("n", "bob");
      query.setParameter("ids", List.of(1L, 2L, 3L));
      String sql = query.generateSql();
      // The expected SQL writes the IN list as (? , ? , ?) with spaces, wraps the whole IN
      // comparison in parentheses, and uses a generated word as the alias, hence the \w+ patterns.
      assertTrue(sql.matches("select .* from Customer \\w+ where \\w+\\.name=\\? and \\(\\w+\\.id in \\(\\? , \\? , \\?\\)\\)"), sql);
      // Parameters come back in placeholder order, with the ids list expanded into one value per
      // placeholder.
      assertEquals(List.of("bob", 1L, 2L, 3L), query.getParameters());

      // The plug-in hands every number as a Long; amount is an int. A positional IN list keeps all its values.
      query = manager.createQuery("select o from Orders o where o.amount > :min");
      query.setParameter("min", 300L);
      // The Long 300 comes back as the int 300, the type of the amount field.
      assertEquals(List.of(300), query.getParameters());
      query = manager.createQuery("select o from Orders o where o.amount > ?1 and o.customer.id in ?2");
      query.setParameter(1, 300L);
      query.setParameter(2, List.of(1L, 3L));
      // Two placeholders for the two listed ids show that the positional list was expanded like
      // the named one.
      assertTrue(query.generateSql().endsWith("in (? , ?))"), query.generateSql());
      // The expected order follows the placeholders: first the converted amount, then each id as a
      // Long.
      assertEquals(List.of(300, 1L, 3L), query.getParameters());

      // The plug-in hands every date as a LocalDateTime; placed is a LocalDate.
      query = manager.createQuery("select o from Orders o where o.placed > :since");
      query.setParameter("since", LocalDateTime.of(2021, 6, 1, 0, 0));
      query.generateSql();
      // The midnight LocalDateTime comes back as a LocalDate holding only its date part, which
      // matches the type of placed.
      assertEquals(List.of(LocalDate.of(2021, 6, 1)), query.getParameters());

      // An unmapped entity name already fails at createQuery, and the server's message reaches the
      // client inside the RuntimeException.
      RuntimeException e = assertThrows(RuntimeException.class, () -> manager.createQuery("select x from Nope x"));
      assertTrue(e.getMessage().contains("Nope is not mapped"), e.getMessage());
    } finally {
      // Stops the server JVM so that no process outlives the test, even when an assertion fails.
      child.destroy();
    }
  }
}
