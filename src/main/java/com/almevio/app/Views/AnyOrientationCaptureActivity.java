/*
 * Barcode capture screen that adds nothing to its parent class.
 */
package com.almevio.app.Views;

import com.journeyapps.barcodescanner.CaptureActivity;

public class AnyOrientationCaptureActivity extends CaptureActivity {
}
