package com.obriro.jpa.example;

import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.obriro.jpa.facet.JpaFacet;
import com.obriro.jpa.facet.JpaFacetProperties;
import com.obriro.jpa.ui.facet.JpaFacetEditorTab;
import com.obriro.jpa.util.JpaFacetUtil;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;

/** The JPA facet's settings. */
final class OrmCommands {
    private OrmCommands() {
    }

    /**
     * facet [ANSWER...]: shows the JPA facet's editor tab (the facet is made first if the module has none, as the quick
     * fixes make it) in a settings dialog, answered as {@link DialogAnswers} says; then prints what the tab shows (the
     * selected items starred) and the facet's settings.
     */
    static int facet(ExampleProject project, List<String> args, PrintStream out) throws Exception {
        JpaFacet facet = JpaFacetUtil.getOrCreateJpaFacet(project.getModule());
        boolean[] ok = {true};
        DialogAnswers.answering(args, () -> {
            for (FacetEditorTab tab : facet.getConfiguration().createEditorTabs(project::getProject, new FacetValidatorsManager() {
            })) {
                ok[0] &= ShowSettingsUtil.getInstance().editConfigurable(project.getProject(), tab);
                if (tab instanceof JpaFacetEditorTab jpa) {
                    out.println("Select data source: " + items(jpa.getDataSourceBox()));
                    out.println("Select default schema: " + items(jpa.getSchemaBox()));
                }
                tab.disposeUIResources();
            }
        });
        JpaFacetProperties state = facet.getConfiguration().getState();
        out.println((ok[0] ? "OK" : "Cancelled") + ": dataSourceId=" + state.dataSourceId + " schema=" + state.schema);
        return ok[0] ? 0 : 1;
    }

    private static List<String> items(JComboBox<?> box) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < box.getItemCount(); i++) items.add((i == box.getSelectedIndex() ? "*" : "") + DialogAnswers.text(box, i));
        return items;
    }
}
