/*
 * Displays part of a customer's binary tree, fetched through APIClient.getTree: a root node and up
 * to two children on sides A and B. onCreateView builds a BaseTreeAdapter whose bound views send
 * taps on a child's label or image to a new getBinaryTree call for that child, and taps on the add
 * button to goToFragment, which opens AddUserFragment for the chosen node id. getBinaryTree resets
 * the member counts and, on a successful response, fills rootNode, node_a/b/c and member_a/b/c;
 * the adapter reads these fields when it binds each view. Click handlers also write the static
 * HomeActivity.backid and HomeActivity.treeid, which other screens share.
 */
package com.zalririx.pbslimited.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalririx.pbslimited.HomeActivity;
import com.zalririx.pbslimited.R;
import com.zalririx.pbslimited.customs.DialogLoader;
import com.zalririx.pbslimited.models.UserData;
import com.zalririx.pbslimited.models.UserDetails;
import com.zalririx.pbslimited.network.APIClient;

import de.dalsaren.treeview.BaseTreeAdapter;
import de.dalsaren.treeview.TreeNode;
import de.dalsaren.treeview.TreeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TreeViewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TreeViewFragment extends Fragment {

    /**
     * Key under which newInstance stores the id of the tree to show; onCreate reads it into
     * mParam1.
     */
    private static final String ARG_PARAM1 = "tree_id";
    private static final String ARG_PARAM2 = "param2";

    BaseTreeAdapter adapter;

    /**
     * The empty default makes onCreateView load the logged-in customer's tree when no arguments
     * were given.
     */
    private String mParam1 = "";
    private String mParam2;
    private int nodeCount = 0;

    TreeView treeView;

    TreeNode rootNode;

    DialogLoader dialogLoader;
    /**
     * customerId is the logged-in user's id from shared preferences; treeId is the id whose tree
     * was last loaded successfully.
     */
    private String customerId, treeId;
    /**
     * Member counts of the side-A child, the side-B child and the root; getBinaryTree sets them to
     * -1 until the response says otherwise.
     */
    int member_a, member_b, member_c;
    /**
     * User ids of the side-A child, the side-B child and the root, used as targets for the tree
     * and add-user taps.
     */
    String node_a, node_b, node_c;

    public TreeViewFragment() {
        // Required empty public constructor
    }


    public static TreeViewFragment newInstance(String param1, String param2) {
        TreeViewFragment fragment = new TreeViewFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tree_view, container, false);

        treeView = (TreeView) view.findViewById(R.id.treeview);

        // Null when no "userID" entry has been stored under "UserInfo".
        customerId = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("userID", null);
        dialogLoader = new DialogLoader(getActivity());

        // Each node is inflated from custom_tree_layout and wrapped in a ViewHolder; binding
        // depends on the fields that getBinaryTree fills.
        adapter = new BaseTreeAdapter<ViewHolder>(getActivity(), R.layout.custom_tree_layout) {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(View view) {
                return new ViewHolder(view);
            }

            @Override
            public void onBindViewHolder(ViewHolder viewHolder, final Object data, int position) {

                // OR-ing in the flag keeps the text's existing paint flags and adds the underline.
                viewHolder.tv_usernme.setPaintFlags(viewHolder.tv_usernme.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // Child labels end with their side letter, e.g. "... (ann1) A"; the root label
                // ends with ")", so the side checks below never match it.
                viewHolder.tv_usernme.setText(data.toString());

                viewHolder.iv_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeActivity.backid = 1;
                        HomeActivity.treeid = treeId;

                        // The side comes from the label's last character. Tapping the root matches
                        // neither branch, so only the static fields change.
                        if (data.toString().endsWith("A")) {
                            getBinaryTree(node_a);
                        } else if (data.toString().endsWith("B")) {
                            getBinaryTree(node_b);
                        }
                    }
                });

                viewHolder.tv_usernme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeActivity.backid = 1;
                        HomeActivity.treeid = treeId;

                        if (data.toString().endsWith("A")) {
                            getBinaryTree(node_a);
                        } else if (data.toString().endsWith("B")) {
                            getBinaryTree(node_b);
                        }
                    }
                });
                // The add button is shown only while the node's member count is 0 or 1
                if (data.toString().endsWith("A")) {
                    // A count of -1 set by getBinaryTree falls through to GONE.
                    if (member_a == 0) {
                        viewHolder.btn_tree.setVisibility(View.VISIBLE);
                    } else if (member_a == 1) {
                        viewHolder.btn_tree.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.btn_tree.setVisibility(View.GONE);
                    }
                } else if (data.toString().endsWith("B")) {
                    if (member_b == 0) {
                        viewHolder.btn_tree.setVisibility(View.VISIBLE);
                    } else if (member_b == 1) {
                        viewHolder.btn_tree.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.btn_tree.setVisibility(View.GONE);
                    }
                } else {
                    // The root, and any label not ending in A or B, uses the root's count
                    // member_c.
                    if (member_c == 0) {
                        viewHolder.btn_tree.setVisibility(View.VISIBLE);
                    } else if (member_c == 1) {
                        viewHolder.btn_tree.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.btn_tree.setVisibility(View.GONE);
                    }
                }

                // Unlike the tree taps, the add button also handles the root, which opens the add
                // screen for node_c.
                viewHolder.btn_tree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeActivity.backid = 1;
                        HomeActivity.treeid = treeId;

                        if (data.toString().endsWith("A")) {
                            goToFragment(node_a);
                        } else if (data.toString().endsWith("B")) {
                            goToFragment(node_b);
                        } else {
                            goToFragment(node_c);
                        }
                    }
                });
            }

        };
        // The adapter is attached before any data arrives; getBinaryTree later gives it the root
        // node.
        treeView.setAdapter(adapter);

        // create the root

        if (mParam1.equalsIgnoreCase("")) {
            getBinaryTree(customerId);
        } else {
            getBinaryTree(mParam1);
        }

        return view;
    }


    /**
     * Replaces the activity's container with AddUserFragment and passes the node id under "node".
     * Adding to the back stack lets the back button return to this tree.
     */
    public void goToFragment(String node){
        Fragment frag = new AddUserFragment();
        Bundle bundle = new Bundle();
        bundle.putString("node", node);
        frag.setArguments(bundle);

        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        ft.replace(R.id.container, frag, "userFrg");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Counts are reset to -1 before the asynchronous request, so views bound while it is pending
     * hide their add buttons. Retrofit delivers the callbacks on the main thread, where the views
     * and the adapter are updated.
     */
    private void getBinaryTree(final String customerId) {
        dialogLoader.showProgressDialog();
        member_a = -1;
        member_b = -1;
        member_c = -1;

        APIClient.getInstance().getTree(customerId).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    dialogLoader.hideProgressDialog();
                    if (response.body().getStatus().equals("true")) {
                        try {
                            // treeId is set before parsing, so it already holds the new id even if
                            // the parsing below throws.
                            treeId = customerId;
                            UserDetails data = response.body().getData();
                            // For name "Ann", count "3" and username "ann1", the root label is
                            // "Ann [3]\n(ann1)".
                            rootNode = new TreeNode(data.getName() + " [" + data.getMember_count() + "]\n(" + data.getUsername() + ")");

                            // A non-numeric count throws NumberFormatException, which the catch
                            // below turns into the "No Users" message.
                            member_c = Integer.parseInt(data.getMember_count());
                            node_c = data.getUserid();

                            // With two entries, the side-A child is always added first. If the
                            // first entry is side B, the second is treated as side A without
                            // checking its own side.
                            if (response.body().getTree().size() == 2) {

                                UserDetails data1 = response.body().getTree().get(0);

                                if (data1.getBinary_side().equals("B")) {
                                    UserDetails data2 = response.body().getTree().get(1);
                                    // This label ends with the entry's own binary_side value,
                                    // which sets the side that tap handling sees.
                                    TreeNode child = new TreeNode(data2.getName() + " [" + data2.getMember_count() + "]\n(" + data2.getUsername() + ") " + data2.getBinary_side());
                                    rootNode.addChild(child);

                                    node_a = data2.getUserid();
                                    member_a = Integer.parseInt(data2.getMember_count());

                                    TreeNode child1 = new TreeNode(data1.getName() + " [" + data1.getMember_count() + "]\n(" + data1.getUsername() + ") " + data1.getBinary_side());
                                    rootNode.addChild(child1);

                                    node_b = data1.getUserid();
                                    member_b = Integer.parseInt(data1.getMember_count());
                                } else {
                                    TreeNode child1 = new TreeNode(data1.getName() + " [" + data1.getMember_count() + "]\n(" + data1.getUsername() + ") " + data1.getBinary_side());
                                    rootNode.addChild(child1);

                                    node_a = data1.getUserid();
                                    member_a = Integer.parseInt(data1.getMember_count());

                                    UserDetails data2 = response.body().getTree().get(1);

                                    TreeNode child2 = new TreeNode(data2.getName() + " [" + data2.getMember_count() + "]\n(" + data2.getUsername() + ") " + data2.getBinary_side());
                                    rootNode.addChild(child2);

                                    node_b = data2.getUserid();
                                    member_b = Integer.parseInt(data2.getMember_count());
                                }

                            } else if (response.body().getTree().size() == 1) {

                                UserDetails data3 = response.body().getTree().get(0);

                                // With a single child, a side other than "B" is labeled and stored
                                // as side A.
                                if (data3.getBinary_side().equals("B")) {

                                    TreeNode child3 = new TreeNode(data3.getName() + " [" + data3.getMember_count() + "]\n(" + data3.getUsername() + ") B");
                                    rootNode.addChild(child3);

                                    node_b = data3.getUserid();
                                    member_b = Integer.parseInt(data3.getMember_count());
                                } else {

                                    TreeNode child3 = new TreeNode(data3.getName() + " [" + data3.getMember_count() + "]\n(" + data3.getUsername() + ") A");
                                    rootNode.addChild(child3);

                                    node_a = data3.getUserid();
                                    member_a = Integer.parseInt(data3.getMember_count());
                                }
                            } else {
                                // With no children the root's count is forced to 0, so the root's
                                // add button is shown.
                                member_c = 0;
                            }

                            // Setting the root and then notifying the adapter redraws the whole
                            // tree from the new node.
                            adapter.setRootNode(rootNode);
                            adapter.notifyDataChanged(rootNode);
                        } catch (Exception e) {
                            // Any exception while parsing, such as a null body field or a bad
                            // count, leaves the adapter on its previous root. The requested id is
                            // still recorded in HomeActivity.treeid.
                            HomeActivity.treeid = customerId;
                            Toast.makeText(treeView.getContext(), "No Users", Toast.LENGTH_LONG).show();
                        }

                    } else if (response.body().getStatus().equals("false")) {
                        // With status "false" the current tree stays and the message is shown.
                        Toast.makeText(treeView.getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {

                    // The loader is hidden on every path that ends the request: success, HTTP
                    // error and failure.
                    dialogLoader.hideProgressDialog();
                    Toast.makeText(treeView.getContext(), response.message(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                // Network or conversion failures show the throwable's message and leave the
                // current tree on screen.
                dialogLoader.hideProgressDialog();
                Toast.makeText(treeView.getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private String getNodeText() {
        // Post-increment returns the current number, so successive calls give "Node 0", "Node 1"
        // and so on.
        return "Node " + nodeCount++;
    }

    /**
     * Caches the label, image and add button of one inflated node, so binding needs no repeated
     * view lookups.
     */
    private class ViewHolder {
        TextView tv_usernme;
        ImageView iv_user;
        Button btn_tree;

        ViewHolder(View v) {

            tv_usernme = (TextView) v.findViewById(R.id.tv_usernme);
            iv_user = (ImageView) v.findViewById(R.id.iv_user);
            btn_tree = (Button) v.findViewById(R.id.btn_tree);
        }
    }
}
