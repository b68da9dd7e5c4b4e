/*
 * Runs the example command line end to end. Each test writes a throwaway project under the JUnit
 * temp directory: two entity classes and a query file with five statements. It then calls
 * Example.run with the folder, classpath or datasource options and a command word ("markers",
 * "sql" or "execute"), and compares the text it prints. The execute test also reads System.out, so
 * it redirects that stream for the length of the runs. typesParameters skips the command line: it
 * opens an ExampleProject itself and reads parameter types inside a read action. The Hibernate
 * tests need the build to supply classpath files through system properties.
 */
package com.obriro.jpa.example;

import com.intellij.openapi.application.ReadAction;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.PathUtil;
import com.obriro.jpa.ql.psi.JpqlStatement;
import com.obriro.jpa.util.JpqlUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** JPQL to SQL on a shop folder (Customer, Orders, a query file): run markers, SQL through Hibernate 6 and 5, execution on H2. */
class RemoteCommandsTest {
    /**
     * Resolved against each shop folder. shop() writes five statements here, so "markers" expects
     * exactly five lines.
     */
    private static final String QUERIES = "src/main/resources/queries.ql";

    /**
     * JUnit gives each test method a fresh directory, so the shop folders and the H2 database
     * never carry over between tests.
     */
    @TempDir
    Path temp;

    @Test
    void marksStatementsButNotSubqueries() throws Exception {
        Path dir = shop("jakarta");
        Files.writeString(dir.resolve("src/main/resources/short.hql"), "from Customer c where c.name = :n\n");
        // Only the jakarta.persistence API jar is on the classpath, with no Hibernate; markers are
        // still expected.
        List<String> jar = List.of("--classpath", PathUtil.getJarPathForClass(jakarta.persistence.Entity.class));
        assertEquals("1:1 Execute Query\n2:1 Execute Query\n3:1 Execute Query\n4:1 Execute Query\n5:1 Execute Query\n",
                run(dir, jar, "markers", QUERIES));
        assertEquals("1:1 Execute Query\n", run(dir, jar, "markers", "src/main/resources/short.hql"));
    }

    @Test
    void sqlThroughHibernate6() throws Exception {
        // "n=bob" binds :n, "ids=1,2,3" expands :ids into three placeholders and "1=10" binds ?1.
        // Together they give the parameter lists [bob, 1, 2, 3] and [10].
        String out = run(shop("jakarta"), hibernate("hibernate6"), "sql", QUERIES, "n=bob", "ids=1,2,3", "1=10");
        assertTrue(out.startsWith("""
                1:1 select c from Customer c where c.name = :n and c.id in (:ids)
                  select c1_0.id,c1_0.name from customer c1_0 where c1_0.name=? and c1_0.id in (?,?,?)
                  parameters [bob, 1, 2, 3]
                2:1 select o from Orders o where o.amount > ?1
                  select o1_0.id,o1_0.amount,o1_0.customer_id from orders o1_0 where o1_0.amount>?
                  parameters [10]
                """), out);
        // Only the head and the tail are checked, so the output for statements 3 and 4 may vary.
        // An unconvertible statement yields a "no SQL" line instead of aborting the run.
        assertTrue(out.endsWith("5:1 select x from Nope x\n  no SQL: the Hibernate process could not convert it\n"), out);
    }

    @Test
    void sqlThroughHibernate5() throws Exception {
        assertEquals("""
                        1:1 select c from Customer c where c.name = :n and c.id in (:ids)
                          select customer0_.id as id1_0_, customer0_.name as name2_0_ from customer customer0_ where customer0_.name=? and (customer0_.id in (? , ? , ?))
                          parameters [bob, 1, 2, 3]
                        """,
                run(shop("javax"), hibernate("hibernate5"), "sql", QUERIES, "1:1", "n=bob", "ids=1,2,3"));
    }

    @Test
    void executesOnTheDataSource() throws Exception {
        String url = "jdbc:h2:" + temp.resolve("db");
        try (Connection connection = DriverManager.getConnection(url)) {
            // H2 runs the semicolon-separated statements in one execute. Bob has ids 1, 3 and 4,
            // so filtering by ids 1,2,3 should leave rows 1 and 3.
            connection.createStatement().execute("""
                    create table customer (id bigint primary key, name varchar(50));
                    create table orders (id bigint primary key, amount int, customer_id bigint);
                    insert into customer values (1, 'bob'), (2, 'alice'), (3, 'bob'), (4, 'bob')""");
        }
        List<String> options = new ArrayList<>(hibernate("hibernate6"));
        // The datasource is given as a name=url pair.
        options.addAll(List.of("--datasource", "shop=" + url));
        Path dir = shop("jakarta");
        Files.writeString(dir.resolve("src/main/resources/short.hql"), "from Customer c where c.name = :n\n");
        PrintStream console = System.out;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        // Autoflush pushes rows into the buffer as soon as they are printed.
        System.setOut(new PrintStream(rows, true));
        try {
            run(dir, options, "execute", QUERIES, "1:1", "n=bob", "ids=1,2,3");
            run(dir, options, "execute", "src/main/resources/short.hql", "1:1", "n=bob");
        } finally {
            // Restored in finally so a failing run cannot leave System.out redirected for later
            // tests.
            System.setOut(console);
        }
        // The tail holds the parameter list, a header, rows 1 and 3, and then the report for
        // short.hql.
        assertTrue(rows.toString().endsWith("[bob, 1, 2, 3]\nID | NAME\n1 | bob\n3 | bob\nNo provider converts short.hql\n"), rows.toString());
    }

