/*
 * Lets the user set the database schema of a JPA facet through a settings page. The constructor
 * reads the facet's stored data source id and schema name. It looks up the data source once, for
 * the dialog to list schemas from, and seeds a SchemaModel with the stored schema or the combo
 * box's empty item. createComponent builds the panel over that model and data source. apply writes
 * the panel back into the model, stores the chosen schema name in the facet inside a write action,
 * and restarts analysis. The panel exists only after createComponent has run.
 */
package com.obriro.jpa;

import com.obriro.jpa.facet.JpaFacet;
import com.obriro.jpa.facet.JpaFacetConfiguration;
import com.obriro.jpa.ui.facet.AssignSchemaDialogKt;
import com.obriro.jpa.ui.facet.SchemaComboBox;
import com.obriro.jpa.ui.facet.SchemaItem;
import com.obriro.jpa.ui.facet.SchemaItemImpl;
import com.obriro.jpa.ui.facet.SchemaModel;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.ui.DialogPanel;
import com.intellij.openapi.util.NlsContexts;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

/**
 * 【JPA实体】Schema，  为 JPA facet 关联指定Schema，
 *
 */
@SuppressWarnings({"WeakerAccess"})
public class AssignSchemaAction {
    public static class DataSchemaConfigurable implements Configurable {
        private final JpaFacet facet;
        private final SchemaModel model;
        /**
         * Can be null when no data source matches the stored id; it is handed to the dialog panel
         * unchanged.
         */
        private final DbDataSource dataSource;

        public DataSchemaConfigurable(JpaFacet facet) {
            JpaFacetConfiguration configuration = facet.getConfiguration();
            this.facet = facet;
            String dataSourceId = configuration.getState().dataSourceId;
            String schema = configuration.getState().schema;
            dataSource = DbPsiFacade.getInstance(facet.getModule().getProject()).findDataSource(dataSourceId);
            // A null stored schema starts the combo on the empty item instead of a named one.
            model = new SchemaModel(schema != null ? new SchemaItemImpl(schema) : SchemaComboBox.getEmptySchema());
        }

        @NlsContexts.ConfigurableName
        @Override
        public String getDisplayName() {
            return JpaBundle.message("inspection.jpa.orm.schema.action.dialog.title");
        }

        /**
         * Null until createComponent runs; isModified, reset and apply all depend on it.
         */
        public DialogPanel panel;

        public DialogPanel createPanel() {
            return AssignSchemaDialogKt.assignSchemaDialogPanel(facet.getModule().getProject(), model, dataSource);
        }

        @Nullable
        @Override
        public JComponent createComponent() {
            panel = createPanel();

            return panel;
        }

        @Override
        public boolean isModified() {
            return panel.isModified();
        }

        @Override
        public void reset() {
            panel.reset();
        }

        @Override
        public void apply() {
            // The panel's values must reach the model before the selected item is read from it.
            panel.apply();
            SchemaItem item = model.getItem();
            // A null item gives a null schema, which is passed to the facet as it is.
            String schema = item != null ? item.getSchema() : null;

            WriteAction.run(() -> facet.setSchema(schema));

            // Highlighting is restarted so that it picks up the new schema.
            DaemonCodeAnalyzer.getInstance(facet.getModule().getProject()).restart();
        }
    }
}
