/*
 * Holds one static method, setPricePoint, whose body is empty.
 */
package com.pellavia.utils;

public class NetWorkUtils {

	public static void setPricePoint(){
	}
}
