/*
 * Lays out one child view per adapter node at the coordinates the adapter's algorithm computes,
 * and draws connector lines behind them. On each adapter change every child is dropped and
 * re-created in position order, so child i matches node i. Measuring sizes each child
 * unconstrained, stores those sizes in its node, runs the algorithm, and takes the furthest node
 * edge plus padding as its own size; layout and drawing read the same coordinates offset by
 * padding.
 */
package de.dalsaren.treeview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the adapter's nodes, each at the position the adapter's algorithm gives it, with a line
 * from each parent to each of its children.
 */
public class TreeView extends ViewGroup {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseTreeAdapter<?> adapter;
    /**
     * No view is passed for reuse, so each change inflates every node's view anew.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeAllViews();
            for (int i = 0; i < adapter.getCount(); i++) {
                addView(adapter.getView(i, null, TreeView.this));
            }
            requestLayout();
            invalidate();
        }
    };

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; this turns the line drawing on.
        setWillNotDraw(false);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(3);
    }

    public void setAdapter(BaseTreeAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        // Builds the children at once, since the adapter may already hold a tree.
        observer.onChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED lets each node view take its natural size, whatever the parent allows.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(unspecified, unspecified);
            adapter.getNode(i).setSize(child.getMeasuredWidth(), child.getMeasuredHeight());
        }
        // Must follow the size loop, since the algorithm positions nodes from their sizes.
        adapter.notifySizeChanged();
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            Point position = adapter.getScreenPosition(i);
            width = Math.max(width, position.x + getChildAt(i).getMeasuredWidth());
            height = Math.max(height, position.y + getChildAt(i).getMeasuredHeight());
        }
        // resolveSize keeps the content size unless the parent's spec is exact or a smaller limit;
        // content 500 under an AT_MOST of 400 gives 400.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Point position = adapter.getScreenPosition(i);
            int left = getPaddingLeft() + position.x, top = getPaddingTop() + position.y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < getChildCount(); i++) {
            TreeNode node = adapter.getNode(i), parent = node.getParent();
            if (parent != null) {
                // From the parent's bottom centre to the child's top centre: a parent at x 100, y
                // 0, 80 wide and 40 tall starts the line at 140, 40 before padding.
                canvas.drawLine(getPaddingLeft() + parent.getX() + parent.getWidth() / 2f,
                        getPaddingTop() + parent.getY() + parent.getHeight(),
                        getPaddingLeft() + node.getX() + node.getWidth() / 2f,
                        getPaddingTop() + node.getY(), linePaint);
            }
        }
    }
}
