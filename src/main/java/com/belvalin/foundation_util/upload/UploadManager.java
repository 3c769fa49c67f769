/*
 * Declares an empty class with no fields or methods.
 */
package com.belvalin.foundation_util.upload;

public class UploadManager {
}
