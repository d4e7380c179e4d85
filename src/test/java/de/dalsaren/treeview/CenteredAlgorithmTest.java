/*
 * Checks that CenteredAlgorithm lays out a root with three children and one wide grandchild: each
 * level sits below its parent, siblings don't overlap, and parents are centred over what they
 * hold.
 */
package de.dalsaren.treeview;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CenteredAlgorithmTest {

    private static TreeNode node(TreeNode parent, int width) {
        TreeNode node = new TreeNode(width);
        // Every node is 30 high, so only widths vary between nodes.
        node.setSize(width, 30);
        if (parent != null) {
            parent.addChild(node);
        }
        return node;
    }

    @Test
    public void childrenSitBelowSideBySideWithTheParentCentred() {
        TreeNode root = node(null, 50);
        TreeNode a = node(root, 80), b = node(root, 40), c = node(root, 60);
        TreeNode grandchild = node(a, 200);
        new CenteredAlgorithm().run(root);

        for (TreeNode child : root.getChildren()) {
            assertTrue(child.getY() >= root.getY() + root.getHeight());
        }
        assertTrue(grandchild.getY() >= a.getY() + a.getHeight());
        assertTrue(a.getX() + a.getWidth() <= b.getX());
        assertTrue(b.getX() + b.getWidth() <= c.getX());
        // The grandchild is wider than a, so b keeps clear of it too.
        assertTrue(grandchild.getX() + grandchild.getWidth() <= b.getX());
        // The root's centre must match the midpoint of the span from a's left edge to c's right
        // edge, within one unit.
        assertEquals(a.getX() + (c.getX() + c.getWidth() - a.getX()) / 2, root.getX() + root.getWidth() / 2, 1);
        // This compares centres: the grandchild's half-width is 200/2 = 100 and a's is 80/2 = 40.
        assertEquals(grandchild.getX() + 100, a.getX() + 40, 1);
    }
}
