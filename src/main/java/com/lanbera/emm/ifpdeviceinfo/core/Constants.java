/*
 * Keys under which Cache stores the registration values.
 */
package com.lanbera.emm.ifpdeviceinfo.core;

public class Constants {
   public static String PHONE = "phone";
   public static String USER_NAME = "username";
   public static String OTP = "otp";
   public static String DEVICE_STATUS = "device_status";
}
