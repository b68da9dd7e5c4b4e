package com.obriro.jpa.example;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.PathUtil;
import com.obriro.jpa.api.model.attribute.Attribute;
import com.obriro.jpa.api.model.attribute.RelationAttribute;
import com.obriro.jpa.model.EntityImpl;
import com.obriro.jpa.model.EntityModelHelper;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The JPA model's jobs through the example: each inspection with its fixes, the implicit usages, and the rules they rest on. */
class JpaModelTest {
    /**
     * Path of the jar that contains jakarta.persistence.Entity, passed to the project as its only
     * library.
     */
    private static final Path JPA_JAR = Path.of(PathUtil.getJarPathForClass(jakarta.persistence.Entity.class));
    @TempDir
    static Path dir;
    /**
     * Opened in open() and closed in close(). Fixes change the sources in this shared project, and
     * missingId relies on that: its final inspect sees the fixed NoId.
     */
    private static ExampleProject project;

    @BeforeAll
    static void open() throws Exception {
        write("NoId", "@Entity public class NoId { private String name; }");
        write("Base", "@MappedSuperclass public class Base { @Id Long id; }");
        write("Sub", "@Entity public class Sub extends Base { String name; }");
        write("Final", "@Entity public final class Final { @Id Long id; }");
        write("Args", "@Entity public class Args { @Id Long id; public Args(int x) {} }");
        write("Outer", "public class Outer { @Entity public static class In { @Id Long id; } }");
        // Callbacks' chk breaks three callback rules at once: it returns a value, it is final, and
        // it takes an argument. listenersSpecification expects each of these as a separate error.
        write("Callbacks", "@Entity @EntityListeners(Listener.class) public class Callbacks { @Id Long id;\n"
                + "@PrePersist public final String chk(String s) { return s; } }");
        // The listener has only a private constructor and a static callback with no parameters;
        // listenersSpecification fixes both without inspecting it first.
        write("Listener", "class Listener { private Listener() {} @PostLoad static void ld() {} }");
        write("Car", "@Entity public class Car { @Id public Long id; }");
        write("Person", "@Entity public class Person { private Long id; @Id Long getId() { return id; } }");
        write("Types", "@Entity public class Types { @Id Long id; @OneToMany List<String> t; @ManyToOne List<Item> i;\n"
                + "@ElementCollection String s; @Id Map<String, String> m; }");
        // The graph names the missing attribute "nme" and the missing subgraph "zz", while "note",
        // "items" and subgraph "ig" resolve, so exactly two errors are expected.
        write("Graph", "@Entity @NamedEntityGraph(name = \"g\", attributeNodes = {@NamedAttributeNode(\"note\"), @NamedAttributeNode(\"nme\"),\n"
                + "@NamedAttributeNode(value = \"items\", subgraph = \"ig\"), @NamedAttributeNode(value = \"items\", subgraph = \"zz\")},\n"
                + "subgraphs = @NamedSubgraph(name = \"ig\", attributeNodes = @NamedAttributeNode(\"price\")))\n"
                + "public class Graph { @Id Long id; String note; @OneToMany List<Item> items; }");
        write("Item", "@Entity public class Item { @Id Long id; @ManyToOne Order order; java.math.BigDecimal price; }");
        // Order mixes transient, static and unannotated fields, so that defaultAttributes can pin
        // down which members count as attributes.
        write("Order", "@Entity public class Order { @Id Long id; String note; @OneToMany(mappedBy = \"order\") List<Item> items;\n"
                + "transient String tmp; public transient String shown; static String constant; Object other; }");
        write("P", "@Entity public class P { @Id private Long id; private String n; protected P() {} }");
        write("Dao", "public class Dao { @PersistenceContext private EntityManager em; }");
        write("Plain", "public class Plain { private String n; protected Plain() {} }");
        write("Good", "@Entity @EntityListeners(Audit.class) public class Good { @Id @GeneratedValue private Long id; @Version private int version;\n"
                + "private String name; @Embedded private Address address; @ElementCollection private Set<String> tags;\n"
                + "@ManyToOne(fetch = FetchType.LAZY) private Item item; @PrePersist void check() {} }");
        write("Address", "@Embeddable public class Address { private String street; }");
        write("Audit", "public class Audit { @PostLoad public void loaded(Object entity) {} }");
        // This tail closes the class body, so Fa, Pa and Pb each end with a getName that has no
        // matching setter.
        String getter = " public String getName() { return name; } }";
        write("Fa", "@Entity public class Fa { @Id Long id; String name;" + getter);
        // Pa declares property access explicitly, so its getter becomes persistent and needs a
        // setter, while Fa, with the same members, stays on field access.
        write("Pa", "@Entity @Access(AccessType.PROPERTY) public class Pa { @Id Long id; String name;" + getter);
        // The Size annotation is declared in the project's own sources, so Pb can put a non-JPA
        // annotation on a field without the jar that would normally provide it.
        Files.writeString(dir.resolve("src/Size.java"), "package jakarta.validation; public @interface Size {}\n");
        // Pb's only JPA annotation on a member is @Id on a getter, which makes its access type
        // property; the @Size on the field does not decide it.
        write("Pb", "@Entity public class Pb { @jakarta.validation.Size String name; @Id public Long getId() { return 0L; }"
                + " public void setId(Long id) {}" + getter);
        // Rel covers targetEntity on a raw List and on an Object field, a Map whose value type is
        // the target, and a many-to-one pointing at an embeddable.
        write("Rel", "@Entity public class Rel { @Id Long id; @OneToMany(targetEntity = Item.class) List raw; @OneToMany Map<String, Item> byKey;\n"
                + "@ManyToOne(targetEntity = Item.class) Object any; @ManyToOne Address address; }");
        project = ExampleProject.open(dir, List.of(JPA_JAR), Map.of());
    }

