// Stand-in for the TradPlus ad mediation SDK (com.tradplus.ads, not served by any registry).
// No ad is ever fetched: an error as adapters report it.
package com.tradplus.ads.base.common;

public class TPError {
    private String errorType;
    private String errorCode;
    private String errorMessage;

    public TPError() {
    }

    public TPError(String errorType) {
        this.errorType = errorType;
        this.errorMessage = errorType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMessage;
    }
}
