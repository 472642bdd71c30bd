package com.seldafen.messagecenter.event;

/**
 * 红点数已更新 (AppSharedPreferencesHelper.getRedPointCount), 首页重画功能宫格
 */
public class RefreshRedPointEvent {
}
