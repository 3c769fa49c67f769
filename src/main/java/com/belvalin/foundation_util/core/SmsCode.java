/*
 * Plain holder that UserSession fills from two stored keys and writes back.
 */
package com.belvalin.foundation_util.core;

/** The last SMS code the server sent and when (milliseconds, as text). */
public class SmsCode {
    public String code;
    public String sendTime;
}
