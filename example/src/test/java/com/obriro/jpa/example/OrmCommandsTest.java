/*
 * Creates a file-based H2 database and a project once, then runs every command through Example.run
 * as a command line would, with the JPA jar on the classpath and data source "db" bound to that
 * database. Before each test the project's state file is deleted, so every test starts with no
 * data source and picks one itself through the fix or facet commands. The database and the sources
 * are shared by all tests; the facet choice is not.
 */
package com.obriro.jpa.example;

import com.intellij.util.PathUtil;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The ORM jobs as a user runs them: a project on an H2 database with schema PUBLIC (orders, order_items) and
 * schema AUDIT (another orders); the data source and schema are chosen through the plug-in's dialogs.
 */
class OrmCommandsTest {
    @TempDir
    static Path temp;
    static Path dir;
    static String url;

    @BeforeAll
    static void createProject() throws Exception {
        // A file URL rather than an in-memory one, so the schema outlives the setup connection and
        // each command run can reopen it.
        url = "jdbc:h2:" + temp.resolve("shop");
        try (Connection connection = DriverManager.getConnection(url); Statement sql = connection.createStatement()) {
            // ORDERS exists here in PUBLIC and again in AUDIT; the ambiguity test and the schema
            // tests depend on both.
            sql.execute("create table public.orders(id bigint primary key, total decimal(10,2), customer_id bigint)");
            sql.execute("create table public.order_items(id bigint primary key, order_id bigint, qty int)");
            sql.execute("create schema audit");
            sql.execute("create table audit.orders(id bigint primary key)");
        }
        dir = temp.resolve("app");
        write("shop/Order.java", """
                package shop;
                import jakarta.persistence.*;
                @Entity @Table(name = "orders", schema = "public")
                @NamedEntityGraph(name = "g", attributeNodes = @NamedAttributeNode("items"))
                public class Order {
                    @Id private Long id;
                    @Column(name = "total") private java.math.BigDecimal total;
                    @Column(name = "nope") private Long other;
                    @OneToMany(mappedBy = "order") @JoinColumn(name = "order_id") private java.util.List<OrderItem> items;
                    @ManyToOne @JoinColumn(name = "customer_id") private Customer customer;
                }
                """);
        write("shop/OrderItem.java", "package shop;\n@jakarta.persistence.Entity @jakarta.persistence.Table(name = \"order_items\")\n"
                + "public class OrderItem { @jakarta.persistence.Id Long id; @jakarta.persistence.ManyToOne Order order; }\n");
        write("shop/Customer.java", "package shop;\n@jakarta.persistence.Entity public class Customer { @jakarta.persistence.Id Long id; }\n");
        // Audit names the table orders without a schema, so it matches both PUBLIC.ORDERS and
        // AUDIT.ORDERS.
        write("shop/Audit.java", "package shop;\n@jakarta.persistence.Entity @jakarta.persistence.Table(name = \"orders\")\n"
                + "public class Audit { @jakarta.persistence.Id Long id; }\n");
        write("shop/Missing.java", "package shop;\n@jakarta.persistence.Entity @jakarta.persistence.Table(name = \"no_such\")\n"
                + "public class Missing { @jakarta.persistence.Id Long id; }\n");
        // Only the unit "pu" is declared in persistence.xml, so "other" has nothing to resolve to.
        write("shop/Dao.java", "package shop;\nimport jakarta.persistence.*;\npublic class Dao {\n"
                + "    @PersistenceContext(unitName = \"pu\") EntityManager em;\n    @PersistenceContext(unitName = \"other\") EntityManager other;\n}\n");
        Path xml = dir.resolve("src/main/resources/META-INF/persistence.xml");
        Files.createDirectories(xml.getParent());
        Files.writeString(xml, "<persistence xmlns=\"https://jakarta.ee/xml/ns/persistence\" version=\"3.1\">\n  <persistence-unit name=\"pu\"/>\n</persistence>\n");
    }

    @BeforeEach
    void noFacet() throws Exception {
        // Deleting the state file resets any data source or schema that an earlier test chose
        // through the facet.
        Files.deleteIfExists(dir.resolve(".example/state.xml"));
    }

    @Test
    void referencesResolveAndCompleteOnceTheDataSourceIsAssigned() throws Exception {
        // Position 2:64 is traced on Missing's second line: the Entity annotation takes 27
        // characters plus a space, "@Jakarta.persistence.Table(" ends at 55, and after "name = "
        // and the opening quote, no_such starts at column 64. The dialog answer picks db.
        run("fix", "src/main/java/shop/Missing.java", "2:64", "Assign data source", "Select data source=db");
        // The asterisk marks the current choice, showing that the fix stored db as the facet's
        // data source.
        assertTrue(run("facet").startsWith("Select data source: [No datasource, *db]\n"));
        // Names resolve to H2's upper-case objects, with the owning schema or table in
        // parentheses.
        assertEquals("orders ->\n  Table ORDERS (PUBLIC)\n", run("resolve", "src/main/java/shop/Order.java", "3:25"));
        assertEquals("public ->\n  Namespace PUBLIC\n", run("resolve", "src/main/java/shop/Order.java", "3:44"));
        assertEquals("total ->\n  Column TOTAL (PUBLIC.ORDERS)\n", run("resolve", "src/main/java/shop/Order.java", "7:22"));
        // A one-to-many's join column lies in the target's table, a many-to-one's in the entity's own.
        assertEquals("order_id ->\n  Column ORDER_ID (PUBLIC.ORDER_ITEMS)\n", run("resolve", "src/main/java/shop/Order.java", "9:57"));
        assertEquals("customer_id ->\n  Column CUSTOMER_ID (PUBLIC.ORDERS)\n", run("resolve", "src/main/java/shop/Order.java", "10:37"));
        // mappedBy = "order" resolves to the field in OrderItem, and the graph node "items"
        // resolves to Order's own field.
        assertTrue(run("resolve", "src/main/java/shop/Order.java", "9:29").contains("Field order (OrderItem.java"));
        assertTrue(run("resolve", "src/main/java/shop/Order.java", "4:70").contains("Field items (Order.java"));

        // Completion at the table name lists PUBLIC's two tables; AUDIT.ORDERS is not offered.
        assertEquals("ORDERS  : PUBLIC\nORDER_ITEMS  : PUBLIC\n", run("complete", "src/main/java/shop/Order.java", "3:24"));
        // The columns of PUBLIC.ORDERS come with their SQL types, in the order the table was
        // created.
        assertEquals("ID (PUBLIC.ORDERS)  : BIGINT\nTOTAL (PUBLIC.ORDERS)  : DECIMAL(10,2)\nCUSTOMER_ID (PUBLIC.ORDERS)  : BIGINT\n",
                run("complete", "src/main/java/shop/Order.java", "7:21"));
    }

