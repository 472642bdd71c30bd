/*
 * Holds one chat group's id, name, member count and avatar URL as Strings, with a setter and a
 * getter for each and no other logic.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure, and adding or
 * renaming members changes that value.
 */
public class GroupInfo implements Serializable{
    /**
    * 1.群id
    */
      private String group_id;
    public void setGroup_id(String group_id){
       this.group_id = group_id;
    }

   /**
   * 2.群名
   */
   private String gorup_name;
    public void setGorup_name(String gorup_name){
       this.gorup_name = gorup_name;
    }

   /**
   * 3.群成员个数
   */
   private String group_number;
    public void setGroup_number(String group_number){
       this.group_number = group_number;
    }

    /**
     * 4.群头像url
     */
    private String url;
    public void setUrl(String url){
        this.url = url;
    }
    public String getUrl(){
        return  url;
    }
    public String getGroup_id(){
       return group_id;
    }

   public String getGorup_name(){
      return gorup_name;
   }

    public String getGroup_number(){
       return group_number;
    }
}
