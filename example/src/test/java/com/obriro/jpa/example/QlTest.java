/*
 * Opens one project that holds the Employee and Department entities and two query files, one .ql
 * and one .hql, and keeps it open for the whole class. Command tests write more query files into
 * that same project through write, call Example.COMMANDS by name, and check the printed lines.
 * Parser tests build in-memory files with PsiFileFactory and walk their PSI tree. Positions are
 * 1-based line:column.
 */
package com.obriro.jpa.example;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.PathUtil;
import com.obriro.jpa.ql.JpqlLanguage;
import com.obriro.jpa.ql.psi.JpqlExpression;
import com.obriro.jpa.ql.psi.JpqlLiteral;
import com.obriro.jpa.ql.psi.JpqlReferenceExpression;
import com.obriro.jpa.ql.psi.JpqlSelectClause;
import com.obriro.jpa.ql.psi.JpqlStatement;
import com.obriro.jpa.ql.psi.JpqlWhereClause;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** JPQL/HQL files through the example's commands, the parser's precedence and the expression types the JpqlCondition inspection compares. */
class QlTest {
    /**
     * The highlight, resolve and usages tests expect columns inside Q, so any edit to this query
     * shifts what they must assert.
     */
    static final String Q = "select e.name from Employee e where e.salary > 1000 and e.dept.name like 'A%' order by e.name desc nulls last\n";
    /**
     * The usages test computes the column of "name;" from this third line, so the field can move
     * without that test being edited.
     */
    static final String EMPLOYEE = "package acme;\nimport jakarta.persistence.*;\n"
            + "@Entity public class Employee { @Id Long id; private String name; int salary; boolean active; java.time.LocalDate hired; @ManyToOne Department dept; }\n";
    @TempDir
    static Path temp;
    static ExampleProject project;

    @BeforeAll
    static void open() throws Exception {
        Path dir = temp.resolve("emp");
        write(dir, "src/main/java/acme/Employee.java", EMPLOYEE);
        write(dir, "src/main/java/acme/Department.java", "package acme;\n@jakarta.persistence.Entity public class Department { @jakarta.persistence.Id Long id; String name; }\n");
        write(dir, "src/main/resources/q.ql", Q);
        write(dir, "src/main/resources/h.hql", "from Employee e where e.name = 'x'\n");
        project = ExampleProject.open(dir, List.of(Path.of(PathUtil.getJarPathForClass(jakarta.persistence.Entity.class))), Map.of());
    }

    @AfterAll
    static void close() throws Exception {
        project.close();
    }

    @Test
    void highlight() throws Exception {
        String q = run("highlight", "src/main/resources/q.ql");
        // Columns traced through Q: "select " fills columns 1 to 7, so e is at 8 and its name at
        // 10; in e.dept.name, dept starts at 59 and name at 64.
        for (String line : List.of("1:1 token SELECT 'select' QL_KEYWORD", "1:8 token IDENTIFIER 'e' QL_IDENTIFIER", "1:9 token . '.' QL_DOT",
                "1:10 annotation INFORMATION 'name' QL_ATTRIBUTE", "1:48 token NUMBER '1000' QL_NUMBER", "1:74 token STRING ''A%'' QL_STRING",
                "1:64 annotation INFORMATION 'name' QL_ATTRIBUTE")) {
            assertTrue(q.contains(line + "\n"), line);
        }
        assertFalse(q.contains("error"));
        // Column 14 is just past the trailing "from", where the entity name is missing.
        assertTrue(run("highlight", write("e.ql", "select e from\n")).contains("1:14 error "));
        // In a .ql file, two statements separated by ';' parse without error.
        assertFalse(run("highlight", write("two.ql", "select e from Employee e; delete from Employee e where e.id = 1\n")).contains("error"));
        // The select-less query is HQL only.
        assertTrue(run("highlight", write("h.ql", "from Employee e\n")).contains("error"));
        String hql = run("highlight", "src/main/resources/h.hql");
        assertTrue(hql.startsWith("src/main/resources/h.hql: HQL\n") && !hql.contains("error"), hql);
        // UNION is a keyword: it gets the keyword colour.
        assertTrue(run("highlight", write("u.ql", "select e from Employee e union select e from Employee e\n")).contains("token UNION 'union' QL_KEYWORD"));
        // After ';' HQL's select-less statement parses (its attribute is coloured); a misspelt one is an error.
        String two = run("highlight", write("two.hql", "select e from Employee e;\nfrom Employee k where k.salary > 1\n"));
        assertTrue(two.contains("2:25 annotation INFORMATION 'salary' QL_ATTRIBUTE") && !two.contains("error"), two);
        assertTrue(run("highlight", write("form.hql", "select e from Employee e;\nform Employee k\n")).contains("2:1 error "));
        // An unclosed string ends with its line: an error, and the next line's statement parses.
        String unclosed = run("highlight", write("s.ql", "select e from Employee e where e.name = 'x;\nselect k.name from Employee k\n"));
        assertTrue(unclosed.contains("1:40 error ") && unclosed.contains("2:10 annotation INFORMATION 'name' QL_ATTRIBUTE"), unclosed);
        // A keyword after ':' is the parameter's name.
        assertFalse(run("highlight", write("p.ql", "select e from Employee e where e.salary between :from and :to or e.name = :key\n")).contains("error"));
    }

