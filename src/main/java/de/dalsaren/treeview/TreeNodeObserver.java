package de.dalsaren.treeview;

/**
 * Told when a node, or the tree under it, changed.
 */
public interface TreeNodeObserver {

    void notifyDataChanged(TreeNode node);
}
