/*
 * Collects a new member's bank, personal and payment details from a form and registers them under
 * a tree node. On submit it reads the signed-in member's id from UserInfo, the node from the
 * arguments and the side from a radio group, then sends every field in one asynchronous call
 * behind a progress dialog. A successful reply's message is toasted, and on a true status the back
 * stack is popped while the fragment is still attached.
 */
package com.zalririx.pbslimited.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zalririx.pbslimited.R;
import com.zalririx.pbslimited.customs.DialogLoader;
import com.zalririx.pbslimited.models.UserData;
import com.zalririx.pbslimited.network.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a member under the tree node given as the argument "node", on the side chosen in the form.
 */
public class AddUserFragment extends Fragment {

    private View view;
    DialogLoader dialogLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_add_user, container, false);
        dialogLoader = new DialogLoader(getActivity());

        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerData();
            }
        });
        return view;
    }

    /**
     * Reads an EditText's current text by id; an empty field gives an empty string, which is sent
     * as it is.
     */
    private String text(int id) {
        return ((EditText) view.findViewById(id)).getText().toString();
    }

    private void registerData() {
        // The id stored at login, or null when the key is absent.
        String userid = getActivity().getSharedPreferences("UserInfo", Context.MODE_PRIVATE).getString("userID", null);
        // Side B only when its button is checked; any other state, even no selection, sends "A".
        String binary_side = ((RadioGroup) view.findViewById(R.id.binary_side)).getCheckedRadioButtonId() == R.id.side_b ? "B" : "A";

        dialogLoader.showProgressDialog();
        // The values must follow registerData's parameter order; a fragment made without arguments
        // has no "node" to read here.
        APIClient.getInstance().registerData(userid, text(R.id.pinno), text(R.id.sponser), getArguments().getString("node"), binary_side,
                text(R.id.bankname), text(R.id.bankbranch), text(R.id.bankacno), text(R.id.acholder), text(R.id.username), text(R.id.password),
                text(R.id.name), text(R.id.yy), text(R.id.mm), text(R.id.dd), text(R.id.address1), text(R.id.address2), text(R.id.address3),
                text(R.id.city), text(R.id.state), text(R.id.pincode), text(R.id.mobile), text(R.id.phone), text(R.id.gender), text(R.id.email),
                text(R.id.paymentmode), text(R.id.payment_details), text(R.id.payment_bank)).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                dialogLoader.hideProgressDialog();
                if (!response.isSuccessful()) {
                    // The view's context stays usable after the fragment detaches, when
                    // getActivity would return null.
                    Toast.makeText(view.getContext(), response.message(), Toast.LENGTH_LONG).show();
                    return;
                }
                // Shown for either status, so a rejected form reports the server's reason and
                // keeps its input.
                Toast.makeText(view.getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                if (response.body().getStatus().equals("true") && isAdded()) {
                    // Back to the tree, which loads again and shows the new member, unless the form is gone.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Toast.makeText(view.getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