    @Test
    void complete() throws Exception {
        // Column 12 is the caret just after the partial keyword in "select e fr", which is 11
        // characters long.
        assertTrue(lines(run("complete", write("c1.ql", "select e fr\n"), "1:12")).contains("from  (bold)"));
        // Column 10 sits right after "e.", so Employee's attributes are offered with their types.
        List<String> attributes = lines(run("complete", write("c2.ql", "select e. from Employee e\n"), "1:10"));
        assertTrue(attributes.containsAll(List.of("name  : String  (bold)", "salary  : int  (bold)", "dept  : Department  (bold)")), attributes.toString());
        // Only the entity Employee matches the prefix "Emp".
        assertEquals(List.of("Employee  : Employee  (bold)"), lines(run("complete", write("c3.ql", "select e from Emp\n"), "1:18")));
        // HQL is re-parsed as HQL: its select-less query still gets keywords.
        assertTrue(lines(run("complete", write("c4.hql", "from Employee e wh\n"), "1:19")).contains("where  (bold)"));
        // The statement keywords at a statement's start: after ';' and in an empty file.
        assertEquals(List.of("update  (bold)"), lines(run("complete", write("c5.ql", "select e from Employee e; up\n"), "1:29")));
        // from is among the statement starts here because the file is .hql.
        assertTrue(lines(run("complete", write("c6.hql", ""), "1:1")).containsAll(List.of("select  (bold)", "update  (bold)", "delete  (bold)", "from  (bold)")));
    }

    @Test
    void resolve() throws Exception {
        // "Employee" at 1:20 resolves to the class, and the alias use at 1:8 resolves to its
        // declaration at 1:29.
        assertEquals("Employee ->\n  Class Employee (Employee.java:3:22)\n", run("resolve", "src/main/resources/q.ql", "1:20"));
        assertEquals("e ->\n  JpqlAliasDeclaration e (q.ql:1:29)\n", run("resolve", "src/main/resources/q.ql", "1:8"));
        // 1:59 is dept in e.dept.name, and 1:64 is the name after it, which resolves in Department
        // rather than Employee.
        assertTrue(run("resolve", "src/main/resources/q.ql", "1:59").contains("  Field dept (Employee.java:3:"));
        assertTrue(run("resolve", "src/main/resources/q.ql", "1:64").contains("  Field name (Department.java:2:"));
    }

    @Test
    void usages() throws Exception {
        // 1:29 is the alias declaration. Each usage line is cut at its two-space preview of the
        // statement, leaving only the path and position for comparison.
        List<String> alias = lines(run("usages", "src/main/resources/q.ql", "1:29"));
        assertEquals(List.of("Usages of Alias e:", "src/main/resources/q.ql:1:8", "src/main/resources/q.ql:1:37", "src/main/resources/q.ql:1:57",
                "src/main/resources/q.ql:1:88"), alias.stream().map(line -> line.replaceAll("  select.*", "").trim()).toList());
        // The private field's own scope is its class: the enlarger adds the query files, .ql and .hql.
        String name = run("usages", "src/main/java/acme/Employee.java", "3:" + (EMPLOYEE.split("\n")[2].indexOf("name;") + 1));
        assertTrue(name.startsWith("Usages of Field name (Employee.java:3:"), name);
        // 1:10 is the select list's e.name, 1:90 is the e.name after "order by", and the .hql
        // file's use is at 1:25.
        for (String at : List.of("q.ql:1:10", "q.ql:1:90", "h.hql:1:25")) assertTrue(name.contains("src/main/resources/" + at + "  "), at);
    }

    @Test
    void inspect() throws Exception {
        // Seven statements on seven lines, every line after the first starting with ';', so the
        // line number of each expected problem names its statement.
        String file = write("bad.ql", "select e from Employee e where e.id = 'abc'\n;select e from Employee e where e.name like 5\n"
                + ";select e from Employee e where e.id in ('a', 2)\n;select e from Employee e where e.salary between 1 and 'z'\n"
                + ";select e from Employee e where e.id in (select d.name from Department d)\n;select e from Employee e where e.name = :n\n"
                + ";select e from Employee e where e.hired between e.hired and current_date and e.hired > current_date\n");
        // In statement 3, only the 'a' in the IN list is reported. Statement 6 gets a warning for
        // the parameter :n, and statement 7, which compares dates with dates, gives nothing.
        assertEquals("1:39 ERROR Type must be Numeric\n2:45 ERROR Type must be String\n3:42 ERROR Type must be Numeric\n4:56 ERROR Type must be Numeric\n"
                + "5:49 ERROR Type must be Numeric\n6:42 WARNING Unable to resolve the type\n", run("inspect", file));
        // The shared query Q inspects without problems.
        assertEquals("", run("inspect", "src/main/resources/q.ql"));
    }

