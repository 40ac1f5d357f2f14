/*
 * Holds one int behind a getter. With no setter it stays 0 unless its field is written directly.
 */
package com.dalvitor.app.data;

public class MockBean {

   private int isHuaWei;

   public int getIsHuaWei() {
      return isHuaWei;
   }
}
