/*
 * Contract for an adapter that lays out a tree. It maps each position to a TreeNode and its screen
 * Point under a replaceable Algorithm, and creates and binds view holders of type VH.
 */
package de.dalsaren.treeview;

import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Adapter;

interface TreeAdapter<VH> extends Adapter, TreeNodeObserver {

    TreeNode getNode(int position);

    Point getScreenPosition(int position);

    Algorithm getAlgorithm();

    void setAlgorithm(@NonNull Algorithm algorithm);

    void setRootNode(@NonNull TreeNode root);

    @NonNull
    VH onCreateViewHolder(View view);

    void onBindViewHolder(VH holder, Object item, int position);

    /**
     * Notifies that the size changed.
     */
    void notifySizeChanged();
}
