/*
 * Collects a six-digit code across six one-character boxes and compares it with the code held in
 * Cache. On a match, it writes the cached user name and phone to the Firestore "registered_users"
 * collection. Text watchers move focus forward as each box fills, and they start verification once
 * the last box holds a character. The confirm button runs the same check. A confirmed write caches
 * the device status as "REGISTERED" and opens SchoolCodeActivity in a fresh task, while a mismatch
 * or a missing cached code clears every box.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;
import com.lanbera.emm.ifpdeviceinfo.utils.WifiUtil;

import java.util.HashMap;
import java.util.Map;

public class VerificationActivity extends AppCompatActivity {

    /**
     * Boxes in on-screen order, with index 0 the first digit and index 5 the last; verifyOTP joins
     * them in this order.
     */
    private EditText[] otpEditTexts = new EditText[6];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifyotp);
        getSupportActionBar().hide();
        // Without a network the method returns before any box or button is looked up, so no
        // watcher or click listener is attached.
        if (!WifiUtil.isNetworkConnected(this)) {
            Toast.makeText(this, "No network connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        otpEditTexts[0] = findViewById(R.id.editTextOTP1);
        otpEditTexts[1] = findViewById(R.id.editTextOTP2);
        otpEditTexts[2] = findViewById(R.id.editTextOTP3);
        otpEditTexts[3] = findViewById(R.id.editTextOTP4);
        otpEditTexts[4] = findViewById(R.id.editTextOTP5);
        otpEditTexts[5] = findViewById(R.id.editTextOTP6);
        // Stops at index 4 because the sixth box gets the verification watcher instead of a
        // focus-advance watcher.
        for (int i = 0; i < otpEditTexts.length - 1; i++) {
            setEditTextFocusListener(i);
        }
        setLastEditTextVerificationListener();
        Button verifyButton = findViewById(R.id.buttonConfirm);
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyOTP();
            }
        });

    }

    private void setEditTextFocusListener(final int index) {
        otpEditTexts[index].addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A length of exactly 1 means the box now holds one character; for example, typing
                // in box index 2 moves focus to index 3.
                if (s.length() == 1 && index < otpEditTexts.length - 1) {
                    otpEditTexts[index + 1].requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setLastEditTextVerificationListener() {
        EditText lastEditText = otpEditTexts[otpEditTexts.length - 1];
        lastEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Verification starts as soon as the sixth box holds one character, so pressing
                // confirm is not needed.
                if (s.length() == 1) {
                    verifyOTP();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void verifyOTP() {
        // Empty boxes add nothing; digits 1, 2, 3 in the first three boxes with the rest empty
        // give "123", which matches only a cached code of exactly that string.
        StringBuilder otpBuilder = new StringBuilder();
        for (EditText editText : otpEditTexts) {
            otpBuilder.append(editText.getText().toString());
        }
        String enteredOTP = otpBuilder.toString();
        String savedOTP = Cache.getRunVaule(getApplicationContext(), Constants.OTP);
        String username = Cache.getRunVaule(getApplicationContext(),Constants.USER_NAME);
        String phoneNumber=Cache.getRunVaule(getApplicationContext(),Constants.PHONE);
        // A null cached code never matches and falls to the else branch.
        if (savedOTP != null && savedOTP.equals(enteredOTP)) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            Map<String, Object> user = new HashMap<>();
            user.put("username", username);
            user.put("phone", phoneNumber);
            // The phone number is the document id, so set on an existing number replaces that
            // document's fields.
            db.collection("registered_users").document(phoneNumber)
                    .set(user)
                    .addOnSuccessListener(aVoid -> {
                        // The status is cached only after Firestore confirms the write, so a
                        // failed write leaves it unchanged.
                        Cache.saveRunValue(this, Constants.DEVICE_STATUS, "REGISTERED");
                        Intent intent = new Intent(this, SchoolCodeActivity.class);
                        // NEW_TASK with CLEAR_TASK drops this activity and everything beneath it,
                        // so Back from the next screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    })
                    .addOnFailureListener(e -> {
                        Toast.makeText(this, "Failed to store user details. Please try again.", Toast.LENGTH_SHORT).show();
                    });
        } else {

            // Emptying the last box does not re-run verifyOTP, because its watcher needs a length
            // of 1.
            clearOTPEdits();
            Toast.makeText(this, "Invalid OTP", Toast.LENGTH_SHORT).show();
        }
    }

    private void clearOTPEdits() {
        for (EditText editText : otpEditTexts) {
            editText.setText("");
        }
    }
}
