/*
 * Turns JSON strings into response objects with Gson. Three methods pair a fixed wrapper class
 * with a caller-given class through getType, so Gson reads the wrapper as parameterised by that
 * class. responseNoDataFromJson reads OrderInfoT with no type argument. Each call creates its own
 * Gson, and malformed JSON surfaces as JsonSyntaxException.
 */
package com.pellavia.tools;

import com.pellavia.bean.OrderInfoT;
import com.pellavia.bean.OrderMessageT;
import com.pellavia.bean.ReOrderList;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonUtil {

	public static OrderInfoT responseNoDataFromJson(String mJsonStr) throws JsonSyntaxException{
		Gson gson = new Gson();
		return gson.fromJson(mJsonStr, OrderInfoT.class);
	}
	
	public static OrderInfoT responseFromJson(String mJsonStr,Class clazz) throws JsonSyntaxException{
		Gson gson = new Gson();
		Type type = getType(OrderInfoT.class, clazz);
		return gson.fromJson(mJsonStr, type);
	}
	public static OrderMessageT responseFromJsons(String mJsonStr,Class clazz) throws JsonSyntaxException{
		Gson gson = new Gson();
		Type type = getType(OrderMessageT.class, clazz);
		return gson.fromJson(mJsonStr, type);
	}
	
	public static ReOrderList responseListFromJson(String mJsonStr,Class clazz) throws JsonSyntaxException{
		Gson gson = new Gson();
		Type type = getType(ReOrderList.class,clazz);
		return gson.fromJson(mJsonStr, type);
	}
	
	
	/**
	 * Builds the type raw<types> by hand, since a Class literal cannot carry type arguments;
	 * getType(ReOrderList.class, X.class) stands for ReOrderList<X>.
	 */
	private static ParameterizedType getType(final Class raw,final Type... types) {
	    return new ParameterizedType(){
	        public Type getRawType() {
	            return raw;
	        }
	        public Type[] getActualTypeArguments() {
	            return types;
	        }
	        public Type getOwnerType() {
	            // A null owner marks a top-level rather than a nested type.
	            return null;
	        }
	    };
	}
}
