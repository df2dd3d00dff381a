package com.privania.oldmantool.Bean;

/**
 * 动作列表有变化时发送的事件
 */
public class ChangeBean {
}
