/*
 * Three status strings, exposed as compile-time constants with no behaviour.
 */
package com.miroro.sparkdriver.data.model;

public class Status {
    public static final String FAIL = "FAIL";
    public static final String OK = "OK";
    public static final String SUCCESS = "SUCCESS";
}
