/*
 * Holds the five string parameters that CourseFragment sets and serializes with Gson into a JSON
 * request body; default Gson keeps the field names as written, so the capitalized names become the
 * JSON keys.
 */
package com.dalvitor.app.data;

public class PsListInfo {

   private String Type;
   private String Classify;
   /**
    * Start and Count are strings, so they are sent quoted, as "0" and "50".
    */
   private String Start;
   private String Count;
   private String Cid;

   public String getType() {
      return Type;
   }

   public void setType(String Type) {
      this.Type = Type;
   }

   public String getClassify() {
      return Classify;
   }

   public void setClassify(String Classify) {
      this.Classify = Classify;
   }

   public String getStart() {
      return Start;
   }

   public void setStart(String Start) {
      this.Start = Start;
   }

   public String getCount() {
      return Count;
   }

   public void setCount(String Count) {
      this.Count = Count;
   }

   public String getCid() {
      return Cid;
   }

   public void setCid(String Cid) {
      this.Cid = Cid;
   }
}
