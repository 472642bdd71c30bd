/*
 * Serializable wrapper around one list of HosNews.HosNewsItem in news_array, set and read whole
 * with no checks.
 */
package com.evtario.patientbase.bean;

import com.evtario.mvp.articlelist.model.HosNews;

import java.io.Serializable;
import java.util.ArrayList;

/**
*
*导诊新闻通知
*/
public class HosNewsModel implements Serializable{

    private static final long serialVersionUID = -2245466765109901268L;

    /**
    * 1.新闻列表
    */
      private ArrayList<HosNews.HosNewsItem> news_array;
    /**
     * Stores the given list reference itself, so later changes the caller makes to that list are
     * seen here.
     */
    public void setNews_array(ArrayList<HosNews.HosNewsItem> news_array){
       this.news_array = news_array;
    }


   public ArrayList<HosNews.HosNewsItem> getNews_array(){
      return news_array;
   }

}
