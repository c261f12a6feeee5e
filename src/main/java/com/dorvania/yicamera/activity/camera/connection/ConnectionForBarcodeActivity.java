package com.dorvania.yicamera.activity.camera.connection;

/**
 * The bind-by-QR-code wait screen outside China and South-East Asia: the same screen as
 * {@link ConnectionForBarcodeChinaActivity}, which picks the China or overseas server itself.
 */
public class ConnectionForBarcodeActivity extends ConnectionForBarcodeChinaActivity {
}
