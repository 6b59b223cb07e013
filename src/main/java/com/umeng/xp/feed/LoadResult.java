package com.umeng.xp.feed;

/**
 * 加载结果枚举
 * */
public enum LoadResult {	
	SUCCESS,//加载成功
	FAIL,//加载失败
}
