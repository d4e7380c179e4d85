/*
 * Signs a member in from the username and password fields and, on success, opens the home screen
 * and closes itself. A tap on the button shows a blocking progress dialog and sends the
 * credentials asynchronously through APIClient, and the callback hides the dialog on every
 * outcome. Only an HTTP success whose body status is the string "true" stores the member's id and
 * moves on. An HTTP error toasts the response message, a false status toasts the server's message,
 * and a network failure toasts the exception's message.
 */
package com.zalririx.pbslimited;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zalririx.pbslimited.customs.DialogLoader;
import com.zalririx.pbslimited.models.UserData;
import com.zalririx.pbslimited.network.APIClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The start: signs the member in and stores the member's id under "userID" in "UserInfo".
 */
public class LoginActivity extends Activity {

    EditText et_username, et_password;
    DialogLoader dialogLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);
        dialogLoader = new DialogLoader(this);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                processLogin();
            }
        });
    }

    private void processLogin() {
        // The dialog cannot be cancelled, so a second login cannot start until a callback hides
        // it.
        dialogLoader.showProgressDialog();
        APIClient.getInstance().processLogin(et_username.getText().toString(), et_password.getText().toString()).enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                dialogLoader.hideProgressDialog();
                // An unsuccessful Retrofit response has no parsed body, so only the status line's
                // message can be shown.
                if (!response.isSuccessful()) {
                    Toast.makeText(LoginActivity.this, response.message(), Toast.LENGTH_LONG).show();
                } else if (response.body().getStatus().equals("true")) {
                    // AddUserFragment reads this id back from the same file and key when it
                    // registers a member.
                    getSharedPreferences("UserInfo", MODE_PRIVATE).edit().putString("userID", response.body().getData().getUserid()).apply();
                    startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                    // Finishing here keeps the login screen off the back stack, so Back from home
                    // does not return to it.
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                dialogLoader.hideProgressDialog();
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
