/*
 * Looks up a school code that the user enters and opens the school list when the code matches at
 * least one record. The greeting uses the name cached at registration. Each press of the button
 * checks the network again, rejects an empty code, shows the spinner and queries the "school"
 * collection for an exact match. Every result path hides the spinner. A match starts
 * SchoolListActivity with the code as the "school_code" extra and clears the task.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;
import com.lanbera.emm.ifpdeviceinfo.utils.DialogueUtil;
import com.lanbera.emm.ifpdeviceinfo.utils.WifiUtil;

public class SchoolCodeActivity extends AppCompatActivity {
    private static final String TAG = "SchoolCodeActivity";

    /**
     * The Firestore instance is taken when the activity is built, before onCreate runs.
     */
    private FirebaseFirestore db = FirebaseFirestore.getInstance();
    ProgressBar loadingCircle;
    String schoolCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_code);
        getSupportActionBar().hide();
        String name = Cache.getRunVaule(this,Constants.USER_NAME);
        TextView user = findViewById(R.id.welcome_text);
        user.setText("Welcome "+name+" !!");
        loadingCircle = findViewById(R.id.loadingCircle_schoolcode);
        // The early return happens before the click listener is attached, so without a network at
        // start the button does nothing until the activity is created again.
        if (!WifiUtil.isNetworkConnected(this)) {
            DialogueUtil.noWifiDialogue(this);
            return; // Exit if no network is available
        }EditText schoolCodeEditText = findViewById(R.id.fullname_edittext);
        // Sets plain text input on the field, overriding any input type in the layout.
        schoolCodeEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        Button proceedButton = findViewById(R.id.sendotp_button);
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked on each click because the connection can drop after onCreate.
                if (!WifiUtil.isNetworkConnected(getApplicationContext())) {
                    DialogueUtil.noWifiDialogue(SchoolCodeActivity.this);
                    return; // Prevent further processing if no network is available
                }
                onProceedClick(view);
            }
        });
    }
    private void onProceedClick(View view ) {
        EditText schoolCodeEditText = findViewById(R.id.fullname_edittext);
       // Trimmed, so input made only of spaces counts as empty and is rejected below.
       schoolCode = schoolCodeEditText.getText().toString().trim();
// Validate school code
        if (!schoolCode.isEmpty()) {
            // The spinner is shown here, and each path in checkSchoolCodeInFirestore hides it
            // again.
            loadingCircle.setVisibility(View.VISIBLE);
            checkSchoolCodeInFirestore(schoolCode);
        } else {
            Toast.makeText(this, "Enter School code to proceed..!", Toast.LENGTH_SHORT).show();
        }

    }
    private void checkSchoolCodeInFirestore(String schoolCode) {
        // The query runs only when isInternetSpeedLow returns true; a false result shows the
        // toast, hides the spinner and stops.
        if (!WifiUtil.isInternetSpeedLow(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Check your internet connection and try again!", Toast.LENGTH_SHORT).show();
            loadingCircle.setVisibility(View.GONE);
            return; // Exit the method if the connection check fails
        }
        // Query Firestore for schoolcode
        Log.d(TAG, "Checking school code in Firestore: " + schoolCode);
        // whereEqualTo needs an exact, case-sensitive match on the schoolCode field. Only whether
        // the result is empty matters, so one match or many lead to the same step.
        db.collection("school")
                .whereEqualTo("schoolCode", schoolCode)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            if (!task.getResult().isEmpty()) {
                                // School code found, navigate to the school list
                                loadingCircle.setVisibility(View.GONE);
                                Intent intent = new Intent(SchoolCodeActivity.this, SchoolListActivity.class);
                                intent.putExtra("school_code", schoolCode);  // Pass the school code
                                // CLEAR_TASK with NEW_TASK removes the current task's activities,
                                // so SchoolListActivity becomes the root and Back does not return
                                // here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                // School Code not found, show a message to the user
                                Log.d(TAG, "School Code not found in Firestore");
                                loadingCircle.setVisibility(View.GONE);
                                Toast.makeText(SchoolCodeActivity.this, "Schools not found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Error occurred while querying Firestore
                            loadingCircle.setVisibility(View.GONE);
                            // Reached when the query itself fails rather than returning no rows;
                            // the exception is logged below.
                            Toast.makeText(SchoolCodeActivity.this, "Unable to connect at the moment.Please try again after sometime.", Toast.LENGTH_SHORT).show();
                            Log.e(TAG, "Error checking school code in Firestore", task.getException());
                        }
                    }
                });
    }



}
