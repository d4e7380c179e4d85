package de.dalsaren.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the tree: its data, its children in the order they were added, its parent, and the
 * position and size of its view that the layout works with.
 */
public class TreeNode {
    private final Object data;
    private final List<TreeNode> children = new ArrayList<>();
    private TreeNode parent;
    private int x, y, width, height;

    public TreeNode(Object data) {
        this.data = data;
    }

    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public Object getData() {
        return data;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public TreeNode getParent() {
        return parent;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
