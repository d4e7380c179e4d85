/*
 * Binds a list of payment rows to a RecyclerView. Each row is inflated from reward_row, and its
 * holder looks its three text views up once. Every bind copies the transaction, date and amount
 * strings of the item at that position into them. The list is kept by reference, so the count
 * always follows its current size.
 */
package com.zalririx.pbslimited.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalririx.pbslimited.R;
import com.zalririx.pbslimited.models.PaymentDetails;

import java.util.List;

/**
 * Shows each PaymentDetails' transaction, date and amount in one reward_row.
 */
public class Rewardadapter extends RecyclerView.Adapter<Rewardadapter.MyViewHolder> {
    private final Context context;
    private final List<PaymentDetails> paymentList;

    public Rewardadapter(Context context, List<PaymentDetails> paymentList) {
        this.context = context;
        this.paymentList = paymentList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved against it.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.reward_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PaymentDetails paymentDetails = paymentList.get(position);
        holder.tv_transaction.setText(paymentDetails.getTransaction());
        holder.tv_date.setText(paymentDetails.getDate());
        holder.tv_amount.setText(paymentDetails.getAmount());
    }

    @Override
    public int getItemCount() {
        return paymentList.size();
    }

    /**
     * Holds the three looked-up views so that binding does no view lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_transaction, tv_date, tv_amount;

        MyViewHolder(View view) {
            super(view);
            tv_transaction = (TextView) view.findViewById(R.id.tv_transaction);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_amount = (TextView) view.findViewById(R.id.tv_amount);
        }
    }
}
