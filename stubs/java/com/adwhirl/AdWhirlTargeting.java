// Stand-in for the AdWhirl targeting settings: kept, never sent (there is no ad service).
package com.adwhirl;

public final class AdWhirlTargeting {

	public enum Gender {
		MALE, FEMALE
	}

	static int age;
	static Gender gender;
	static String keywords;
	static String postalCode;
	static boolean testMode;

	public static void setAge(int value) {
		age = value;
	}

	public static void setGender(Gender value) {
		gender = value;
	}

	public static void setKeywords(String value) {
		keywords = value;
	}

	public static void setPostalCode(String value) {
		postalCode = value;
	}

	public static void setTestMode(boolean value) {
		testMode = value;
	}
}
