package com.dorvania.yicamera.event.model;

/**
 * Carries the text of a scanned QR code.
 */
public class QrCodeScanEvent {
    public QrCodeScanEvent(String result) {
    }
}
