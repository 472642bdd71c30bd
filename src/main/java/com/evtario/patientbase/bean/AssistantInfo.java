/*
 * Holds an assistant's name and id as plain Strings, each with a setter and a getter and no other
 * logic.
 */
package com.evtario.patientbase.bean;

/**
*
*3.助手信息
*/
public class AssistantInfo {
    /**
    * 名字
    */
    private String xbkp_name;
    public void setXbkp_name(String xbkp_name){
       this.xbkp_name = xbkp_name;
    }

   /**
   * 编号
   */
   private String xbkp_id;
    public void setXbkp_id(String xbkp_id){
       this.xbkp_id = xbkp_id;
    }

   public String getXbkp_name(){
      return xbkp_name;
   }
    public String getXbkp_id(){
       return xbkp_id;
    }
}
