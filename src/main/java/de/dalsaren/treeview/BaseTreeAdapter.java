/*
 * Flattens a TreeNode hierarchy into a positional list and runs a layout algorithm over it.
 * Setting a root or any data change clears the list and refills it depth-first, so position 0 is
 * the root and each subtree follows its parent before the next sibling. notifySizeChanged runs the
 * algorithm on the root, which writes coordinates into the nodes, and getScreenPosition reads them
 * back. Subclasses supply the holder creation and binding.
 */
package de.dalsaren.treeview;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over the nodes of the tree under the root, root first. Each node's view is inflated from
 * one layout and bound through the view holder that onCreateViewHolder makes for it.
 */
public abstract class BaseTreeAdapter<VH> extends BaseAdapter implements TreeAdapter<VH> {
    private final LayoutInflater inflater;
    private final int layoutRes;
    /**
     * Preorder list whose indexes are the adapter positions and, in TreeView, the child view
     * indexes.
     */
    private final List<TreeNode> nodes = new ArrayList<>();
    private TreeNode rootNode;
    private Algorithm algorithm = new CenteredAlgorithm();

    public BaseTreeAdapter(Context context, int layoutRes) {
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = layoutRes;
    }

    @Override
    public void setRootNode(@NonNull TreeNode root) {
        rootNode = root;
        notifyDataChanged(root);
    }

    @Override
    public void notifyDataChanged(TreeNode node) {
        // The node argument is not used: the whole list is rebuilt from the root each time.
        nodes.clear();
        if (rootNode != null) {
            collect(rootNode);
        }
        notifyDataSetChanged();
    }

    private void collect(TreeNode node) {
        nodes.add(node);
        for (TreeNode child : node.getChildren()) {
            collect(child);
        }
    }

    @Override
    public TreeNode getNode(int position) {
        return nodes.get(position);
    }

    @Override
    public Point getScreenPosition(int position) {
        TreeNode node = nodes.get(position);
        // Coordinates mean something only after notifySizeChanged has run; before that they are 0.
        return new Point(node.getX(), node.getY());
    }

    @Override
    public Algorithm getAlgorithm() {
        return algorithm;
    }

    @Override
    public void setAlgorithm(@NonNull Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    @Override
    public void notifySizeChanged() {
        if (rootNode != null) {
            algorithm.run(rootNode);
        }
    }

    @Override
    public int getCount() {
        return nodes.size();
    }

    @Override
    public Object getItem(int position) {
        return nodes.get(position).getData();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the tree is rebuilt.
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated and given a holder only when none comes for reuse; the holder travels
        // in the view's tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, parent, false);
            convertView.setTag(onCreateViewHolder(convertView));
        }
        onBindViewHolder((VH) convertView.getTag(), getItem(position), position);
        return convertView;
    }
}
