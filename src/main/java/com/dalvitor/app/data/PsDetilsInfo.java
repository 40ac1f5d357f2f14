/*
 * Gathers four strings through setters and offers no getters. Gson skips null fields by default,
 * so a setter left uncalled drops its key from the body.
 */
package com.dalvitor.app.data;

/**
 * Request body serialised by Gson. The capitalised field names become the JSON keys.
 */
public class PsDetilsInfo {

   private String Uid;
   private String Courseid;
   private String Cid;
   private String Session;

   public void setUid(String Uid) {
      this.Uid = Uid;
   }

   public void setCourseid(String Courseid) {
      this.Courseid = Courseid;
   }

   public void setCid(String Cid) {
      this.Cid = Cid;
   }

   public void setSession(String Session) {
      this.Session = Session;
   }
}
