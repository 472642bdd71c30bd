package com.evtario.appbase.event;

/**
 * 点击 PageNullOrErrorView 重新加载页面数据
 */
public class PageStatusReloadEvent {
}