    @Test
    void unresolvedNamesAreErrorsWithADataSourceAndWarningsWithout() throws Exception {
        // With no data source, the unknown table is only a warning; after the facet picks db, the
        // same name is an error.
        assertEquals("2:64 WARNING Cannot resolve table 'no_such' [fixes: Assign data source]\n", run("inspect", "src/main/java/shop/Missing.java"));
        run("facet", "Select data source=db");
        assertEquals("2:64 ERROR Cannot resolve table 'no_such' [fixes: Assign data source]\n", run("inspect", "src/main/java/shop/Missing.java"));
        assertEquals("8:21 ERROR Cannot resolve column 'nope' [fixes: Assign data source]\n", run("inspect", "src/main/java/shop/Order.java"));
    }

    @Test
    void aTableInTwoSchemasIsAmbiguousUntilItsSchemaIsChosen() throws Exception {
        run("facet", "Select data source=db");
        // Audit's unqualified orders matches both schemas, so it is reported as a weak warning
        // with two fixes.
        assertEquals("2:64 WEAK_WARNING Ambiguous table \"orders\" [fixes: Choose element, Set schema]\n", run("inspect", "src/main/java/shop/Audit.java"));
        // After the fix chooses ORDERS (PUBLIC), the inspection is silent and the name resolves to
        // that table alone.
        run("fix", "src/main/java/shop/Audit.java", "2:64", "Choose element", "Choose Element=ORDERS (PUBLIC)");
        assertEquals("", run("inspect", "src/main/java/shop/Audit.java"));
        assertEquals("orders ->\n  Table ORDERS (PUBLIC)\n", run("resolve", "src/main/java/shop/Audit.java", "2:65"));
    }

    @Test
    void theFacetTabReloadsTheSchemasOfTheChosenDataSource() throws Exception {
        // With no answers the dialog keeps "No datasource", so the only schema option offered is
        // the one from the data source.
        assertEquals("Select data source: [*No datasource, db]\nSelect default schema: [*Schema from datasource]\n"
                + "OK: dataSourceId=null schema=null\n", run("facet"));
        // Once db is chosen, the schema list is filled from that database, offering AUDIT and
        // PUBLIC.
        assertEquals("Select data source: [No datasource, *db]\nSelect default schema: [Schema from datasource, *AUDIT, PUBLIC]\n"
                + "OK: dataSourceId=db schema=AUDIT\n", run("facet", "Select data source=db", "Select default schema=AUDIT"));
        // The facet's schema stands for a missing one; an entity's own schema wins.
        assertEquals("orders ->\n  Table ORDERS (AUDIT)\n", run("resolve", "src/main/java/shop/Audit.java", "2:65"));
        assertEquals("total ->\n  Column TOTAL (PUBLIC.ORDERS)\n", run("resolve", "src/main/java/shop/Order.java", "7:22"));
        // A schema the newly chosen data source lacks is not kept.
        assertEquals("Select data source: [*No datasource, db]\nSelect default schema: [*Schema from datasource]\n"
                + "OK: dataSourceId=null schema=null\n", run("facet", "Select data source=No datasource"));
    }

    @Test
    void persistenceUnitNamesResolveToPersistenceXml() throws Exception {
        // The position falls inside the "pu" literal of the first @PersistenceContext and resolves
        // to the unit's name attribute in persistence.xml.
        assertEquals("pu ->\n  Attribute name (persistence.xml:2:21)\n", run("resolve", "src/main/java/shop/Dao.java", "4:38"));
        // The " (unresolved)" suffix is removed before comparing, so the test only checks that no
        // target is listed.
        assertEquals("other ->\n", run("resolve", "src/main/java/shop/Dao.java", "5:38").replace(" (unresolved)", ""));
    }

    private static void write(String path, String text) throws Exception {
        Path file = dir.resolve("src/main/java").resolve(path);
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }

    /**
     * Unlike the run helpers in the other tests, this one ignores the exit code, so a test sees
     * failures only through the printed text. The stream is written and read as UTF-8.
     */
    private static String run(String... command) throws Exception {
        List<String> args = new ArrayList<>(List.of(dir.toString(), "--classpath", PathUtil.getJarPathForClass(jakarta.persistence.Entity.class),
                "--datasource", "db=" + url));
        args.addAll(List.of(command));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Example.run(args, new PrintStream(bytes, true, StandardCharsets.UTF_8));
        return bytes.toString(StandardCharsets.UTF_8);
    }
}
