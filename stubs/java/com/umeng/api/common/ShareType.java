// Stand-in for the Umeng share content types.
package com.umeng.api.common;

public enum ShareType {
	UNKNOW, TEXT, PICTURE
}
