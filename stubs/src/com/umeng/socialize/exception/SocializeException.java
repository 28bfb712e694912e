/* Stand-in for the Umeng social SDK: the error type passed to UMAuthListener.onError. */
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
