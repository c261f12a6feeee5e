package com.dorvania.yicamera.event.model;

/**
 * Carries the text of a scanned QR code.
 */
public class QrCodeScanEvent {
    private final String result;

    public QrCodeScanEvent(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
