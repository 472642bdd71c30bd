package com.seldafen.event;

/**
 * 用户登录成功
 */
public class OnLoginEvent {
}
