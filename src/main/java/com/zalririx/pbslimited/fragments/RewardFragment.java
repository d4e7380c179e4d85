/*
 * Shows a vertical list of ten fixed reward entries. newInstance packs two strings into the
 * argument bundle and onCreate reads them back. onCreateView inflates the layout, sets up the
 * RecyclerView and calls fetchResultList, which turns three parallel arrays into PaymentDetails
 * objects and hands them to a Rewardadapter. The list is rebuilt each time the view is created,
 * because rewardList is reassigned there.
 */
package com.zalririx.pbslimited.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalririx.pbslimited.R;
import com.zalririx.pbslimited.adapter.Rewardadapter;
import com.zalririx.pbslimited.models.PaymentDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link RewardFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class RewardFragment extends Fragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Values read from the argument bundle in onCreate; they stay null when the fragment has no
     * arguments or a key is absent.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Filled by fetchResultList and handed to the adapter, which displays this same list.
     */
    private List<PaymentDetails> rewardList;

    private RecyclerView recyclerView;
    private Rewardadapter mAdapter;


    public RewardFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment RewardFragment.
     */
    public static RewardFragment newInstance(String param1, String param2) {
        // Passing the values as fragment arguments keeps them when the framework re-creates the
        // fragment through the empty constructor.
        RewardFragment fragment = new RewardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the empty constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_reward, container, false);

        recyclerView = (RecyclerView) view.findViewById( R.id.recycler_view );

        // A fresh list per view creation keeps a recreated view from showing each entry twice.
        rewardList = new ArrayList<>();

        recyclerView.setLayoutManager( new LinearLayoutManager( getActivity() , LinearLayoutManager.VERTICAL, false ) );

        // The list does not take part in nested scrolling, so a scrolling parent layout handles
        // the scroll.
        recyclerView.setNestedScrollingEnabled( false );

        fetchResultList();

        return view;
    }

    /**
     * Entry i takes trans[i], date[i] and amount[i], so i = 0 gives "Reward - 1", "14", "1000".
     * The loop runs to trans.length, so date and amount must be at least as long or indexing
     * throws ArrayIndexOutOfBoundsException.
     */
    private void fetchResultList() {
         String[] trans= {"Reward - 1", "Reward - 2", "Reward - 3", "Reward - 4"
                , "Reward - 5", "Reward - 6", "Reward - 7", "Reward - 8"
                , "Reward - 9", "Reward - 10"};

         String[] date = {"14", "62", "254", "1022"
                , "4094", "16382", "65534", "262142"
                , "1048574", "2097150"};

         String[] amount= {"1000", "2000", "20000", "40000"
                , "100000", "200000", "500000", "1000000"
                , "2000000", "5100000"};

        for (int i=0; i<trans.length;i++) {
            PaymentDetails paymentDetails = new PaymentDetails();
            paymentDetails.setTransaction(trans[i]);
            paymentDetails.setDate(date[i]);
            paymentDetails.setAmount(amount[i]);

            rewardList.add( paymentDetails );
        }

        // The adapter is created only after the list is filled, so its first layout already shows
        // all ten rows.
        mAdapter = new Rewardadapter( getActivity(), rewardList );
        recyclerView.setAdapter( mAdapter );
        recyclerView.setLayoutManager( new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) );
        mAdapter.notifyDataSetChanged();
    }
}
