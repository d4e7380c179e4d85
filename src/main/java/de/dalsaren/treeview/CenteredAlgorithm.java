package de.dalsaren.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts each level below the one above, siblings side by side with a gap between them, and each
 * parent centred over its children.
 */
public class CenteredAlgorithm implements Algorithm {
    private static final int SIBLING_GAP = 24, LEVEL_GAP = 48;

    @Override
    public void run(TreeNode root) {
        List<Integer> levelHeights = new ArrayList<>();
        measureLevels(root, 0, levelHeights);
        place(root, 0, 0, 0, levelHeights);
    }

    /** Collects the height of the tallest node of each level. */
    private void measureLevels(TreeNode node, int level, List<Integer> heights) {
        if (heights.size() == level) {
            heights.add(0);
        }
        heights.set(level, Math.max(heights.get(level), node.getHeight()));
        for (TreeNode child : node.getChildren()) {
            measureLevels(child, level + 1, heights);
        }
    }

    /** The width that a node and everything under it takes. */
    private int subtreeWidth(TreeNode node) {
        return Math.max(node.getWidth(), childrenWidth(node));
    }

    private int childrenWidth(TreeNode node) {
        int width = -SIBLING_GAP;
        for (TreeNode child : node.getChildren()) {
            width += subtreeWidth(child) + SIBLING_GAP;
        }
        return Math.max(width, 0);
    }

    private void place(TreeNode node, int left, int top, int level, List<Integer> heights) {
        int width = subtreeWidth(node), childLeft = left + (width - childrenWidth(node)) / 2;
        List<TreeNode> children = node.getChildren();
        for (TreeNode child : children) {
            place(child, childLeft, top + heights.get(level) + LEVEL_GAP, level + 1, heights);
            childLeft += subtreeWidth(child) + SIBLING_GAP;
        }
        int x = left + (width - node.getWidth()) / 2;
        if (!children.isEmpty()) {
            TreeNode first = children.get(0), last = children.get(children.size() - 1);
            x = (first.getX() + last.getX() + last.getWidth() - node.getWidth()) / 2;
        }
        node.setPosition(x, top);
    }
}