    @AfterAll
    static void close() throws Exception {
        project.close();
    }

    private static void write(String name, String body) throws IOException {
        Path file = dir.resolve("src/shop/" + name + ".java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "package shop;\nimport jakarta.persistence.*;\nimport java.util.*;\n" + body + "\n");
    }

    /**
     * Fails the test on any nonzero exit code before returning the captured text.
     */
    private static String run(Example.Command command, String... args) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(0, command.run(project, List.of(args), new PrintStream(out, true)));
        return out.toString();
    }

    private static String inspect(String name) throws Exception {
        return run(EditorCommands::inspect, "src/shop/" + name + ".java");
    }

    /**
     * Puts the source path in front of the caller's arguments, which come in the order position,
     * fix name, then any option=value answers.
     */
    private static String fix(String name, String... args) throws Exception {
        String[] all = new String[args.length + 1];
        all[0] = "src/shop/" + name + ".java";
        System.arraycopy(args, 0, all, 1, args.length);
        return run(EditorCommands::fix, all);
    }

    @Test
    void missingId() throws Exception {
        assertEquals("4:22 ERROR Entity 'NoId' has no identifier [fixes: Add identifier]\n", inspect("NoId"));
        // Sub inherits its @Id from the mapped superclass Base, so it needs no identifier of its
        // own.
        assertEquals("", inspect("Sub"));
        // Generated=true answers the fix's option. The result carries @GeneratedValue and a
        // setter, and the empty inspect that follows shows the change was kept in the project.
        String fixed = fix("NoId", "4:22", "Add identifier", "Generated=true");
        assertTrue(fixed.contains("@Id @GeneratedValue private Long id;"), fixed);
        assertTrue(fixed.contains("public void setId(Long id) {"), fixed);
        assertEquals("", inspect("NoId"));
    }

    @Test
    void entitySpecification() throws Exception {
        assertEquals("4:28 ERROR Entity 'Final' should not be final [fixes: Remove 'final' modifier]\n", inspect("Final"));
        assertEquals("4:22 ERROR Class 'Args' should have a constructor without arguments [fixes: Add constructor 'Args()']\n", inspect("Args"));
        // No fix is offered for a nested entity, so this message has no "[fixes: ...]" suffix.
        assertEquals("4:50 ERROR Entity 'In' should be a top-level class\n", inspect("Outer"));
        assertTrue(fix("Final", "4:28", "Remove 'final' modifier").contains("@Entity public class Final {"));
        assertTrue(fix("Args", "4:22", "Add constructor 'Args()'").contains("public Args() {}"));
    }

    @Test
    void listenersSpecification() throws Exception {
        assertEquals("""
                5:26 ERROR Callback method 'chk' should return void [fixes: Make method 'void']
                5:33 ERROR Callback method 'chk' should not be final or static [fixes: Remove 'final' modifier]
                5:36 ERROR Callback method 'chk' of an entity should have no arguments [fixes: Change parameters of 'chk' to ()]
                """, inspect("Callbacks"));
        // Making chk void also rewrites its return statement to a bare return.
        assertTrue(fix("Callbacks", "5:26", "Make method 'void'").contains("public final void chk(String s) { return; }"));
        assertTrue(fix("Listener", "4:7", "Make 'Listener' public").contains("public Listener() {}"));
        assertTrue(fix("Listener", "4:64", "Change parameters of 'ld' to (Object object)").contains("static void ld(Object object) {}"));
    }

    @Test
    void attributeSignature() throws Exception {
        // Car is on field access through its annotated field, and that persistent field is public.
        assertEquals("4:44 ERROR Persistent field should not be public\n", inspect("Car"));
        // Both errors point at the annotated getter getId, so they share one position.
        assertEquals("""
                4:57 ERROR Persistent property getter should be public or protected
                4:57 ERROR Persistent property has no setter 'setId'
                """, inspect("Person"));
    }

