/*
 * Public mutable fields, both text, read and written directly.
 */
package com.belvalin.foundation_util.net;

/** A received verification code (result) and when it came (time, milliseconds as text). */
public class VerifyCodeRecord {
    public String result;
    public String time;
}
