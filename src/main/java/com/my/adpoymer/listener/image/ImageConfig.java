/*
 * Static image settings shared by the whole process. cacheFlag stays null until it is assigned.
 */
package com.my.adpoymer.listener.image;

public class ImageConfig {
   public static String placeholder = "";
   public static Boolean cacheFlag;

}