    @Test
    void attributeType() throws Exception {
        assertEquals("""
                4:54 ERROR Target of @OneToMany should be an entity
                4:81 ERROR Attribute of @ManyToOne should not be a collection
                5:20 ERROR Attribute of @ElementCollection should be a collection
                5:34 ERROR Attribute of @Id should not be a map
                """, inspect("Types"));
    }

    @Test
    void entityGraph() throws Exception {
        assertEquals("""
                4:107 ERROR Cannot resolve attribute 'nme'
                5:105 ERROR Cannot resolve subgraph 'zz'
                """, inspect("Graph"));
    }

    @Test
    void implicitUsage() throws Exception {
        // P is never referenced in code, yet its private fields are reported as written and its
        // protected no-argument constructor as used, because P is an entity.
        assertEquals("""
                4:22 class P: none
                4:43 field id: write
                4:62 field n: write
                4:75 constructor P: usage
                """, run(ModelCommands::implicit, "src/shop/P.java"));
        // The injected EntityManager counts as written even in Dao, which is not an entity. Plain
        // has the same shape as P but no @Entity, and gets none of these usages.
        assertEquals("4:14 class Dao: none\n4:62 field em: write\n", run(ModelCommands::implicit, "src/shop/Dao.java"));
        assertEquals("4:14 class Plain: none\n4:37 field n: none\n4:50 constructor Plain: none\n", run(ModelCommands::implicit, "src/shop/Plain.java"));
    }

    @Test
    void noProblems(@TempDir Path noJpa) throws Exception {
        // Good, its listener Audit and its embeddable Address are all valid, so the concatenated
        // output must be empty.
        assertEquals("", inspect("Good") + inspect("Audit") + inspect("Address"));
        // Without the JPA jar the inspections stay silent, though the fully qualified annotation is read without it.
        Files.writeString(Files.createDirectories(noJpa.resolve("src")).resolve("Fq.java"), "@jakarta.persistence.Entity public final class Fq {}\n");
        // A second project with no libraries, closed in finally so that a failing assertion still
        // releases it.
        ExampleProject other = ExampleProject.open(noJpa, List.of(), Map.of());
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            EditorCommands.inspect(other, List.of("src/Fq.java"), new PrintStream(out, true));
            assertEquals("", out.toString());
        } finally {
            other.close();
        }
    }

    /** Field or property access: @Access on the class, else a JPA annotation on a field; other annotations do not count. */
    @Test
    void accessType() throws Exception {
        // Fa stays on field access, so its getName is not a persistent property and needs no
        // setter.
        assertEquals("", inspect("Fa"));
        // Column 96 is getName, which comes after the field "String name;" on the same line.
        assertEquals("4:96 ERROR Persistent property has no setter 'setName'\n", inspect("Pa"));
        assertEquals("4:148 ERROR Persistent property has no setter 'setName'\n", inspect("Pb"));
    }

    /** The attributes of an entity (field access): annotated members and the other fields that are neither static nor transient. */
    @Test
    void defaultAttributes() {
        // The expected set leaves out tmp and shown, which are transient, and constant, which is
        // static, but keeps the unannotated Object field other.
        Set<String> names = entity("Order").getAttributes().stream().map(Attribute::getName).collect(Collectors.toSet());
        assertEquals(Set.of("id", "note", "items", "other"), names);
    }

    /** A relation's target: targetEntity, else the (element or map value) type; the other side matched by mappedBy. */
    @Test
    void relationTargets() throws Exception {
        // Only the @ManyToOne to the embeddable Address is reported; the targetEntity forms and
        // the Map value type all resolve to the entity Item.
        assertEquals("5:62 ERROR Target of @ManyToOne should be an entity\n", inspect("Rel"));
        RelationAttribute items = (RelationAttribute) entity("Order").getAttributes().stream()
                .filter(attribute -> attribute.getName().equals("items")).findFirst().orElseThrow();
        assertEquals("Item", items.getTargetEntity().getName());
        // Order.items has mappedBy = "order", so the other side found is the field order declared
        // in Item.
        RelationAttribute otherSide = EntityModelHelper.otherSideRelationAttributeQuery(items, false).findFirst();
        assertEquals("Item.order", otherSide.getPsiMember().getContainingClass().getName() + "." + otherSide.getName());
    }

    /**
     * Looks the class up across the whole project scope and gets its EntityImpl through
     * EntityImpl.META.
     */
    private static EntityImpl entity(String name) {
        PsiClass psiClass = JavaPsiFacade.getInstance(project.getProject()).findClass("shop." + name, GlobalSearchScope.allScope(project.getProject()));
        return EntityImpl.META.getJamElement(psiClass);
    }
}
