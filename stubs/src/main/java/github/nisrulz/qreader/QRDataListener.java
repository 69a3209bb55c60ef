// Stands in for the QRDataListener of QREader (com.github.nisrulz:qreader), which no registry here
// serves. It has only the member the project implements.
package github.nisrulz.qreader;

/** Receives the text of each QR code the reader detects. */
public interface QRDataListener {

    void onDetected(String data);
}
