/*
 * Collects the class, section and either a device serial with TV box brand or free-text remarks
 * for one school, then writes one record to the Firestore "tvdevice" collection. The school's
 * details arrive as a SchoolModel extra, are shown on screen, and are copied into the record. A
 * checkbox switches the form between the serial path and the remarks path. The submit handler
 * checks whichever path is active, asks for confirmation in a dialog, and only then calls
 * uploadData. The activity closes itself once the write succeeds or fails.
 */
package com.lanbera.emm.ifpdeviceinfo.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.lanbera.emm.ifpdeviceinfo.R;
import com.lanbera.emm.ifpdeviceinfo.adapters.SectionSpinnerAdapter;
import com.lanbera.emm.ifpdeviceinfo.adapters.StandardSpinnerAdapter;
import com.lanbera.emm.ifpdeviceinfo.adapters.TvBoxAdapter;
import com.lanbera.emm.ifpdeviceinfo.core.Cache;
import com.lanbera.emm.ifpdeviceinfo.core.Constants;
import com.lanbera.emm.ifpdeviceinfo.model.SchoolModel;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SchoolDetailsActivity extends AppCompatActivity {

    FirebaseFirestore db;
    EditText serialEditText;
    EditText remarksEditText;
    CheckBox checkBoxSerial;
    TextView serial_text;
    TextView tv_remarks;
    Button submitButton;
    /**
     * This is the collection that SchoolListActivity reads, so records written here show up in
     * that list.
     */
    String collection="tvdevice";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_details);

        getSupportActionBar().hide();

        db= FirebaseFirestore.getInstance();

        TextView user=findViewById(R.id.tv_user_name_inserial);
        // Shows the cached user name; uploadData stores the same cached value as created_by and
        // last_modified_by.
        user.setText(Cache.getRunVaule(this, Constants.USER_NAME));

        serial_text=findViewById(R.id.serial_text);
        serialEditText=findViewById(R.id.serial_edit_text);
        submitButton = findViewById(R.id.submit_button);
        checkBoxSerial=findViewById(R.id.checkbox_serial);
        tv_remarks=findViewById(R.id.textview_remarks);
        remarksEditText=findViewById(R.id.remarks_edit_text);
        Spinner standardSpinner = findViewById(R.id.standard_text_view);
        Spinner sectionSpinner = findViewById(R.id.section_text_view);
        Spinner boxSpinner = findViewById(R.id.tvbox_text_view);

        // SchoolListActivity.addSchools puts this extra from a "school" document. When it is
        // absent, the school fields stay empty and the spinners keep the enabled state set in the
        // layout.
        SchoolModel schoolmodel = getIntent().getParcelableExtra("school_model");
        if (schoolmodel != null) {
            TextView schoolCodeTextView = findViewById(R.id.schoolcode_textview);
            TextView userNameTextView = findViewById(R.id.user_name_textview);
            TextView zoneTextView = findViewById(R.id.zone_text_view);
            TextView districtTextView = findViewById(R.id.district_text_view);
            TextView mandalTextView = findViewById(R.id.mandal_text_view);
            TextView phoneTextView = findViewById(R.id.phone_text_view);
            TextView categoryTextView = findViewById(R.id.category_text_view);
            TextView managementTextView = findViewById(R.id.management_text_view);
            TextView schoolNameTextView=findViewById(R.id.school_name_text_view)  ;

            schoolCodeTextView.setText(schoolmodel.getSchoolCode());
            userNameTextView.setText(schoolmodel.getUserName());
            zoneTextView.setText(schoolmodel.getZone());
            districtTextView.setText(schoolmodel.getDistrictName());
            mandalTextView.setText(schoolmodel.getMandalName());
            phoneTextView.setText(schoolmodel.getPhoneNumber());
            categoryTextView.setText(schoolmodel.getCategoryName());
            managementTextView.setText(schoolmodel.getManagementName());
            schoolNameTextView.setText(schoolmodel.getSchool_name());

            standardSpinner.setEnabled(true);
            sectionSpinner.setEnabled(true);
            boxSpinner.setEnabled(true);

        }

        // Position 0 of each array is a prompt, not a value, and the checks below treat position 0
        // as nothing chosen. A real choice such as "7" therefore sits at position 7.
        String[] standardValues = {"Select Class", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10","11","12"};
        StandardSpinnerAdapter standardAdapter = new StandardSpinnerAdapter(this, R.layout.spinner_item, standardValues);
        standardAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        standardSpinner.setAdapter(standardAdapter);

        String[] sectionValues = {"Select Section", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R"};
        SectionSpinnerAdapter sectionAdapter = new SectionSpinnerAdapter(this, R.layout.spinner_item, sectionValues);
        sectionAdapter.setDropDownViewResource(R.layout.spinner_item);
        sectionSpinner.setAdapter(sectionAdapter);

        // The chosen brand name is stored as the "brand" field, and only on the serial path.
        String[] boxValues = {"Select Brand", "Conekt", "H96 MAX", "MX Pro", "Acer","LG","Samsung","Viewsonic","Sansui","Onida"};
        TvBoxAdapter tvBoxAdapter = new TvBoxAdapter(this, R.layout.spinner_item, boxValues);
        tvBoxAdapter.setDropDownViewResource(R.layout.spinner_item);
        boxSpinner .setAdapter(tvBoxAdapter);

        serialEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Android reports that count new characters replaced before old ones. Typing one
                // character gives count 1 and before 0, which hides the no-serial checkbox.
                // Deleting one gives count 0 and before 1, which shows it again. A same-length
                // replacement changes nothing.
                if(count>before){
                    checkBoxSerial.setVisibility(View.GONE);
                }else if(count<before){
                    checkBoxSerial.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        checkBoxSerial.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means no serial: the serial label, serial field and brand spinner are
                // hidden and the remarks label and field appear. Unchecking restores the serial
                // layout, and hidden fields keep their text.
                if(isChecked){
                    serial_text.setVisibility(View.GONE);
                    serialEditText.setVisibility(View.GONE);
                    boxSpinner.setVisibility(View.GONE);
                    tv_remarks.setVisibility(View.VISIBLE);
                    remarksEditText.setVisibility(View.VISIBLE);

                }else{
                    serial_text.setVisibility(View.VISIBLE);
                    serialEditText.setVisibility(View.VISIBLE);
                    boxSpinner.setVisibility(View.VISIBLE);
                    tv_remarks.setVisibility(View.GONE);
                    remarksEditText.setVisibility(View.GONE);
                }
            }
        });



        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checkbox state picks the path. The remarks path needs section, standard and
                // non-empty remarks, checked in that order, and the first missing one stops with a
                // toast.
                if(checkBoxSerial.isChecked()){
                    String remarks=remarksEditText.getText().toString().trim();
                    if (sectionSpinner.getSelectedItemPosition() != 0) {
                        if(standardSpinner.getSelectedItemPosition()!=0) {
                            if (!remarks.isEmpty()) {
                                String selected_standard = standardSpinner.getSelectedItem().toString();
                                String selected_section = sectionSpinner.getSelectedItem().toString();


                                // A random UUID with its four hyphens removed turns 36 characters
                                // into 32 hex characters. It is stored as the "id" field; the
                                // Firestore document id comes from add() instead.
                                String randomId = UUID.randomUUID().toString();
                                String id = randomId.replace("-", "");


                                // Nothing is written until SUBMIT is pressed. Cancel only closes
                                // the dialog, so the form stays as it is.
                                AlertDialog.Builder builder = new AlertDialog.Builder(SchoolDetailsActivity.this);
                                builder.setTitle("Confirm Details");
                                builder.setMessage("Details once submitted cannot be altered. Are you sure the details entered are correct and verified?");


                                builder.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // A null serial makes uploadData use add() with a
                                        // generated document id, and a null box stores "brand" as
                                        // null.
                                        uploadData(null, selected_standard, selected_section, null, id, schoolmodel);
                                    }
                                });
                                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        dialog.dismiss();
                                    }
                                });
                                AlertDialog dialog = builder.create();
                                dialog.show();
                            } else {
                                Toast.makeText(SchoolDetailsActivity.this, "Enter Remarks..!", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            Toast.makeText(SchoolDetailsActivity.this, "Select all the mandatory fields..!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    else {
                        Toast.makeText(SchoolDetailsActivity.this, "Select all the mandatory fields..!", Toast.LENGTH_SHORT).show();
                    }

                }

                else{
                    // The value is trimmed, so surrounding spaces neither count toward the length
                    // nor end up in the document id.
                    String serial = serialEditText.getText().toString().trim();
                    if (!serial.isEmpty()) {
                        // Minimum length check: "ABC12345" has 8 characters and is rejected, while
                        // a 9-character serial passes on to the spinner checks.
                        if(serial.length()<9){
                            Toast.makeText(SchoolDetailsActivity.this, "Please enter a valid Serial Number", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // All three spinners must be off their prompt position. Unlike the remarks
                        // path, one toast covers any of them.
                        if (sectionSpinner.getSelectedItemPosition() != 0 && standardSpinner.getSelectedItemPosition()!=0 && boxSpinner.getSelectedItemPosition()!=0) {
                            String selected_box = boxSpinner.getSelectedItem().toString();
                            String selected_standard= standardSpinner.getSelectedItem().toString();
                            String selected_section = sectionSpinner.getSelectedItem().toString();
                            String randomId = UUID.randomUUID().toString();
                            String id = randomId.replace("-", "");
                            AlertDialog.Builder builder=new AlertDialog.Builder(SchoolDetailsActivity.this);
                            builder.setTitle("Confirm Details");
                            builder.setMessage("Details once submitted cannot be altered. Are you sure the details entered are correct and verified?" );


                            builder.setPositiveButton("SUBMIT", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // uploadData uses this serial as the document id.
                                    uploadData(serial, selected_standard, selected_section, selected_box, id, schoolmodel);
                                }
                            });
                            builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.dismiss();
                                }
                            });
                            AlertDialog dialog=builder.create();
                            dialog.show();

                        } else {
                            Toast.makeText(SchoolDetailsActivity.this, "All fields are mandatory..!", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(SchoolDetailsActivity.this, "Enter serial number..!", Toast.LENGTH_SHORT).show();
                    }

                }


            }

        });


    }


    /**
     * Builds one flat map from the school model, the chosen values and fixed fields, then writes
     * it. serial and box are null on the remarks path. schoolmodel must be non-null because its
     * getters are called directly.
     */
    private void uploadData(String serial, String standard, String section, String box, String id, SchoolModel schoolmodel) {
        Map<String, Object> schoolData = new HashMap<>();
        schoolData.put("school_code", schoolmodel.getSchoolCode());
        schoolData.put("user_name", schoolmodel.getUserName());
        schoolData.put("zone", schoolmodel.getZone());
        schoolData.put("district_name", schoolmodel.getDistrictName());
        schoolData.put("mandal_name", schoolmodel.getMandalName());
        schoolData.put("phone_number", schoolmodel.getPhoneNumber());
        schoolData.put("category_name", schoolmodel.getCategoryName());
        schoolData.put("management_name", schoolmodel.getManagementName());
        schoolData.put("school_name",schoolmodel.getSchool_name());
        schoolData.put("brand",box) ;
        schoolData.put("environment",schoolmodel.getEnvironment());
        schoolData.put("tenant",schoolmodel.getTenant());
        // These fixed values go into every record on both paths: group DEFAULT, status NEW, source
        // TV and the policy code.
        schoolData.put("group","DEFAULT");
        schoolData.put("device_status","NEW");
        schoolData.put("serial",serial);
        schoolData.put("source","TV");
        schoolData.put("policy","TVP002");
        schoolData.put("id",id);
        schoolData.put("standard", standard);
        schoolData.put("section", section);


        // Firestore fills in server timestamps when the write is applied, so both dates follow the
        // server clock rather than the device's.
        schoolData.put("enrolled_date", FieldValue.serverTimestamp());
        schoolData.put("last_modified_date", FieldValue.serverTimestamp());
        // Both author fields take the same cached user name.
        schoolData.put("created_by",Cache.getRunVaule(this,Constants.USER_NAME));
        schoolData.put("last_modified_by",Cache.getRunVaule(this,Constants.USER_NAME));

        // The remarks are read from the field here rather than passed in. On the serial path, any
        // text left in the hidden remarks field is therefore stored too, and an empty field leaves
        // the key out entirely.
        String remarks=remarksEditText.getText().toString().trim();
        if(!remarks.isEmpty()){
            schoolData.put("remarks",remarks);
        }


        // Without a serial the document gets an auto-generated id; otherwise the serial is the document id
        if(serial==null) {
            // add() lets Firestore choose the document id, so each remarks submission creates a
            // new document.
            db.collection(collection)
                    .add(schoolData)
                    .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                        @Override
                        public void onSuccess(DocumentReference documentReference) {

                            Toast.makeText(SchoolDetailsActivity.this, "Details saved successfully", Toast.LENGTH_SHORT).show();

                            // When started from SchoolListActivity, closing brings that screen
                            // back, and its onResume reloads the list so the new record shows.
                            finish();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e("SchoolDetailsActivity", "Error writing document", e);
                            Toast.makeText(SchoolDetailsActivity.this, "Failed to save details", Toast.LENGTH_SHORT).show();
                            // The screen also closes on failure, so the entered values are not
                            // kept on this screen.
                            finish();
                        }
                    });
        }
        else {
            // set() on a document named by the serial replaces any existing document with that id.
            // A serial submitted twice therefore keeps only the latest record.
            db.collection(collection)
                    .document(serial)
                    .set(schoolData)
                    .addOnSuccessListener(new OnSuccessListener<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {

                            Toast.makeText(SchoolDetailsActivity.this, "Details saved successfully", Toast.LENGTH_SHORT).show();

                            finish();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            Log.e("SchoolDetailsActivity", "Error writing document", e);
                            Toast.makeText(SchoolDetailsActivity.this, "Failed to save details", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        }
    }
}
