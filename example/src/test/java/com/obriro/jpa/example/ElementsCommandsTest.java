/*
 * Builds a small project on disk with one annotated entity, a query file holding two statements,
 * and a state file that gives the module's JPA facet data source "db". It then creates the
 * matching table in an in-memory H2 database, runs the "elements" command through Example.run, and
 * compares the whole printed tree.
 */
package com.obriro.jpa.example;

import com.intellij.util.PathUtil;
import jakarta.persistence.Entity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The elements tool window: the entity linked to its table, the JPQL file with its statements in order. */
class ElementsCommandsTest {
    @Test
    void showsViews(@TempDir Path dir) throws Exception {
        write(dir.resolve("src/main/java/shop/Customer.java"), """
                package shop;
                @jakarta.persistence.Entity @jakarta.persistence.Table(name = "customer")
                public class Customer { @jakarta.persistence.Id Long id; }
                """);
        write(dir.resolve("src/main/resources/q.ql"), "select c from Customer c;\ndelete from Customer c where c.id = 1\n");
        // The module entry is named after the temp directory's last path element, filled in
        // through formatted(), so that it matches the project directory's name.
        write(dir.resolve(".example/state.xml"), """
                <project><module name="%s"><facet type="jpa" name="JPA">
                <configuration><option name="dataSourceId" value="db"/></configuration></facet></module></project>
                """.formatted(dir.getFileName()));
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after this setup connection
        // closes, so the table still exists when the command connects through the same URL.
        String url = "jdbc:h2:mem:elements;DB_CLOSE_DELAY=-1";
        try (Connection connection = DriverManager.getConnection(url)) {
            connection.createStatement().execute("create table customer(id bigint primary key)");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The JPA jar on the classpath lets the entity annotations resolve, and --datasource maps
        // the id "db", named in state.xml, to the H2 URL.
        List<String> args = List.of(dir.toString(), "--classpath", PathUtil.getJarPathForClass(Entity.class), "--datasource", "db=" + url, "elements");

        assertEquals(0, Example.run(args, new PrintStream(out, true)));
        // The table prints as CUSTOMER although the annotation says "customer", because H2 stores
        // unquoted identifiers in upper case.
        assertEquals("""
                Elements
                  jakarta.persistence.Entity
                    Customer -> table CUSTOMER
                      @jakarta.persistence.Table(name = "customer")
                  File/JPQL
                    q.ql
                      select c from Customer c
                      delete from Customer c where c.id = 1
                """, out.toString());
    }

    /**
     * Parent directories are created first, because the nested source paths do not exist in a
     * fresh temp directory.
     */
    private static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.writeString(file, text);
    }
}
