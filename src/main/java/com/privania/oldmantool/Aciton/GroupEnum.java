/*
 * Three constants whose declaration order fixes their ordinal values.
 */
package com.privania.oldmantool.Aciton;

/**
 * 动作分组：应用、工具、系统
 */
public enum GroupEnum {
    APP, TOOL, SYSTEM
}
