/*
 * Three load kinds, named CDC, INC and FULL, with no behaviour attached here.
 */
package com.solranor.sqloader.common.enums;

public enum LoadType {
    CDC,
    INC,
    FULL;
}