    /** The dialog's parameter types: from the other side of a comparison, arrays in IN lists but not in a subquery under IN. */
    @Test
    void typesParameters() throws Exception {
        Path dir = shop("jakarta");
        // Overwrites the default query file with parameters on the left of comparisons and inside
        // IN lists.
        Files.writeString(dir.resolve(QUERIES), """
                select c from Customer c where :n = c.name and c.id in :ids and c.id in (?3, 4);
                select o from Orders o where ?1 < o.amount and o.customer in (select c from Customer c where c.name = ?2)
                """);
        ExampleProject project = ExampleProject.open(dir, List.of(Path.of(PathUtil.getJarPathForClass(jakarta.persistence.Entity.class))), Map.of());
        try {
            PsiFile file = EditorCommands.file(project, QUERIES);
            // Reading PSI needs a read action.
            List<Map<String, Class<?>>> types = ReadAction.compute(() -> {
                List<Map<String, Class<?>>> all = new ArrayList<>();
                for (JpqlStatement statement : PsiTreeUtil.getChildrenOfTypeAsList(file, JpqlStatement.class)) {
                    Map<String, Class<?>> parameters = new LinkedHashMap<>();
                    // Only the first component of each map value is kept as the expected Class.
                    JpqlUtil.INSTANCE.getParameterMap(statement).forEach((name, type) -> parameters.put(name, type.getFirst()));
                    all.add(parameters);
                }
                return all;
            });
            // Map equality ignores the LinkedHashMap order. :ids and ?3 sit in IN lists, so they
            // become Long[]. ?2 sits in a subquery's comparison, so it stays a scalar String.
            assertEquals(List.of(Map.of(":n", String.class, ":ids", Long[].class, "?3", Long[].class),
                    Map.of("?1", Long.class, "?2", String.class)), types);
        } finally {
            // Closed in finally even when the assertion fails.
            project.close();
        }
    }

    /** A shop folder with Customer and Orders entities (javax or jakarta) and a query file. */
    private Path shop(String persistence) throws Exception {
        // The folder name includes the persistence package, so a javax shop and a jakarta shop can
        // coexist in one temp directory.
        Path dir = Files.createDirectories(temp.resolve(persistence + "-shop"));
        Path sources = Files.createDirectories(dir.resolve("src/main/java/shop"));
        // formatted() puts "javax" or "jakarta" in place of %s in the import.
        Files.writeString(sources.resolve("Customer.java"), """
                package shop;
                import %s.persistence.*;
                @Entity @Table(name = "customer")
                public class Customer { @Id Long id; String name; @OneToMany(mappedBy = "customer") java.util.List<Orders> orders; }
                """.formatted(persistence));
        Files.writeString(sources.resolve("Orders.java"), """
                package shop;
                import %s.persistence.*;
                @Entity @Table(name = "orders")
                public class Orders { @Id Long id; int amount; @ManyToOne Customer customer; }
                """.formatted(persistence));
        Files.createDirectories(dir.resolve(QUERIES).getParent());
        // Statements are separated by semicolons and each starts a new line, so markers fall at
        // column 1. The last statement has no trailing semicolon.
        Files.writeString(dir.resolve(QUERIES), """
                select c from Customer c where c.name = :n and c.id in (:ids);
                select o from Orders o where o.amount > ?1;
                update Customer c set c.name = :n where c.id = :id;
                delete from Orders o where o.customer in (select c from Customer c where c.name = :n);
                select x from Nope x
                """);
        return dir;
    }

    /** --classpath with a Hibernate, its JPA API and their dependencies, as the build lists them for 002 or 003. */
    private static List<String> hibernate(String version) throws Exception {
        // The system property "<version>.classpath" names a file whose trimmed content is the
        // whole classpath string. If the property is unset, Path.of(null) throws and the test
        // fails.
        return List.of("--classpath", Files.readString(Path.of(System.getProperty(version + ".classpath"))).trim());
    }

    private static String run(Path dir, List<String> options, String... command) throws Exception {
        // Argument order is the folder first, then the options, then the command and its
        // arguments.
        List<String> args = new ArrayList<>(List.of(dir.toString()));
        args.addAll(options);
        args.addAll(List.of(command));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only what Example.run prints to this stream is returned. Output sent to System.out is
        // not captured here.
        Example.run(args, new PrintStream(out, true));
        return out.toString();
    }
}
