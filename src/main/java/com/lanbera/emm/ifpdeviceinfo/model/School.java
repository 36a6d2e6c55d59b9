/*
 * Holds seven strings that are set once by the constructor and have no setters. As a Parcelable,
 * an instance can travel inside an Intent or Bundle, and writeToParcel and the Parcel constructor
 * must agree on field order.
 */
package com.lanbera.emm.ifpdeviceinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class School implements Parcelable {
    private String standard;
    private String section;
    private String serial;
    private String userName;
    private String phoneNumber;
    private String schoolCode;
    private String schoolName;

    public School(String standard, String section, String serial, String userName, String phoneNumber, String schoolCode, String schoolName) {
        this.standard = standard;
        this.section = section;
        this.serial = serial;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.schoolCode = schoolCode;
        this.schoolName = schoolName;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two lines on one
     * side moves values into the wrong fields without any error.
     */
    protected School(Parcel in) {
        standard = in.readString();
        section = in.readString();
        serial = in.readString();
        userName = in.readString();
        phoneNumber = in.readString();
        schoolCode = in.readString();
        schoolName = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild School objects from a Parcel;
     * newArray only allocates, leaving every slot null.
     */
    public static final Creator<School> CREATOR = new Creator<School>() {
        @Override
        public School createFromParcel(Parcel in) {
            return new School(in);
        }

        @Override
        public School[] newArray(int size) {
            return new School[size];
        }
    };

    public String getStandard() {
        return standard;
    }


    public String getSection() {
        return section;
    }

    public String getSerial() {
        return serial;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public String getSchoolName() {
        return schoolName;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The order must stay standard, section, serial, userName, phoneNumber, schoolCode,
        // schoolName to match the Parcel constructor; writeString carries nulls through as null.
        dest.writeString(standard);
        dest.writeString(section);
        dest.writeString(serial);
        dest.writeString(userName);
        dest.writeString(phoneNumber);
        dest.writeString(schoolCode);
        dest.writeString(schoolName);
    }


}
