/*
 * Wraps one lazily opened private SharedPreferences file named "ebike" with static typed getters
 * and setters, and stores whole objects as Gson JSON under the object's class name so getObject
 * can read them back by class.
 */
package com.ellafen.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellafen.common.utils.RootUtils;
import com.google.gson.Gson;

public class SPUtils {
	private static final String SP_NAME = "ebike";

	private static SharedPreferences sp;
	/**
	 * Synchronized so concurrent first calls open the file only once; needs RootUtils.getContext()
	 * to return a context.
	 */
	private static synchronized SharedPreferences getSp() {
		if (sp == null) {
			sp = RootUtils.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		return sp;
	}

	public static void putString(String key, String value){
		// commit writes synchronously, unlike the apply used by most other setters, so the value
		// is on disk when this returns.
		getSp().edit().putString(key,value).commit();
	}
	public static void putInt(String key, int value){
		getSp().edit().putInt(key,value).apply();
	}
	public static int getInt(String key, int def){
		return getSp().getInt(key,def);
	}
	public static void putLong(String key, long value){
		getSp().edit().putLong(key,value).apply();
	}
	public static long getLong(String key, long def){
		return getSp().getLong(key,def);
	}
	public static void putFloat(String key, float value){
		getSp().edit().putFloat(key,value).apply();
	}
	public static float getFloat(String key, float def){
		return getSp().getFloat(key,def);
	}
	public static String getString(String key) {
		return getSp().getString(key,"");
	}
	public static String getString(String key, String def) {
		return getSp().getString(key,def);
	}
	public static void putBoolean(String key, boolean value){
		getSp().edit().putBoolean(key,value).apply();
	}
	public static boolean getBoolean(String key, boolean def){
		return getSp().getBoolean(key,def);
	}
	/**
	 * Same key space as putString, but written asynchronously with apply.
	 */
	public static void put(String key, String value){
		getSp().edit().putString(key,value).apply();
	}

	/**
	 * 保存对象
	 * @param model
	 * @return
	 */
	public static boolean saveObject(Object model) {
		SharedPreferences.Editor editor = getSp().edit();
		//创建Gson对象
		Gson gson = new Gson();
		String value = gson.toJson(model);
		// The key is the runtime class name, so a subclass instance is stored under the subclass
		// name and getObject must be given that exact class.
		return editor.putString(model.getClass().getName(), value).commit();
	}

	/**
	 * 获取保存的对象
	 * @param tClass
	 * @param <T>
	 * @return
	 */
	public static <T> T getObject(Class<T> tClass) {
		String name = tClass.getName();
		String value = getSp().getString(name, "");
		// A missing key returns the "" default, so both a missing and an empty value yield null.
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		//创建Gson对象
		Gson gson = new Gson();
		return gson.fromJson(value, tClass);
	}

	/**
	 * 移除保存的对象
	 * @param model
	 * @return
	 */
	public static boolean removeObject(Object model) {
		return getSp().edit().remove(model.getClass().getName()).commit();
	}
}
