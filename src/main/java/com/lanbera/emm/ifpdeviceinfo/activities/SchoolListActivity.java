/*
 * Lists the TV device records stored for one school code and lets the user start adding another.
 * fetchSchools queries the "tvdevice" collection by school_code, turns each document into a School
 * row and installs a fresh SchoolAdapter. It runs on create and again on every resume, so records
 * added on the details screen appear on return. When a network is available, the add button looks
 * the code up in the "school" collection and opens SchoolDetailsActivity with the found school as
 * a SchoolModel extra.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.adapters.SchoolAdapter;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;
import com.lanbera.emm.ifpdeviceinfo.model.School;
import com.lanbera.emm.ifpdeviceinfo.model.SchoolModel;
import com.lanbera.emm.ifpdeviceinfo.utils.DialogueUtil;
import com.lanbera.emm.ifpdeviceinfo.utils.WifiUtil;

import java.util.ArrayList;
import java.util.List;

public class SchoolListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private SchoolAdapter adapter;
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();

    private static final String TAG = "SchoolListActivity";



    /**
     * This must match the collection SchoolDetailsActivity writes to, or new records will not
     * appear here.
     */
    String collection="tvdevice";

    TextView no_devices;
    TextView userName;
    /**
     * Read once from the launching intent's "school_code" extra and reused by both queries and by
     * onResume.
     */
    private String schoolCode;

    ImageView add_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);

        getSupportActionBar().hide();
        String user= Cache.getRunVaule(this, Constants.USER_NAME);

        no_devices=findViewById(R.id.no_devices_text);
        userName=findViewById(R.id.tv_user_name);
        no_devices.setVisibility(View.GONE);
        add_button =findViewById(R.id.add_device_imagebutton);

        recyclerView = findViewById(R.id.recyclerViewSchools);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        userName.setText(user);
        schoolCode = getIntent().getStringExtra("school_code");
        fetchSchools(schoolCode);

        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked only before the lookup. A failed query still reports
                // through the error toast in addSchools.
                if(WifiUtil.isNetworkConnected(getApplicationContext())){
                    addSchools(schoolCode);
                }
                else{
                    DialogueUtil.noWifiDialogue(SchoolListActivity.this);
                }
            }
        });


    }

    private void fetchSchools(String schoolCode) {
        // This is an exact match on school_code with no ordering given. Firestore then returns
        // documents ordered by document id, not by class or section.
        db.collection(collection)
                .whereEqualTo("school_code", schoolCode)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            List<School> schools = new ArrayList<>();
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                String standard = document.getString("standard");
                                String section = document.getString("section");
                                String serialNumber = document.getString("serial");
                                String userName = document.getString("user_name");
                                String phoneNumber = document.getString("phone_number");
                                String school_name=document.getString("school_name");



                                // The code passed in is used instead of a document field. It
                                // equals each document's school_code because the query filtered on
                                // it.
                                School school = new School(standard, section, serialNumber, userName, phoneNumber,schoolCode,school_name);
                                schools.add(school);
                            }
                            // An empty result also replaces the list, so no old rows stay.
                            setUpRecyclerView(schools);
                            // When no record matches, both the empty-state text and a toast
                            // appear. Any result hides the text again.
                            if(schools.isEmpty()){
                                no_devices.setVisibility(View.VISIBLE);
                                Toast.makeText(SchoolListActivity.this, "No school found for the given code", Toast.LENGTH_SHORT).show();
                            }else{
                                no_devices.setVisibility(View.GONE);
                            }
                        } else {
                            Log.e(TAG, "Error getting documents: ", task.getException());
                            Toast.makeText(SchoolListActivity.this, "Error fetching schools", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void addSchools(String schoolCode) {
        // This collection names its code field "schoolCode", unlike the "school_code" field in
        // tvdevice records.
        db.collection("school")
                .whereEqualTo("schoolCode", schoolCode)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // Each matching school document starts its own SchoolDetailsActivity,
                            // so two matches open two screens. No match starts nothing and shows
                            // no message.
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                // hmName and hmPhoneNumber fill the model's user name and phone
                                // number. The details screen later stores these as user_name and
                                // phone_number.
                                String userName = document.getString("hmName");
                                String zone = document.getString("zone");
                                String districtName = document.getString("districtName");
                                String mandalName = document.getString("mandalName");
                                String phoneNumber = document.getString("hmPhoneNumber");
                                String categoryName = document.getString("categoryName");
                                String managementName = document.getString("managementName");
                                String school_name=document.getString("schoolName");

                                String brand=document.getString("brand");
                                String environment=document.getString("environment");
                                String tenant=document.getString("tenant");

                                SchoolModel schoolmodel = new SchoolModel(schoolCode, userName, zone, districtName, mandalName, phoneNumber, categoryName, managementName,school_name,brand,environment,tenant);
                                Intent intent = new Intent(SchoolListActivity.this, SchoolDetailsActivity.class);
                                intent.putExtra("school_model", schoolmodel);
                                startActivity(intent);

                            }
                        } else {
                            Log.e(TAG, "Error getting documents: ", task.getException());
                            Toast.makeText(SchoolListActivity.this, "Error fetching schools", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    private void setUpRecyclerView(List<School> schools) {
        // A new adapter is built on every fetch rather than updating the old one, so the list
        // always mirrors the latest query result.
        adapter = new SchoolAdapter(SchoolListActivity.this, schools);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display issues two identical
        // queries. The later result replaces the earlier adapter.
        fetchSchools(schoolCode);
    }

}
