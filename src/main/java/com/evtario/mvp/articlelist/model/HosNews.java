package com.evtario.mvp.articlelist.model;

import java.io.Serializable;

/**
 * 医院新闻; HosNewsItem 为新闻列表 (HosNewsModel, GuideNewsModel) 的条目
 */
public class HosNews {

    public static class HosNewsItem implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
