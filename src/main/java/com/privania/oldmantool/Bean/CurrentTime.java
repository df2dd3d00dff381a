/*
 * Carries hour and minute as two-digit strings, split by MainActivity from HH:mm text.
 */
package com.privania.oldmantool.Bean;

/**
 * 每分钟发送一次的时间事件
 */
public class CurrentTime {
    private String hour;
    private String min;

    public CurrentTime(String hour, String min) {
        this.hour = hour;
        this.min = min;
    }

    public String getHour() {
        return hour;
    }

    public String getMin() {
        return min;
    }
}
