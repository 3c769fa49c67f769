/*
 * An empty configuration object that ApiManager creates and hands out.
 */
package com.belvalin.foundation_util.core;

public class AppConfig {
}
