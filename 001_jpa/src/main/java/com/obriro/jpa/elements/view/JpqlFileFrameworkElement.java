/*
 * Builds the tree children under a category node. It asks the inherited report for the roled
 * elements whose role matches the node's category and keeps only those made by
 * JpqlFileStackElement. Each kept element is wrapped in a node titled with its file name, and
 * every child is allowed children so the tree can expand it further.
 */
package com.obriro.jpa.elements.view;

import com.obriro.elements.ext.view.DefaultFrameElement;
import com.obriro.elements.psi.RoledPsiElement;
import com.obriro.elements.service.config.ConfigTitle;
import com.obriro.elements.service.view.CategoryNode;
import com.obriro.elements.service.view.ElementNode;
import com.obriro.elements.utils.Formats;
import com.obriro.elements.utils.Icons;
import com.obriro.jpa.elements.stack.JpqlFileStackElement;
import com.intellij.psi.PsiFile;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class JpqlFileFrameworkElement extends DefaultFrameElement {

    @Override
    public List<ElementNode> createChildren(ElementNode parent) {

        List<ElementNode> children = new ArrayList<>();

        // Casts without a check, so the parent must be a CategoryNode or a ClassCastException is
        // thrown.
        CategoryNode categoryNode = (CategoryNode) parent;
        // The category string is used as a role key, and the instanceof test drops elements from
        // other stack elements that share that role.
        report.getByRole(categoryNode.getCategory()).forEach(rpe -> {
            if (rpe.stack() instanceof JpqlFileStackElement){
                children.add(new JpqlFileElementNode(rpe));
            }
        });
        children.forEach(n -> n.setAllowsChildren(true));

        return children;
    }

    @Override
    @ConfigTitle
    public String title() {
        return ".jpql file";
    }

    @Override
    public String tip() {
        return ".jpql file reference";
    }

    public static class JpqlFileElementNode extends DefaultFrameElementNode{

        public JpqlFileElementNode(RoledPsiElement psiElement) {
            super(psiElement);
        }

        @Override
        public String title(){
            // The cast holds for nodes built above, since only file stack elements are wrapped;
            // the title uses the virtual file's name, escaped by Formats.plain before the HTML
            // wrap.
            PsiFile psiFile = (PsiFile) psi.psi();
            String name = psiFile.getVirtualFile().getName();
            return Formats.html(Formats.plain(name));
        }

        @Override
        public Icon icon() {
            return Icons.FILE;
        }

    }
}
