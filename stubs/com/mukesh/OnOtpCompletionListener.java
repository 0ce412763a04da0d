// Stand-in for the OTP view library's com.mukesh.OnOtpCompletionListener (the library is not served by the registry).
package com.mukesh;

public interface OnOtpCompletionListener {
    void onOtpCompleted(String otp);
}
