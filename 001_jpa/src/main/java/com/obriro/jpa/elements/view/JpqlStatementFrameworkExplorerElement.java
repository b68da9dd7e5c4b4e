/*
 * Adds JPQL statement nodes beneath explorer file nodes. The role-based accept always refuses, so
 * placement depends only on accept(ElementNode), which admits roled PSI nodes whose stack is
 * JpqlFileStackElement. createChildren reads the parent's file and walks its direct JpqlStatement
 * children inside a read action. For each statement it asks the report for its roled elements and
 * builds one node from the first; statements with none are skipped.
 */
package com.obriro.jpa.elements.view;

import com.obriro.elements.ext.view.AbstractStructureNode;
import com.obriro.elements.psi.RoledPsiElement;
import com.obriro.elements.service.config.ConfigTitle;
import com.obriro.elements.service.view.DefaultRoledPsiNode;
import com.obriro.elements.service.view.ElementNode;
import com.obriro.elements.service.view.RoledPsiNode;
import com.obriro.elements.ui.HandleElement;
import com.obriro.elements.utils.Icons;
import com.obriro.jpa.elements.stack.JpqlFileStackElement;
import com.obriro.jpa.ql.psi.JpqlStatement;
import com.intellij.openapi.application.ReadAction;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

public class JpqlStatementFrameworkExplorerElement extends AbstractStructureNode {

    /**
     * Upper bound on a statement node's title length, counting the "..." suffix.
     */
    private static final int MAX_TITLE_LENGTH = 200;

    @Override
    protected boolean accept(String role) {
        return false;
    }

    @Override
    public boolean accept(ElementNode parent) {
        if (parent instanceof RoledPsiNode rp
                && rp.getRoled().stack() instanceof JpqlFileStackElement) {
            return true;
        }
        return false;
    }

    @Override
    public List<ElementNode> createChildren(ElementNode parent) {
        RoledPsiElement rpe = ((DefaultRoledPsiNode) parent).getRoled();
        PsiFile jpqlFile = (PsiFile) rpe.psi();
        return collectStatementNodes(jpqlFile);
    }

    @Override
    @ConfigTitle
    public String title() {
        return "JPQL statement";
    }

    @Override
    public String tip() {
        return "JPQL statement";
    }

    private List<ElementNode> collectStatementNodes(PsiFile jpqlFile) {
        List<ElementNode> children = new ArrayList<>();

        // Only direct children of the file are visited, not nested elements; the walk runs inside
        // a read action, as the platform requires for reading PSI.
        ReadAction.run(() -> PsiTreeUtil.getChildrenOfTypeAsList(jpqlFile, JpqlStatement.class)
                .forEach(jpqlStatement -> {
                    Set<RoledPsiElement> set = report.getByElement(jpqlStatement);
                    // A null or empty set skips the statement; when several roled elements exist,
                    // only the first the iterator gives is used.
                    if (set != null && set.iterator().hasNext()) {
                        children.add(new JpqlStatementNode(set.iterator().next()));
                    }
                }));
        return children;
    }

    public static class JpqlStatementNode extends DefaultRoledPsiNode {

        public JpqlStatementNode(RoledPsiElement psiElement) {
            super(psiElement);
        }

        @Override
        public Icon icon() {
            return Icons.DB_SQL_QUERY;
        }

        @Override
        public String title() {
            String text = this.getRoled().psi().getText();
            // Long text is cut to the first 197 characters plus "...", so a 250-character
            // statement shows as exactly 200 characters; text of 200 or fewer is shown whole.
            if (text.length() > MAX_TITLE_LENGTH) {
                return text.substring(0, MAX_TITLE_LENGTH - 3) + "...";
            }
            return text;
        }

        @Override
        public HandleElement appendix() {
            return null;
        }

    }
}
