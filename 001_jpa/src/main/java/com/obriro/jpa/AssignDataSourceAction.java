/*
 * Lets the user link a JPA facet to a database data source through a settings page. The
 * constructor looks up the facet's stored data source id and puts either that data source,
 * wrapped, or the combo box's null item into a shared Model. createComponent builds the dialog
 * panel bound to that model, and apply copies the panel's values into the model. apply then stores
 * the chosen data source's unique id, or null, in the facet inside a write action and restarts
 * code analysis. createComponent must run before isModified, reset or apply, because those use the
 * panel it stores.
 */
package com.obriro.jpa;

import com.obriro.jpa.facet.JpaFacet;
import com.obriro.jpa.facet.JpaFacetConfiguration;
import com.obriro.jpa.ui.facet.AssignDataSourceDialogKt;
import com.obriro.jpa.ui.facet.DasDataSourceItem;
import com.obriro.jpa.ui.facet.DataSourceComboBox;
import com.obriro.jpa.ui.facet.DataSourceItem;
import com.obriro.jpa.ui.facet.Model;
import com.obriro.jpa.util.JpaBundle;
import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.ui.DialogPanel;
import com.intellij.openapi.util.NlsContexts;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

/**
 * 【JPA实体】数据源， 为 JPA facet 关联指定数据源
 *
 */
@SuppressWarnings({"WeakerAccess"})
public class AssignDataSourceAction {
    public static class DataSourceConfigurable implements Configurable {
        private final JpaFacet facet;

        public DataSourceConfigurable(JpaFacet facet) {
            JpaFacetConfiguration configuration = facet.getConfiguration();
            this.facet = facet;
            // The stored id may match no data source, so a null lookup result falls back to the
            // null combo item.
            DbDataSource dataSource = DbPsiFacade.getInstance(facet.getModule().getProject()).findDataSource(configuration.getState().dataSourceId);
            model = new Model(dataSource != null ? new DasDataSourceItem(dataSource) : DataSourceComboBox.getNullDataSource());
        }

        @NlsContexts.ConfigurableName
        @Override
        public String getDisplayName() {
            return JpaBundle.message("inspection.jpa.orm.datasource.action.dialog.title");
        }

        /**
         * Shared with the dialog panel, which reads and writes the selected item through it.
         */
        private final Model model;
        /**
         * Stays null until createComponent assigns it.
         */
        public DialogPanel panel;

        public DialogPanel createPanel() {
            return AssignDataSourceDialogKt.assignDataSourceDialogPanel(facet.getModule().getProject(), model);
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
            // This must come first: it pushes the panel's edits into the model, so that getItem
            // returns the user's choice rather than the initial one.
            panel.apply();
            DataSourceItem item = model.getItem();
            // A null item and a data source-less item both end as a null id, which is passed to
            // the facet as it is.
            DasDataSource dataSource = item != null ? item.getDataSource() : null;
            String datasourceId = dataSource != null ? dataSource.getUniqueId() : null;

            // The facet is changed inside a write action.
            WriteAction.run(() -> facet.setDataSourceId(datasourceId));

            // Restarting analysis re-runs highlighting so that it uses the new data source.
            DaemonCodeAnalyzer.getInstance(facet.getModule().getProject()).restart();
        }
    }
}
