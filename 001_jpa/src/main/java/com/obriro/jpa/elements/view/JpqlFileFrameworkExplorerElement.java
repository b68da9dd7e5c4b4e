/*
 * Offers an explorer-group variant of the .jpql file view. Children are chosen the same way as in
 * the parent class but wrapped in ExplorerJpqlFileElementNode. That node reports the Explorer
 * group and sorts its own children by position in the file.
 */
package com.obriro.jpa.elements.view;

import com.obriro.elements.psi.RoledPsiElement;
import com.obriro.elements.service.config.ConfigGroup;
import com.obriro.elements.service.config.ConfigTitle;
import com.obriro.elements.service.view.CategoryNode;
import com.obriro.elements.service.view.ElementNode;
import com.obriro.elements.service.view.PsiNode;
import com.obriro.elements.service.view.RoledPsiNode;
import com.obriro.jpa.elements.stack.JpqlFileStackElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class JpqlFileFrameworkExplorerElement extends JpqlFileFrameworkElement {

    /**
     * Repeats the parent's loop instead of calling super, because super would create plain
     * JpqlFileElementNode instances without the explorer group or ordering.
     */
    @Override
    public List<ElementNode> createChildren(ElementNode parent) {

        List<ElementNode> children = new ArrayList<>();

        CategoryNode categoryNode = (CategoryNode) parent;
        report.getByRole(categoryNode.getCategory()).forEach(rpe -> {
            if (rpe.stack() instanceof JpqlFileStackElement){
                children.add(new ExplorerJpqlFileElementNode(rpe));
            }
        });
        children.forEach(n -> n.setAllowsChildren(true));

        return children;
    }

    @Override
    @ConfigTitle
    public String title() {
        return "Explorer .jpql file";
    }

    @Override
    public String tip() {
        return "Explorer .jpql file reference";
    }

    @Override
    @ConfigGroup
    public String group() {
        return "Explorer";
    }

    public static class ExplorerJpqlFileElementNode extends JpqlFileElementNode {

        public ExplorerJpqlFileElementNode(RoledPsiElement psiElement) {
            super(psiElement);
        }

        @Override
        @ConfigGroup
        public String group() {
            return "Explorer";
        }

        @Override
        public Comparator<ElementNode> comparator() {
            // Two roled PSI nodes, or two plain PSI nodes, are ordered by text offset, so
            // statements at offsets 0 and 120 sort with 0 first. Any other pair, including one
            // roled and one plain node, falls back to comparing titles as strings.
            return (o1, o2) -> {
                if (o1 instanceof RoledPsiNode r1 && o2 instanceof RoledPsiNode r2){
                    return Integer.compare(r1.getRoled().psi().getTextOffset(), r2.getRoled().psi().getTextOffset());
                }
                if (o1 instanceof PsiNode p1 && o2 instanceof PsiNode p2){
                    return Integer.compare(p1.getPsi().getTextOffset(), p2.getPsi().getTextOffset());
                }
                return o1.title().compareTo(o2.title());
            };
        }

    }

}
