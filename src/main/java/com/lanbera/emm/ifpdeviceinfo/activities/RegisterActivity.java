/*
 * Registers a user by name and mobile number and creates a one-time code for the verification
 * screen. When the button is pressed, the input is checked, a six-digit code is made, and the
 * code, phone and name are saved with Cache. A document holding the phone, status "NEW" and the
 * code is then added to the "user_validation" collection. On success VerificationActivity opens;
 * on failure the spinner is hidden and an error toast is shown.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends AppCompatActivity {

    FirebaseFirestore db;
    ProgressBar loadingCircle;
    /**
     * Firestore collection that receives one new document for each accepted button press.
     */
    String collection = "user_validation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        getSupportActionBar().hide();
        // db and loadingCircle must be set here, before the listener below can run and use them.
        db = FirebaseFirestore.getInstance();
        loadingCircle = findViewById(R.id.loadingCircle);
        EditText userNameEditText = findViewById(R.id.fullname_edittext);
        EditText mobile = findViewById(R.id.mobilenumber_edittext);
        Button sendotp = findViewById(R.id.sendotp_button);
        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, and the check below looks only at length: " 9876543210
                // " trims to ten characters and is accepted.
                String phoneNumber  = mobile.getText().toString().trim();
                String userName = userNameEditText.getText().toString().trim();
                // Validate phone number (must be 10 digits)
                if (phoneNumber.length() != 10) {
                    Toast.makeText(RegisterActivity.this, "Please enter a 10-digit mobile number", Toast.LENGTH_SHORT).show();

                } else if (userName.isEmpty()) {
                    Toast.makeText(RegisterActivity.this, "Name must not be empty", Toast.LENGTH_SHORT).show();
                } else {
                    loadingCircle.setVisibility(View.VISIBLE);
                    // nextInt(900000) returns 0 to 899999, so the code is 100000 to 999999 and
                    // always has six digits; for example 0 gives 100000 and 899999 gives 999999.
                    int otp = 100000 + new SecureRandom().nextInt(900000);
                    // These values are saved before the write starts, so they stay in the cache
                    // even if the write fails.
                    Cache.saveRunValue(RegisterActivity.this,Constants.OTP,String.valueOf(otp));
                    Cache.saveRunValue(RegisterActivity.this,Constants.PHONE,phoneNumber);
                    Cache.saveRunValue(RegisterActivity.this,Constants.USER_NAME,userName);
                    Map<String, Object> user = new HashMap<>();
                    user.put("phone", phoneNumber);
                    user.put("status","NEW");
                    // The document stores the code as a number, while the cache above holds its
                    // string form.
                    user.put("otp",otp);
                    // add() creates a document with a generated ID, so repeated presses each add
                    // another document with a different code.
                    db.collection(collection).add(user).addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                        @Override
                        public void onSuccess(DocumentReference documentReference) {
                           Cache.saveRunValue(RegisterActivity.this, Constants.OTP, String.valueOf(otp));
                            Cache.saveRunValue(RegisterActivity.this,Constants.PHONE,phoneNumber);
                            Cache.saveRunValue(RegisterActivity.this,Constants.USER_NAME,userName);
                            Toast.makeText(RegisterActivity.this, "OTP sent successfully", Toast.LENGTH_SHORT).show();
                            loadingCircle.setVisibility(View.GONE);
                            // The intent carries no extras; the values passed on to the next
                            // screen are the ones saved through Cache.
                            Intent intent = new Intent(RegisterActivity.this, VerificationActivity.class);
                            startActivity(intent);
                        }
                    })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    // The spinner is hidden on failure so the user can press the
                                    // button again.
                                    loadingCircle.setVisibility(View.GONE);
                                    Toast.makeText(RegisterActivity.this,"Failed to send OTP. Please try again.", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        });


   }

}
