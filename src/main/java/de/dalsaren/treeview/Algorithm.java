package de.dalsaren.treeview;

/**
 * Computes the position of every node under a root from the nodes' sizes.
 */
public interface Algorithm {

    void run(TreeNode root);
}
