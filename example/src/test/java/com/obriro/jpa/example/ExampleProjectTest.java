package com.obriro.jpa.example;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.FacetManager;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.OrderEnumerator;
import com.intellij.openapi.startup.ProjectActivity;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.util.PathUtil;
import com.intellij.util.PathsList;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Opens a folder with one entity, twice: roots, class path, build, plug-in registration, post-startup work, saved facet state. */
class ExampleProjectTest {
    static final CountDownLatch STARTED = new CountDownLatch(1);

    @Test
    void opensFolder(@TempDir Path temp) throws Exception {
        Path dir = temp.resolve("shop");
        Path source = dir.resolve("src/main/java/shop/Customer.java");
        Files.createDirectories(source.getParent());
        Files.writeString(source, "package shop;\n@jakarta.persistence.Entity public class Customer { String name; }\n");
        Path jar = Path.of(PathUtil.getJarPathForClass(jakarta.persistence.Entity.class));

        ExampleProject opened = ExampleProject.open(dir, List.of(jar), Map.of());
        try {
            Module module = opened.getModule();
            assertEquals("shop", module.getName());
            GlobalSearchScope scope = GlobalSearchScope.moduleWithDependenciesAndLibrariesScope(module);
            JavaPsiFacade facade = JavaPsiFacade.getInstance(opened.getProject());
            PsiClass customer = facade.findClass("shop.Customer", scope);
            assertNotNull(customer);
            assertEquals("jakarta.persistence.Entity", customer.getModifierList().getAnnotations()[0].resolveAnnotationType().getQualifiedName());
            assertNotNull(facade.findClass("java.lang.String", scope));
            assertEquals(module, ModuleUtilCore.findModuleForPsiElement(customer));

            PathsList classPath = new PathsList();
            OrderEnumerator.orderEntries(module).withoutSdk().recursively().classes().collectPaths(classPath);
            Path output = dir.resolve("out/production/shop");
            assertEquals(List.of(output.toString(), jar.toString()), classPath.getPathList());
            assertTrue(Files.isRegularFile(output.resolve("shop/Customer.class")));
            assertTrue(STARTED.await(10, TimeUnit.SECONDS));

            Facet<TestConfiguration> facet = FacetManager.getInstance(module).addFacet(FacetType.findInstance(TestFacetType.class), "Test", null);
            facet.getConfiguration().getState().dataSourceId = "h2";
        } finally {
            opened.close();
        }

        opened = ExampleProject.open(dir, List.of(jar), Map.of());
        try {
            Facet<TestConfiguration> facet = FacetManager.getInstance(opened.getModule()).getFacetByType(TestFacetType.ID);
            assertEquals("h2", facet.getConfiguration().getState().dataSourceId);
        } finally {
            opened.close();
        }
    }

    public static final class Activity implements ProjectActivity {
        @Override
        public Object execute(Project project, Continuation<? super Unit> continuation) {
            STARTED.countDown();
            return Unit.INSTANCE;
        }
    }

    public static final class TestState {
        public String dataSourceId;
    }

    public static final class TestConfiguration implements FacetConfiguration, PersistentStateComponent<TestState> {
        private TestState state = new TestState();

        @Override
        public FacetEditorTab[] createEditorTabs(FacetEditorContext context, FacetValidatorsManager validators) {
            return new FacetEditorTab[0];
        }

        @Override
        public TestState getState() {
            return state;
        }

        @Override
        public void loadState(TestState state) {
            this.state = state;
        }
    }

    public static final class TestFacetType extends FacetType<Facet<TestConfiguration>, TestConfiguration> {
        static final FacetTypeId<Facet<TestConfiguration>> ID = new FacetTypeId<>("test");

        public TestFacetType() {
            super(ID, "test", "Test");
        }

        @Override
        public TestConfiguration createDefaultConfiguration() {
            return new TestConfiguration();
        }

        @Override
        public Facet<TestConfiguration> createFacet(Module module, String name, TestConfiguration configuration, Facet underlying) {
            return new Facet<>(this, module, name, configuration, underlying);
        }

        @Override
        public boolean isSuitableModuleType(ModuleType moduleType) {
            return true;
        }
    }
}
