/*
 * Carries twelve final strings covering a school's code, contact name and phone, zone, district
 * and mandal names, category, management, name, brand, environment and tenant. The values are set
 * once, either by the public constructor or by unparcelling. The getters expose them, and as a
 * Parcelable an instance can be passed between Android components. writeToParcel and the Parcel
 * constructor both use field declaration order, which keeps the two in step.
 */
package com.lanbera.emm.ifpdeviceinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

    /**
     * Every field is final, so an instance cannot change after construction or unparcelling.
     */
    public class SchoolModel implements Parcelable {
        private final String schoolCode;
        private final String userName;

        private final String zone;
        private final String districtName;
        private final String mandalName;
        private final String phoneNumber;
        private final String categoryName;
        private final String managementName;
        private final String school_name;
        private final String brand;
        private final String environment;
        private final String tenant;


        /**
         * All twelve parameters are strings in field order, so swapping two arguments at a call
         * site still compiles and silently mislabels the values.
         */
        public SchoolModel(String schoolCode, String userName, String zone, String districtName, String mandalName,
                           String phoneNumber, String categoryName, String managementName, String school_name,
                           String brand, String environment, String tenant) {
            this.schoolCode = schoolCode;
            this.userName = userName;
            this.zone = zone;
            this.districtName = districtName;
            this.mandalName = mandalName;
            this.phoneNumber = phoneNumber;
            this.categoryName = categoryName;
            this.managementName = managementName;
            this.school_name = school_name;
            this.brand = brand;
            this.environment = environment;
            this.tenant = tenant;
        }
        /**
         * Reads in the same order as writeToParcel, so a new field must be added at the same
         * position in both places.
         */
        protected SchoolModel(Parcel in) {
            schoolCode = in.readString();
            userName = in.readString();
            zone = in.readString();
            districtName = in.readString();
            mandalName = in.readString();
            phoneNumber = in.readString();
            categoryName = in.readString();
            managementName = in.readString();
            school_name = in.readString();
            brand = in.readString();
            environment = in.readString();
            tenant = in.readString();
         }

         /**
          * Android finds this public static field by name to rebuild instances; newArray only
          * allocates an array of nulls.
          */
         public static final Creator<SchoolModel> CREATOR = new Creator<SchoolModel>() {
            @Override
            public SchoolModel createFromParcel(Parcel in) {
                return new SchoolModel(in);
            }

            @Override
            public SchoolModel[] newArray(int size) {
                return new SchoolModel[size];
            }
        };

        public String getSchoolCode() {
            return schoolCode;
        }

        public String getUserName() {
            return userName;
        }

            public String getZone() {
                return zone;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }
            public String getMandalName() {
                return mandalName;
            }

            public String getCategoryName() {
                return categoryName;
            }
            public String getManagementName() {
                return managementName;
            }
            public String getBrand() {
                return brand;
            }
            /**
             * The getter keeps the field's underscore spelling.
             */
            public String getSchool_name() {
                return school_name;
            }
            public String getEnvironment() {
                return environment;
            }

        public String getTenant() {
            return tenant;
        }


        @Override
            public int describeContents() {
                // Zero declares that the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(@NonNull Parcel dest, int flags) {
                // The write order, schoolCode through tenant, must mirror the Parcel constructor;
                // a null field is written and read back as null.
                dest.writeString(schoolCode);
                dest.writeString(userName);
                dest.writeString(zone);
                dest.writeString(districtName);
                dest.writeString(mandalName);
                dest.writeString(phoneNumber);
                dest.writeString(categoryName);
                dest.writeString(managementName);
                dest.writeString(school_name);
                dest.writeString(brand);
                dest.writeString(environment);
                dest.writeString(tenant);

            }
         }
