/*
 * Reuses every Data field unchanged, under a separate type.
 */
package com.evtario.appbase.bean;

/**
 * 下发卡片 (旧版首页卡片): 与首页下发卡片的一项相同
 */
public class IssuedCard extends Data {

    private static final long serialVersionUID = 1L;
}