    @Test
    void precedence() {
        // and binds tighter than or, and not applies to a single comparison.
        assertEquals("Or(BooleanComparison(e.active, true), And(Comparison(e.id, 1), Not(BooleanComparison(e.active, false))))",
                where("e.active = true or e.id = 1 and not e.active = false"));
        // * binds over +, + groups from the left, and unary minus and brackets each get their own
        // node.
        assertEquals("Comparison(Plus(Plus(e.salary, Multiple(2, e.id)), 1), Multiple(UnaryArithmetic(e.salary), BracketArithmetic(Plus(1, 2))))",
                where("e.salary + 2 * e.id + 1 > -e.salary * (1 + 2)"));
        assertEquals("And(Between(e.salary, 1, 2), Like(e.name, 'a'))", where("e.salary between 1 and 2 and e.name like 'a'"));
        assertEquals("Or(In(e.id), NullComparison(e.name))", where("e.id in (1, 2) or e.name is not null"));
    }

    @Test
    void types() {
        // Each expression is placed alone in a select list, so its type is read off the first
        // select expression.
        String types = String.join(", ", Arrays.stream(new String[]{"'x'", "1.5", "true", "e.name", "e.salary", "e.id", "e.active", "e.dept",
                "(e.salary + 1)", "-e.salary", "e.salary / 2", "upper(e.name)", "length(e.name)", "nullif(e.name, 'x')", "e.nothing", "e.hired", "current_date"})
                .map(expression -> select(expression).getType().toString()).toList());
        // e.dept types as the entity's qualified class and the unknown e.nothing as Unknown.
        // length() is Numeric, while upper() and nullif() are String.
        assertEquals("String, Numeric, Boolean, String, Numeric, Numeric, Boolean, acme.Department, Numeric, Numeric, Numeric, String, Numeric, String, "
                + "Unknown, DateTime, DateTime", types);
    }

    /** The where clause's condition as Kind(operands...), names and literals as their text. */
    private static String where(String condition) {
        PsiFile file = parse("select e from Employee e where " + condition);
        // The where clause holds one expression, the whole condition, which is passed to shape.
        return shape(PsiTreeUtil.findChildOfType(file, JpqlWhereClause.class).getExpression());
    }

    private static String shape(PsiElement element) {
        // References such as e.id, and any element with no expression child, print as their text.
        // This is where the recursion stops.
        if (element instanceof JpqlReferenceExpression || PsiTreeUtil.getChildOfType(element, JpqlExpression.class) == null) return element.getText();
        List<String> operands = new ArrayList<>();
        for (PsiElement child : element.getChildren()) {
            // Literals are unwrapped to their inner expression so that they print as text;
            // children that are neither expressions nor literals, such as keywords, are skipped.
            if (child instanceof JpqlExpression || child instanceof JpqlLiteral) operands.add(shape(child instanceof JpqlLiteral literal ? literal.getExpression() : child));
        }
        // The kind is the PSI class's simple name without the leading Jpql and the trailing Impl
        // or ExpressionImpl; for example, JpqlPlusExpressionImpl would print as Plus.
        return element.getClass().getSimpleName().replaceAll("^Jpql|(Expression)?Impl$", "") + "(" + String.join(", ", operands) + ")";
    }

    private static JpqlExpression select(String expression) {
        PsiFile file = parse("select " + expression + " from Employee e");
        return PsiTreeUtil.findChildOfType(file, JpqlSelectClause.class).getExpressionList().getFirst();
    }

    /** A query file in the project, so its names resolve against the entities. */
    private static PsiFile parse(String text) {
        // The file is named t.ql and created in the JPQL language without touching the disk.
        // Asserting a single statement makes any mis-parse that splits the text fail here rather
        // than inside shape.
        PsiFile file = PsiFileFactory.getInstance(project.getProject()).createFileFromText("t.ql", JpqlLanguage.INSTANCE, text);
        assertEquals(1, PsiTreeUtil.getChildrenOfTypeAsList(file, JpqlStatement.class).size());
        return file;
    }

    private static String run(String command, String... args) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Looks the command up by its name and requires exit code 0.
        assertEquals(0, Example.COMMANDS.get(command).run(project, List.of(args), new PrintStream(bytes, true)));
        return bytes.toString();
    }

    private static List<String> lines(String output) {
        // An empty output gives a list holding one empty string, because String.split returns the
        // whole input when there is nothing to split.
        return List.of(output.split("\n"));
    }

    /** Writes a query file into the opened project's resources; gives its path for the commands. */
    private static String write(String name, String text) throws Exception {
        // Always writes into temp/emp, the directory open() opened, so the new file is part of the
        // project the commands run on.
        write(temp.resolve("emp"), "src/main/resources/" + name, text);
        return "src/main/resources/" + name;
    }

    private static void write(Path dir, String path, String text) throws Exception {
        // Missing parent directories are created first, so nested resource paths can be written
        // into a fresh directory.
        Files.createDirectories(dir.resolve(path).getParent());
        Files.writeString(dir.resolve(path), text);
    }
}
